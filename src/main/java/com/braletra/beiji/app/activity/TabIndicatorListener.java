/*
 * Moves the tab indicator image between the detail and spec tabs as the spec pager changes page.
 * secondTabOffset is the second tab's x, made of two offsets plus the indicator width; e.g. offset
 * 40 and width 100 give 180. A selection animates between the first position and that x, records
 * the new index on the activity and marks the matching tab text selected.
 */
package com.braletra.beiji.app.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 点击图片和描述后的动画的监听器
 */
class TabIndicatorListener implements ViewPager.OnPageChangeListener {
	final DetailActivity activity;
	int secondTabOffset;

	TabIndicatorListener(DetailActivity activity) {
		this.activity = activity;
		secondTabOffset = activity.indicatorOffset + activity.indicatorOffset + activity.indicatorBitmapWidth;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		Animation animation = null;
		switch (index) {
		case 0:
			if (activity.indicatorIndex == 1) {
				animation = new TranslateAnimation(secondTabOffset, 0, 0, 0);
			}
			break;
		case 1:
			if (activity.indicatorIndex == 0) {
				animation = new TranslateAnimation(activity.indicatorOffset, secondTabOffset, 0, 0);
			}
			break;
		}
		activity.indicatorIndex = index;
		if (activity.indicatorIndex == 0) {
			activity.detailTabText.setSelected(true);
			activity.specTabText.setSelected(false);
		} else {
			activity.detailTabText.setSelected(false);
			activity.specTabText.setSelected(true);
		}
		// Fill-after keeps the indicator at the end x once the 300 ms move finishes.
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.indicatorImage.startAnimation(animation);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
