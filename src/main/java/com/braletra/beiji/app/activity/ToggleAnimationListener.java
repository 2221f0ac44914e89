package com.braletra.beiji.app.activity;

import android.view.animation.Animation;

import com.braletra.beiji.R;

/**
 * 控制商品是否展开
 */
class ToggleAnimationListener implements Animation.AnimationListener {
	/**
	 * Runs at animation end. allGoodsShown true means the full list is shown, so it collapses;
	 * otherwise it expands. The arrow and flag change together.
	 */
	final CompleteOrderActivity activity;
	
	ToggleAnimationListener(CompleteOrderActivity activity){
		this.activity=activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// 当前是全部显示
		if (activity.allGoodsShown) {
			activity.refreshGoodsList();
			activity.moreArrow.setImageResource(R.drawable.arrow_down);
			activity.allGoodsShown = false;
		} else {
			// 设置显示全部商品
			activity.showAllGoods();
			activity.moreArrow.setImageResource(R.drawable.arrow_up);
			activity.allGoodsShown = true;
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
