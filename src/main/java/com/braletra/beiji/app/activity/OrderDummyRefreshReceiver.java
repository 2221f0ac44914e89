package com.braletra.beiji.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderDummyRefreshReceiver extends BroadcastReceiver {

	final OrderDummyActivity activity;
	
	OrderDummyRefreshReceiver(OrderDummyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("refresh_order")) {
			activity.requestOrders("");
		}
	}

}
