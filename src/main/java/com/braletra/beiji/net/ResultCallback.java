/*
 * Receives a yes/no outcome of a request together with its message.
 */
package com.braletra.beiji.net;

public interface ResultCallback {
	public void onResult(boolean result, String msg);
}
