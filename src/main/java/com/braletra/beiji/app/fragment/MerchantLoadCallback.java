package com.braletra.beiji.app.fragment;

import android.content.Intent;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.model.SwipeMenu;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.StringCallback;

import java.util.List;
import java.util.Map;

/**
 * Applies the merchant scope response: stores the merchant id, rebuilds the tab fragments and
 * then loads home data.
 */
class MerchantLoadCallback implements StringCallback {

	final HomeFragment fragment;

	MerchantLoadCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(final String response) {
		final Map<String, Object> map = ResponseParser
				.parseMerchantScope(response);
		if (null == map) {
			return;
		}
		// merchantId may be the literal text "null"; that case skips the tab rebuild below.
		final String merchantId = (String) map.get("merchantId");
		LogUtils.i("-------get--------merchantId->" + merchantId);
		final List<SwipeMenu> activity = (List<SwipeMenu>) map
				.get("activities");
		BeiJiApp.merchantId = merchantId;
		BeiJiApp.goodsLoaded = false;
		// Only menus of view type 2 set freeShippingThreshold, and their key must parse as an
		// int; the last such menu wins.
		for (SwipeMenu menu : activity) {
			if (menu.getViewType() == 2) {
				BeiJiApp.freeShippingThreshold = Integer.parseInt(menu.getKey());
			}
		}
		Intent intent = new Intent("refreshCount");
		intent.putExtra("isNeedAnim", false);
		// Tells listeners to refresh their counts without animation.
		fragment.getActivity().sendBroadcast(intent);

		if (!merchantId.equals("null")) {
			fragment.removeAllFragments();
			fragment.addFragments();
			fragment.showFragment(0);
			HomeFragment.tabIndex = 0;
			fragment.updateTabSelection();
		}
		// Unboxing throws if inScope is absent.
		fragment.inScope = (Boolean) map.get("inScope");
		// Marks the current tab as having page 1 loaded, which LoadMoreListener counts from.
		fragment.loadedPages[HomeFragment.tabIndex] = 1;
		fragment.loadHomeData(true);
	}

}
