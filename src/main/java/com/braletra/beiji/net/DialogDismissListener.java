/*
 * Volley error listener that closes the progress dialog when it exists and is showing, and
 * otherwise ignores the error.
 */
package com.braletra.beiji.net;

import android.app.Dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DialogDismissListener implements Response.ErrorListener {

	final Dialog dialog;

	DialogDismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}
}
