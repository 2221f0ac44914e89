/*
 * Tab click handler that moves the order detail pager to page 1, the page whose tab is detailTab.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

class OrderDetailSecondTabListener implements View.OnClickListener {

	final OrderDetailActivity activity;
	
	OrderDetailSecondTabListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.contentPager.setCurrentItem(1);
	}

}
