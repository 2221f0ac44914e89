/*
 * Each click flips GoodsFragment's category container between shown and hidden and swaps the arrow
 * icon to match: arrow_shang while the container is open and arrow_xia while it is closed.
 */
package com.braletra.beiji.app.fragment;

import android.view.View;

import com.braletra.beiji.R;

class ExpandToggleListener implements View.OnClickListener {

	final GoodsFragment fragment;

	ExpandToggleListener(GoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 控制显示左边标示栏
		if (fragment.categoryContainer.getVisibility() == View.GONE) {
			fragment.categoryContainer.setVisibility(View.VISIBLE);
			fragment.categoryArrow.setImageResource(R.drawable.arrow_shang);
		} else {
			fragment.categoryContainer.setVisibility(View.GONE);
			fragment.categoryArrow.setImageResource(R.drawable.arrow_xia);
		}
	}
}
