/*
 * Handles the reply to setting a default address. On code "200" it reloads the address list so the
 * new default appears, and any other code shows the server's msg. If the body is not valid JSON,
 * or has no code or msg, the error is only logged.
 */
package com.braletra.beiji.app.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

class ReceiverAddressSetDefaultCallback implements StringCallback {

	final ReceiverAddressMenuItemListener menuItemListener;
	
	ReceiverAddressSetDefaultCallback(ReceiverAddressMenuItemListener menuItemListener) {
		this.menuItemListener = menuItemListener;
	}

	@Override
	public void onResponse(String response) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(response);
			String code = jsonObject.getString("code");
			if (code.equals("200")) {// 响应成功后更新
				menuItemListener.activity.loadAddresses(null);
			} else {
				ToastUtil.showToast(jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
