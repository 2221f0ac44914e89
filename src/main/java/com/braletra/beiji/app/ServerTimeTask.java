/*
 * A Timer tick that adds one second to the server time, under the same BeiJiApp.class lock as
 * setServerTime.
 */
package com.braletra.beiji.app;

import java.util.TimerTask;

final class ServerTimeTask extends TimerTask {
	@Override
	public void run() {
		synchronized (BeiJiApp.class) {
			BeiJiApp.serverTimeMillis += 1000;
		}
	}
}
