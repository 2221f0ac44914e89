/*
 * Volley success listener that closes a showing progress dialog before passing the response string
 * to the callback, so the dialog is already gone when the callback runs.
 */
package com.braletra.beiji.net;

import android.app.Dialog;

import com.android.volley.Response;

final class DialogResponseListener implements Response.Listener<String> {

	final Dialog dialog;
	final StringCallback callback;

	DialogResponseListener(Dialog dialog, StringCallback callback) {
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
