/*
 * Click handler for dialog buttons. It posts the dialog's dismissal to the clicked view's queue,
 * so the optional listener runs first, while the dialog is still open.
 */
package com.braletra.beiji.util;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final Dialog dialog;
	final View.OnClickListener listener;

	DismissClickListener(Dialog dialog, View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		v.post(new DialogDismissRunnable(this));
		if (listener != null)
			listener.onClick(v);
	}
}
