/*
 * Click handler that switches the detail page's spec pager to its first page, index 0.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

/**
 * 点击规格和描述数目时的监听器
 */
class ShowFirstPageListener implements View.OnClickListener {
	final DetailActivity activity;
	ShowFirstPageListener(DetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.specPager.setCurrentItem(0);
	}
}
