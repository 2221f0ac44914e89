package com.braletra.beiji.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.util.NetworkUtil;

/**
 * Reloads goods for one tab. Only the fragment whose index matches the visible home tab acts, so
 * the three tab fragments don't all reload.
 */
class GoodsRefreshReceiver extends BroadcastReceiver{
	
	GoodsListFragment owner;
	
	GoodsRefreshReceiver(GoodsListFragment owner){
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// With no network the broadcast is dropped and is not replayed later. A tab removed since the
		// send (no activity, as its onResume checks) still gets it on this host; a device drops it.
		if (!NetworkUtil.isNetworkAvailable() || owner.getActivity() == null) {
			return;
		}
		
		if (intent.getAction().equals("Dummy_refreshGoods")) {
			LogUtils.i("-----------Dummy_refreshGoods-------------");
			// 刷新当前页面
			if (HomeFragment.tabIndex == owner.index) {
				// A full refresh clears the list and restarts at page 1, while AddGoods keeps the
				// items and appends the requested page.
				owner.goods.clear();
				owner.currentPage = 1;
				owner.loadGoods(false);
			}
		}
		if (intent.getAction().equals("Dummy_AddGoods")) {
			if (HomeFragment.tabIndex == owner.index) {
				owner.currentPage = intent.getIntExtra("page", 1);
				owner.loadGoods(false);
			}
		}
	}

}
