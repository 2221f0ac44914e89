/*
 * Handles the order-insert reply that OrderTokenCallback requested. On code "200" it opens
 * WXPayEntryActivity with type 1 and the raw response as "result", broadcasts ORDER_COMPLETED and
 * finishes the submitting activity. Any other code shows the server's msg, and a JSON error shows
 * the network-exception hint.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;

import com.braletra.beiji.R;
import com.braletra.beiji.util.ToastUtil;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.wxapi.WXPayEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取支付结果
 */

class PayResultCallback implements StringCallback {
	/**
	 * The activity is reached as parent.submitListener.activity, so this callback depends on the
	 * token callback that created it.
	 */
	final OrderTokenCallback parent;
	PayResultCallback(OrderTokenCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject jsonResponse = new JSONObject(response);
			if (jsonResponse.getString("code").equals("200")) {
				Intent intent = new Intent(parent.submitListener.activity, WXPayEntryActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("result", response);
				parent.submitListener.activity.startActivity(intent);
				parent.submitListener.activity.sendBroadcast(new Intent("ORDER_COMPLETED"));
				parent.submitListener.activity.finish();
			} else {
				ToastUtil.showToast(jsonResponse.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(R.string.hint_network_exception);
		}
	}
}
