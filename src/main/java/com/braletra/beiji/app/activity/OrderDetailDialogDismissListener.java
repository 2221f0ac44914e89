/*
 * Click handler for a dialog button that dismisses the dialog passed in when the handler was
 * built.
 */
package com.braletra.beiji.app.activity;

import android.app.Dialog;
import android.view.View;

class OrderDetailDialogDismissListener implements View.OnClickListener {

	final OrderDetailActivity activity;
	
	final Dialog dialog;
	
	OrderDetailDialogDismissListener(OrderDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
