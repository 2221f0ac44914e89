/*
 * Ends a cursor slide started by MyOrderPageListener by asking the activity to mark the tab at the
 * static selectedIndex, which already holds the new page.
 */
package com.braletra.beiji.app.activity;

import android.view.animation.Animation;

class MyOrderSlideAnimationListener implements Animation.AnimationListener {

	final MyOrderPageListener pageListener;
	
	MyOrderSlideAnimationListener(MyOrderPageListener pageListener) {
		this.pageListener = pageListener;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		pageListener.activity.selectTab(MyOrderActivity.selectedIndex);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
