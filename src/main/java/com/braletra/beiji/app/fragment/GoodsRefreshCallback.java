/*
 * Ends GoodsFragment's pull-to-refresh spinner when goods data arrives. It sets
 * BeiJiApp.goodsLoaded for the whole app and passes the raw result to showData.
 */
package com.braletra.beiji.app.fragment;

import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.net.StringCallback;

class GoodsRefreshCallback implements StringCallback {
	final GoodsFragment fragment;
	GoodsRefreshCallback(GoodsFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onResponse(String result) {
		fragment.refreshLayout.setRefreshing(false);
		BeiJiApp.goodsLoaded = true;
		fragment.showData(result);
	}
}
