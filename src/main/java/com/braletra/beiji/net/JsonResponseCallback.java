package com.braletra.beiji.net;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports success when "code" equals "200", with the server's "msg" passed along. A parse error or
 * a network failure is reported as a failure with the error's message.
 */
final class JsonResponseCallback extends RequestCallBack<String> {

	final ResultCallback callback;

	JsonResponseCallback(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(responseInfo.result);
			String message = jsonObject.getString("msg");
			boolean result = jsonObject.getString("code").equals("200");
			callback.onResult(result, message);
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onResult(false, e.getMessage());
		}

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		callback.onResult(false, msg);
	}

}
