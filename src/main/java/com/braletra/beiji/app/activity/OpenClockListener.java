/*
 * Switches the order to timed delivery (send type 1) and opens the clock picker, whose result
 * returns to the order activity's onActivityResult under request code 2.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开定时配送时间选择页面的监听器
 */
class OpenClockListener implements View.OnClickListener {
	final CompleteOrderActivity activity;

	OpenClockListener(CompleteOrderActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.orderParams.setSendType(1);
		Intent intent = new Intent(activity, ClockActivity.class);
		activity.startActivityForResult(intent, 2);
	}
}
