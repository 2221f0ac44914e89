/*
 * Parses a time reply shaped as body.time into a long and passes it to BeiJiApp.setServerTime. A
 * reply without that shape is logged and leaves the time unchanged.
 */
package com.braletra.beiji.app;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class ServerTimeListener implements Response.Listener<String> {
	public void parseServerTime(String response) {
		try {
			JSONObject resObj = new JSONObject(response);
			resObj = resObj.getJSONObject("body");
			long time = resObj.getLong("time");
			BeiJiApp.setServerTime(time);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(String response) {
		parseServerTime(response);
	}
}
