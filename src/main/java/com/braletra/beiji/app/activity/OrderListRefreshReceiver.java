/*
 * Broadcast receiver that reloads the order list when it receives the "refresh_order" action. Any
 * other action is ignored.
 */
package com.braletra.beiji.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderListRefreshReceiver extends BroadcastReceiver {

	final OrderListActivity activity;
	
	OrderListRefreshReceiver(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("refresh_order")) {
			activity.requestOrders("");
		}
	}

}
