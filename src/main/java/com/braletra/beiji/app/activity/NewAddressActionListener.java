package com.braletra.beiji.app.activity;

import android.view.View;

class NewAddressActionListener implements View.OnClickListener {

	final NewAddressActivity activity;
	
	NewAddressActionListener(NewAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showExitDialog();
	}

}
