/*
 * When clicked, it starts the order activity's stored arrow animation on its arrow image; it
 * changes no list state itself.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

/**
 * 点击后播放箭头动画，展开或收起商品列表
 */
class AnimateClickListener implements View.OnClickListener {
	final CompleteOrderActivity activity;
	
	AnimateClickListener(CompleteOrderActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.moreArrow.startAnimation(activity.arrowAnimation);
	}
}
