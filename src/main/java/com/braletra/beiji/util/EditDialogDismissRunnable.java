/*
 * Closes the dialog of the EditDialogClickListener that posted it, when the queued runnable runs.
 */
package com.braletra.beiji.util;

class EditDialogDismissRunnable implements Runnable {
	final EditDialogClickListener owner;
	
	EditDialogDismissRunnable(EditDialogClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.dialog.dismiss();
	}
}
