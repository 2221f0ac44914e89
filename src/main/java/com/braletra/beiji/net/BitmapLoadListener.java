/*
 * Volley success listener for an image request. It first hands the decoded bitmap to the callback,
 * then stores it in the bitmap cache under the request URL so a later disk lookup finds it.
 */
package com.braletra.beiji.net;

import android.graphics.Bitmap;

import com.android.volley.Response;

final class BitmapLoadListener implements Response.Listener<Bitmap> {

	final BitmapCallback callback;
	final BitmapCache imageCache;
	final String url;

	BitmapLoadListener(BitmapCallback callback, BitmapCache imageCache,
			String url) {
		this.callback = callback;
		this.imageCache = imageCache;
		this.url = url;

	}

	@Override
	public void onResponse(Bitmap response) {
		callback.onBitmapLoaded(response);
		imageCache.saveToDisk(url, response);

	}
}
