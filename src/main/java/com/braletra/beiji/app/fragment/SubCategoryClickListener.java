/*
 * Shows the home tab whose index the tapped view holds as an Integer tag.
 */
package com.braletra.beiji.app.fragment;

import android.view.View;

class SubCategoryClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	SubCategoryClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(final View v) {
		this.fragment.showFragment((Integer) v.getTag());
	}
}
