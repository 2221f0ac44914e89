/*
 * Slides the cursor under the two order detail tabs and updates their selected states when the
 * pager changes page. The constructor works out the cursor's x under the second tab.
 * onPageSelected animates from the stored currentIndex to the new position, stores the position,
 * then updates the tabs.
 */
package com.braletra.beiji.app.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class OrderDetailPageListener implements ViewPager.OnPageChangeListener {

	final OrderDetailActivity activity;
	
	int pageOffset;
	
	int doubleOffset;
	
	OrderDetailPageListener(OrderDetailActivity activity) {
		this.activity = activity;
		// E.g. cursorOffset 20 and cursorWidth 100 give pageOffset 140, the cursor's x under the
		// second tab.
		pageOffset = (activity.cursorOffset * 2) + activity.cursorWidth;
		doubleOffset = pageOffset * 2;
	}

	@Override
	public void onPageSelected(int position) {
		Animation animation = null;
		switch (position) {
		case 0:
			if (activity.currentIndex == 1) {
				animation = new TranslateAnimation(pageOffset, 0, 0, 0);
			}
			break;
		case 1:
			if (activity.currentIndex == 0) {
				animation = new TranslateAnimation(activity.cursorOffset, pageOffset, 0, 0);
			}
			break;
		
		}
		// currentIndex has to be stored before the tab states are set, because they are chosen
		// from it: 0 selects statusTab and any other value selects detailTab.
		activity.currentIndex = position;
		if (activity.currentIndex == 0) {
			activity.statusTab.setSelected(true);
			activity.detailTab.setSelected(false);
		} else {
			activity.statusTab.setSelected(false);
			activity.detailTab.setSelected(true);
		}
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(300);
		activity.cursorImage.startAnimation(animation);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
