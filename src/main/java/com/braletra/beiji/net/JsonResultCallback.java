package com.braletra.beiji.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapts a raw response to ResultCallback: success means the "code" field equals the string "200".
 */
final class JsonResultCallback implements StringCallback {

	final ResultCallback callback;

	JsonResultCallback(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		JSONObject jsonObject;
		try {
			// Malformed JSON, or a missing "msg" or "code" field, is reported as a failure.
			jsonObject = new JSONObject(response);
			String message = jsonObject.getString("msg");
			boolean result = new JSONObject(response).getString("code").equals(
					"200");
			callback.onResult(result, message);
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onResult(false, e.getMessage());
		}

	}

}
