/*
 * Click handler for input dialog buttons. It queues the dismissal, then hands the clicked view and
 * the input field to the optional callback, which runs while the dialog still shows.
 */
package com.braletra.beiji.util;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

final class EditDialogClickListener implements View.OnClickListener {
	final Dialog dialog;
	final InputDialogListener callback;
	final EditText editText;

	EditDialogClickListener(Dialog dialog, InputDialogListener callback, EditText editText) {
		this.dialog = dialog;
		this.callback = callback;
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		v.post(new EditDialogDismissRunnable(this));
		if (callback != null)
			callback.onConfirm(v, editText);
	}
}
