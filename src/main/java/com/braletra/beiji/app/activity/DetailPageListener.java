/*
 * Keeps the detail page's dot indicator in step with the image pager by updating the dots on each
 * page selection, but only when there is more than one image URL.
 */
package com.braletra.beiji.app.activity;

import android.support.v4.view.ViewPager;

class DetailPageListener implements ViewPager.OnPageChangeListener {
	final DetailActivity activity;
	DetailPageListener(DetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	
	@Override
	public void onPageSelected(int index) {
		if (activity.imageUrls.length>1) {
			activity.updateDots(index);
		}
	}
}
