/*
 * Opens the address form in add mode. Flag 0 makes the form's save handler post to the insert
 * endpoint instead of the update endpoint.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;
import android.view.View;

class ReceiverAddressAddClickListener implements View.OnClickListener {

	final ReceiverAddressActivity activity;
	
	ReceiverAddressAddClickListener(ReceiverAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, NewAddressActivity.class);
		intent.putExtra("flag", 0);
		activity.startActivity(intent);
	}

}
