/*
 * Click handler that asks the order detail screen to show its contact dialog.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

class OrderDetailContactListener implements View.OnClickListener {

	final OrderDetailActivity activity;
	
	OrderDetailContactListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showContactDialog();
	}

}
