/*
 * Volley error listener for an image request. It ignores the error, decodes the app's default icon
 * resource and passes that to the callback, so the caller still receives a bitmap.
 */
package com.braletra.beiji.net;

import android.graphics.BitmapFactory;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;

final class DefaultImageErrorListener implements Response.ErrorListener {

	final BitmapCallback callback;

	DefaultImageErrorListener(BitmapCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		callback.onBitmapLoaded(BitmapFactory.decodeResource(BeiJiApp
				.getAppContext().getResources(), R.drawable.img_default_icon));
	}
}
