/*
 * Dialog button handler that leaves the address form without saving, but only when the pressed
 * view is button1.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

import com.braletra.beiji.R;

class NewAddressCloseListener implements View.OnClickListener {

	final NewAddressActivity activity;
	
	NewAddressCloseListener(NewAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button1) {
			// Resets the static flag that the save handler sets to true before it posts.
			ReceiverAddressActivity.needRefresh = false;
			activity.finish();
		}
	}

}
