/*
 * Converts dp to whole pixels with the display density, truncating: 16 dp at density 2.0 gives 32.
 */
package com.braletra.beiji.util;

import android.util.TypedValue;

import com.braletra.beiji.app.BeiJiApp;

public class DensityUtil {

	/**
	 * dp转换成像素
	 */
	public static int dpToPx(int dp) {

		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				BeiJiApp.getAppContext().getResources().getDisplayMetrics());
	}

}
