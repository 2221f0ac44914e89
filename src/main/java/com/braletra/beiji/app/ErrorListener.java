package com.braletra.beiji.app;

import com.android.volley.ab;
import com.android.volley.v;

final class ErrorListener implements v {

	/**
	 * Failures are ignored, so the server time stays 0 and a later syncServerTime call retries.
	 */
	@Override
	public void a(ab error) {
		// 请求失败时不做处理
	}

}
