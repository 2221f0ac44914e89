/*
 * Callback receiving the clicked input-dialog button and the dialog's text field.
 */
package com.braletra.beiji.util;

import android.view.View;
import android.widget.EditText;

public interface InputDialogListener {
	public void onConfirm(View view, EditText editText);
}
