/*
 * Slides the tab cursor under the order tabs when the ViewPager settles on a new page, for up to
 * four pages. The constructor works out the cursor's x position under each tab from the activity's
 * cursorOffset and cursorWidth. onPageSelected builds a TranslateAnimation from the tab in the
 * static MyOrderActivity.selectedIndex to the new position, stores the new position, and attaches
 * a MyOrderSlideAnimationListener that calls selectTab when the slide ends.
 */
package com.braletra.beiji.app.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class MyOrderPageListener implements ViewPager.OnPageChangeListener {

	final MyOrderActivity activity;
	
	int pageOffset;
	
	int doubleOffset;
	
	int tripleOffset;
	
	MyOrderPageListener(MyOrderActivity activity) {
		this.activity = activity;
		// One tab step is the cursor width plus the margin on both sides; e.g. cursorOffset 20 and
		// cursorWidth 100 give pageOffset 140, doubleOffset 280 and tripleOffset 420.
		pageOffset = (activity.cursorOffset * 2) + activity.cursorWidth;
		doubleOffset = pageOffset * 2;
		tripleOffset = pageOffset * 3;
	}

	@Override
	public void onPageSelected(int position) {
		Animation animation = null;
		// The case picks the end x from the new position, and the inner branch picks the start x
		// from the old index; leaving page 0 starts at cursorOffset, while arriving at page 0 ends
		// at 0.
		switch (position) {
		case 0:
			if (MyOrderActivity.selectedIndex == 1) {
				animation = new TranslateAnimation(pageOffset, 0, 0, 0);
			} else if (MyOrderActivity.selectedIndex == 2) {
				animation = new TranslateAnimation(doubleOffset, 0, 0, 0);
			} else if (MyOrderActivity.selectedIndex == 3) {
				animation = new TranslateAnimation(tripleOffset, 0, 0, 0);
			}
			break;
		case 1:
			if (MyOrderActivity.selectedIndex == 0) {
				animation = new TranslateAnimation(activity.cursorOffset, pageOffset, 0, 0);
			} else if (MyOrderActivity.selectedIndex == 2) {
				animation = new TranslateAnimation(doubleOffset, pageOffset, 0, 0);
			} else if (MyOrderActivity.selectedIndex == 3) {
				animation = new TranslateAnimation(tripleOffset, pageOffset, 0, 0);
			}
			break;
		case 2:
			if (MyOrderActivity.selectedIndex == 0) {
				animation = new TranslateAnimation(activity.cursorOffset, doubleOffset, 0, 0);
			} else if (MyOrderActivity.selectedIndex == 1) {
				animation = new TranslateAnimation(pageOffset, doubleOffset, 0, 0);
			} else if (MyOrderActivity.selectedIndex == 3) {
				animation = new TranslateAnimation(tripleOffset, doubleOffset, 0, 0);
			}
			break;
		case 3:
			if (MyOrderActivity.selectedIndex == 0) {
				animation = new TranslateAnimation(activity.cursorOffset, tripleOffset, 0, 0);
			} else if (MyOrderActivity.selectedIndex == 1) {
				animation = new TranslateAnimation(pageOffset, tripleOffset, 0, 0);
			} else if (MyOrderActivity.selectedIndex == 2) {
				animation = new TranslateAnimation(doubleOffset, tripleOffset, 0, 0);
			}
			break;
		
		}
		animation.setFillAfter(true);// True:图片停在动画结束位置
		// The slide lasts 300 ms.
		animation.setDuration(300);
		activity.cursorImage.startAnimation(animation);
		// selectedIndex changes here, before the slide finishes, so the end listener reads the new
		// page when it calls selectTab.
		MyOrderActivity.selectedIndex = position;
		animation.setAnimationListener(new MyOrderSlideAnimationListener(this));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
