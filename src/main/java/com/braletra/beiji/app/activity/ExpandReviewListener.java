package com.braletra.beiji.app.activity;

import android.view.View;

import com.braletra.beiji.R;

/**
 * 点击箭头 展开或者折叠商品评价
 */
class ExpandReviewListener implements View.OnClickListener {
	/**
	 * The click shows all lines when expandOnClick is true and limits the text to three lines when
	 * it is false, then flips the flag.
	 */
	final DetailActivity activity;
	
	ExpandReviewListener(DetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.expandOnClick) {
			activity.expandIcon.setImageResource(R.drawable.arrow_up);
			// Integer.MAX_VALUE lifts the line limit entirely.
			activity.reviewText.setMaxLines(Integer.MAX_VALUE);
		} else {
			activity.expandIcon.setImageResource(R.drawable.arrow_down);
			activity.reviewText.setMaxLines(3);
		}
		// The flag flips on every click, so successive clicks alternate between expanding and
		// collapsing.
		activity.expandOnClick = !activity.expandOnClick;
	}
}
