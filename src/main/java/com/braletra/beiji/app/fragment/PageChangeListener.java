/*
 * Keeps the banner dots in step with the pager. Each newly selected page index goes to
 * setDotSelected, and scroll progress and state changes are ignored.
 */
package com.braletra.beiji.app.fragment;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final HomeFragment fragment;

	PageChangeListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	public void onPageSelected(int position) {
		this.fragment.setDotSelected(position);
	}
}
