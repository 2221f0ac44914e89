/*
 * Reads MineFragment's order counts. On code "200" the body keys "1" to "4" fill badges 0 to 3
 * through setBadge. A missing body changes nothing and another code shows msg. A JSON error,
 * including a missing key, is only printed, and badges already set stay as they are.
 */
package com.braletra.beiji.app.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.braletra.beiji.util.ToastUtil;
import com.braletra.beiji.net.StringCallback;

class OrderBadgeCallback implements StringCallback {
	final MineFragment fragment;

	OrderBadgeCallback(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String result) {
		try {
			JSONObject jsonResponse = new JSONObject(result);
			if (jsonResponse.get("code").equals("200")) {
				JSONObject body = jsonResponse.optJSONObject("body");
				if (body != null) {
					for (int i = 1; i < 5; i++) {
						fragment.setBadge(body.getInt("" + i), i - 1);
					}
				}
			} else {
				ToastUtil.showToast(jsonResponse.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
