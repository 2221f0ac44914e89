/*
 * Callback through which image loading hands back a finished bitmap.
 */
package com.braletra.beiji.net;

import android.graphics.Bitmap;

public interface BitmapCallback {
	public void onBitmapLoaded(Bitmap image);
}
