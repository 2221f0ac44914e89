/*
 * Tab click handler that moves the order detail pager to page 0, the page whose tab is statusTab.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

class OrderDetailFirstTabListener implements View.OnClickListener {

	final OrderDetailActivity activity;
	
	OrderDetailFirstTabListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.contentPager.setCurrentItem(0);
	}

}
