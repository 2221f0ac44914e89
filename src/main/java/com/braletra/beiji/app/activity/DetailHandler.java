/*
 * Dispatches the detail page's messages: 0 smoothly moves the image pager to the activity's
 * currentPage; 1 recomputes the remaining time from server time and expirationTime, shows it, and
 * cancels the countdown timer once the text equals the ended marker.
 */
package com.braletra.beiji.app.activity;

import android.os.Handler;
import android.os.Message;

import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.util.PriceUtils;

/**
 * 详情页的主handler
 */
class DetailHandler extends Handler {
	final DetailActivity activity;

	DetailHandler(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.imagePager.setCurrentItem(activity.currentPage, true);
			break;
		case 1:
			String countdownTime = PriceUtils.getRemainingActivityTime(BeiJiApp.getServerTimeText(), activity.expirationTime);
			activity.countdownText.setText(countdownTime);
			// 相等则为活动已结束，取消倒计时
			if (activity.countdownTimer != null && countdownTime.equals("活动已结束")) {
				activity.countdownTimer.cancel();
			}
			break;
		default:
			break;
		}
	}
}
