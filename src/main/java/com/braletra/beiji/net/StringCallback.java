/*
 * Receives the raw response body text of a request.
 */
package com.braletra.beiji.net;

public interface StringCallback {
	public void onResponse(String result);
}
