package com.braletra.beiji.app.activity;

import android.view.View;

/**
 * 点击+号时的跳转
 */
class CartAddClickListener implements View.OnClickListener {
	/**
	 * The add-to-cart button goes through loadProductDetail rather than adding directly.
	 */
	final DetailActivity activity;
	
	CartAddClickListener(DetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadProductDetail();
	}
}
