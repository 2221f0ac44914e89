// Stands in for xUtils 2's com.lidroid.xutils.util.LogUtils (the library is not served here):
// writes to android.util.Log.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	/** Put before the caller's class name in the log tag. */
	public static String customTagPrefix = "";

	/** Logs msg at info level, tagged with the prefix and the calling class's simple name. */
	public static void i(String msg) {
		StackTraceElement caller = new Throwable().getStackTrace()[1];
		String name = caller.getClassName();
		String tag = name.substring(name.lastIndexOf('.') + 1);
		if (customTagPrefix != null && customTagPrefix.length() > 0)
			tag = customTagPrefix + ":" + tag;
		Log.i(tag, String.valueOf(msg));
	}
}
