/*
 * Parses the order info response: on code "200" it re-enables submit, stores whether the address
 * is usable and refreshes prices with the delivery fee. Any other code toasts the server message,
 * and malformed JSON toasts a network error.
 */
package com.braletra.beiji.app.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.braletra.beiji.R;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

class OrderInfoCallback implements StringCallback {
	final CompleteOrderActivity activity;
	
	OrderInfoCallback(CompleteOrderActivity activity){
		this.activity=activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject jsonObj = new JSONObject(response);
			String code = jsonObj.getString("code");
			// optString yields an empty message when msg is absent, while a missing code makes
			// getString throw into the catch.
			String msg = jsonObj.optString("msg");
			if (code.equals("200")) {
				activity.submitButton.setClickable(true);
				JSONObject jsonBody = jsonObj.getJSONObject("body");
				activity.addressUsable = jsonBody.getBoolean("addressUsable");
				// 配送费
				double sendPrice = jsonBody.getDouble("sendPrice");
				activity.refreshPrice(sendPrice);
			} else {
				ToastUtil.showToast(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(R.string.hint_network_exception);
		}
	}
}
