/*
 * Receives failed time requests and ignores them, leaving serverTimeMillis at zero.
 */
package com.braletra.beiji.app;

import com.android.volley.VolleyError;
import com.android.volley.Response;

final class ServerTimeErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		// 请求失败时不做处理
	}

}
