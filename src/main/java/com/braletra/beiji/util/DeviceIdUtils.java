/*
 * Returns the device identifier from the telephony service, reached through the application
 * context.
 */
package com.braletra.beiji.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.braletra.beiji.app.BeiJiApp;

public class DeviceIdUtils {

	public static String getDeviceId() {
		TelephonyManager tm = (TelephonyManager) BeiJiApp.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

}
