/*
 * Handles the server reply to deleting an address. On code "200" it reloads the addresses through
 * the menu listener's activity, and any other code shows the server's msg. If the body is not
 * valid JSON, or has no code or msg, the error is only logged and no toast is shown.
 */
package com.braletra.beiji.app.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

class ReceiverAddressDeleteCallback implements StringCallback {
	
	final ReceiverAddressDeleteClickListener deleteListener;
	
	ReceiverAddressDeleteCallback(ReceiverAddressDeleteClickListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	@Override
	public void onResponse(String response) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(response);
			String code = jsonObject.getString("code");
			if (code.equals("200")) {
				deleteListener.menuItemListener.activity.loadAddresses(null);
			} else {
				ToastUtil.showToast(jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
