/*
 * Handles the token reply sent when an order is submitted. On code "200" it reads body.token and
 * posts the order-insert request, whose parameters come from the activity's orderParams built with
 * that token, and hands the reply to PayResultCallback. Any other code shows the server's msg, and
 * a JSON error shows the network-exception hint.
 */
package com.braletra.beiji.app.activity;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.util.ToastUtil;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.net.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取token
 */
class OrderTokenCallback implements StringCallback {
	/**
	 * PayResultCallback reaches the submitting activity through this field, so one activity serves
	 * as context for the whole request chain.
	 */
	final CompleteOrderSubmitClickListener submitListener;
	OrderTokenCallback(CompleteOrderSubmitClickListener submitListener) {
		this.submitListener = submitListener;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject jsonResponse = new JSONObject(response);
			if (jsonResponse.getString("code").equals("200")) {
				JSONObject body = jsonResponse.getJSONObject("body");
				String token = body.getString("token");
				LogUtils.i("-------------token-----------------"+token);
				RequestHelper.postWithParams(submitListener.activity, ApiUrls.orderInsertUrl,submitListener.activity.orderParams.buildParams(token), new PayResultCallback(this), "");
			} else{
				ToastUtil.showToast(jsonResponse.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(R.string.hint_network_exception);
		}
	}
}
