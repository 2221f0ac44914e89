package com.braletra.beiji.app.fragment;

import android.support.v4.view.bv;

/**
 * Keeps the banner dots in step with the selected page.
 */
class PageChangeListener implements bv {
	final HomeFragment fragment;

	PageChangeListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	public void b(int state) {
	}

	public void a(int position, float offset, int offsetPixels) {
	}

	/**
	 * Only selection changes matter; scroll and state callbacks do nothing.
	 */
	public void a(int position) {
		this.fragment.setDotSelected(position);
	}
}
