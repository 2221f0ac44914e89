/*
 * Handles taps on a GoodsFragment text button. If the text equals the home-tab title string it
 * broadcasts BACK_HOME_FRAGMENT, otherwise it reloads the goods data with a null argument.
 */
package com.braletra.beiji.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braletra.beiji.R;

class BackClickListener implements View.OnClickListener {

	final GoodsFragment fragment;

	BackClickListener(GoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The cast requires the clicked view to be a TextView.
		if (((TextView) v).getText().equals(fragment.getActivity().getResources().getString(R.string.title_tab_home))) {// 返回首页
			fragment.getActivity().sendBroadcast(new Intent("BACK_HOME_FRAGMENT"));
		} else {
			fragment.loadData(null);
		}
	}
}
