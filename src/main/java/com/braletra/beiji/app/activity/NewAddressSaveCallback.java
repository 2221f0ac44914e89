/*
 * Handles the server reply to an address insert or update. A "code" of "200" closes the form and
 * shows the activity's successMessage, and any other code shows the server's "msg". If the body is
 * not valid JSON, or has no code or msg, the error is logged and a network error toast is shown.
 */
package com.braletra.beiji.app.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.braletra.beiji.R;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

class NewAddressSaveCallback implements StringCallback {

	final NewAddressActivity activity;
	
	NewAddressSaveCallback(NewAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			// The check uses equals against the string "200", so it passes only when code arrives
			// as a JSON string, not as a number.
			if (jsonObject.get("code").equals("200")){
				activity.finish();
				ToastUtil.showToast(activity.successMessage);
			} else {
				ToastUtil.showToast((String)jsonObject.get("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(R.string.hint_network_exception);
		}
	}

}
