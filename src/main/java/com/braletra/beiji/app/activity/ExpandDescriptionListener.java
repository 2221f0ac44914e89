package com.braletra.beiji.app.activity;

import android.view.View;

import com.braletra.beiji.R;

/**
 * 点击箭头 展开或者折叠商品描述
 */
class ExpandDescriptionListener implements View.OnClickListener {
	/**
	 * inStock is used here as an "expanded" toggle: true shows all lines, false limits the text to
	 * three lines.
	 */
	final DetailActivity activity;
	
	ExpandDescriptionListener(DetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.inStock) {
			activity.expandIcon.setImageResource(R.drawable.arrow_up);
			activity.shopNameText.setMaxLines(Integer.MAX_VALUE);
		} else {
			activity.expandIcon.setImageResource(R.drawable.arrow_down);
			activity.shopNameText.setMaxLines(3);
		}
		activity.inStock = !activity.inStock;
	}
}
