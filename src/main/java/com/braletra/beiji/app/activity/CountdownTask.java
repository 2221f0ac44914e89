/*
 * Each run posts message 1 to the detail page's handler, so the countdown is refreshed there
 * rather than on the timer thread.
 */
package com.braletra.beiji.app.activity;

import java.util.TimerTask;

/**
 * 商品倒计时任务
 */
class CountdownTask extends TimerTask {
	final DetailActivity activity;
	CountdownTask(DetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.handler.sendEmptyMessage(1);
	}
}
