/*
 * Handles the detail page's minus button by reading the shown cart count and asking the activity
 * to change the cart by -1 only while that count is above zero.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

/**
 * 点击-号时的跳转
 */
class CartRemoveClickListener implements View.OnClickListener {
	final DetailActivity activity;
	
	CartRemoveClickListener(DetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		int orderCount = Integer.parseInt(activity.cartCountText.getText().toString());
		if (orderCount > 0) {
			activity.editCart(-1);
		}
	}
}
