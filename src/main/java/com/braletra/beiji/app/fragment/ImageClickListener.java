/*
 * Starts the fragment's slide animation on the more icon. OrderDetailFragment attaches this
 * listener to the more row.
 */
package com.braletra.beiji.app.fragment;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
	final OrderDetailFragment fragment;
	ImageClickListener(OrderDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.moreIcon.startAnimation(fragment.slideAnimation);
	}
}
