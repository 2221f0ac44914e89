/*
 * Volley success listener that dismisses a showing progress dialog and then hands the response
 * text to the string callback; a null dialog is skipped.
 */
package com.braletra.beiji.net;

import android.app.Dialog;

import com.android.volley.Response;

final class DialogStringListener implements Response.Listener<String> {

	final Dialog dialog;
	final StringCallback callback;

	DialogStringListener(Dialog dialog, StringCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		callback.onResponse(response);
	}
}
