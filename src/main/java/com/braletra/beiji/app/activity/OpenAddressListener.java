package com.braletra.beiji.app.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the saved addresses for picking. Type 1 makes the rows pickable; the pick comes back with
 * request code 2 and result code 10.
 */
class OpenAddressListener implements View.OnClickListener {

	final CompleteOrderActivity activity;

	OpenAddressListener(CompleteOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ReceiverAddressActivity.class);
		// The key "type" with value 1 is what makes the address rows pickable.
		intent.putExtra("type", 1);
		// Request code 2 identifies this pick when the result comes back.
		activity.startActivityForResult(intent, 2);
	}
}
