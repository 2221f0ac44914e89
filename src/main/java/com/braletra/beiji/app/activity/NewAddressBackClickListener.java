/*
 * Back button handler for the address form that asks the activity to show its exit dialog rather
 * than closing the form at once.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

class NewAddressBackClickListener implements View.OnClickListener {

	final NewAddressActivity activity;
	
	NewAddressBackClickListener(NewAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showExitDialog();
	}

}
