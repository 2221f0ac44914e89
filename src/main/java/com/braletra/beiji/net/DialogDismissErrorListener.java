/*
 * Volley error listener that only closes the progress dialog when it exists and is showing; the
 * error is dropped and no callback is told.
 */
package com.braletra.beiji.net;

import android.app.Dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DialogDismissErrorListener implements Response.ErrorListener {

	final Dialog dialog;

	DialogDismissErrorListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}
}
