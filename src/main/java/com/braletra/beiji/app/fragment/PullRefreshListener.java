/*
 * On a pull-to-refresh gesture, clears BeiJiApp.goodsLoaded and reloads GoodsFragment's data with
 * a null argument.
 */
package com.braletra.beiji.app.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.braletra.beiji.app.BeiJiApp;

class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final GoodsFragment fragment;
	PullRefreshListener(GoodsFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onRefresh() {
		BeiJiApp.goodsLoaded = false;
		fragment.loadData(null);
	}
}
