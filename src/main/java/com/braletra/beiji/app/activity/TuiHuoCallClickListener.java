package com.braletra.beiji.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the after-sales number.
 */
class TuiHuoCallClickListener implements View.OnClickListener {

	final TuiHuoActivity activity;

	TuiHuoCallClickListener(TuiHuoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// ACTION_DIAL opens the dialer with the number filled in, and it needs no call permission.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.servicePhone));
		activity.startActivity(intent);
	}
}
