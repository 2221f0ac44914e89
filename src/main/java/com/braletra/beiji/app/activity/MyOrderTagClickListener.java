/*
 * Turns a tab click into a page change: each tab view carries its page index as an Integer tag,
 * and the pager scrolls to that page with animation.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

class MyOrderTagClickListener implements View.OnClickListener {
	
	final MyOrderActivity orderActivity;
	
	MyOrderTagClickListener(MyOrderActivity activity) {
		this.orderActivity = activity;
	}

	@Override
	public void onClick(View v) {
		int tag = ((Integer) v.getTag());
		orderActivity.viewPager.setCurrentItem(tag, true);
	}

}
