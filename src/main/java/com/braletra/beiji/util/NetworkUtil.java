/*
 * Reports whether the active network is mobile or Wi-Fi. Whenever it is, it also starts a server
 * time sync through BeiJiApp.
 */
package com.braletra.beiji.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.braletra.beiji.app.BeiJiApp;

public class NetworkUtil {

	private static ConnectivityManager connectivityManager = null;

	public static boolean isNetworkAvailable() {

		boolean ret = false;

		int netType = getActiveNetworkType();

		// Other connected types count as unavailable and skip the sync.
		if (netType == ConnectivityManager.TYPE_MOBILE 
				|| netType == ConnectivityManager.TYPE_WIFI) {
			ret = true;
			BeiJiApp.syncServerTime();
		}

		return ret;
	}

	public static int getActiveNetworkType() {
		connectivityManager = (ConnectivityManager) BeiJiApp.getAppContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			return info.getType();
		} else {
			// -1 means there is no active network, or the active one reports itself unavailable.
			return -1;
		}
	}

}
