/*
 * Runs the messages posted to the home fragment's handler on its looper. Message 0 is one locating
 * attempt, and message 1 scrolls the banner pager to currentDot.
 */
package com.braletra.beiji.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.braletra.beiji.R;
import com.braletra.beiji.util.ToastUtil;

class HomeHandler extends Handler {
	
	HomeFragment home;
	
	HomeHandler(HomeFragment home){
		this.home = home;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			// 重试5次，每次间隔5秒钟
			if (home.retryCount < 5) {
				home.requestLocation(true);
			} else {
				if (home.loadingDialog != null
						&& home.loadingDialog.isShowing()) {
					home.loadingDialog.dismiss();
				}
				if (home.refreshLayout != null && home.refreshLayout.isRefreshing()) {
					home.refreshLayout.setRefreshing(false);
				}

				ToastUtil.showToast(R.string.locationRequestFailure);
			}

			home.retryCount++;
		}
		
		if(msg.what == 1){
			home.bannerPager.setCurrentItem(home.currentDot, true);
		}
	}

}
