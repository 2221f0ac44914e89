/*
 * Closes the dialog of the DismissClickListener that posted it, when it runs on the view's thread.
 */
package com.braletra.beiji.util;

class DialogDismissRunnable implements Runnable {
	final DismissClickListener owner;
	
	DialogDismissRunnable(DismissClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.dialog.dismiss();
	}
}
