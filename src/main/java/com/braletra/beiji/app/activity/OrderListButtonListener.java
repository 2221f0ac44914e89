/*
 * Handles the order list's action button according to its label. When the label matches the
 * go-shopping string, it broadcasts BACK_HOME_FRAGMENT and closes the list. Any other label
 * reloads the orders.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braletra.beiji.R;

class OrderListButtonListener implements View.OnClickListener {

	final OrderListActivity activity;
	
	OrderListButtonListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TextView actionButton = (TextView)v;
		// “去购物”
		if(actionButton.getText().equals(activity.getResources().getString(R.string.action_go_shopping))) {
			activity.sendBroadcast(new Intent("BACK_HOME_FRAGMENT"));
			activity.finish();
		} else {
			activity.requestOrders("");
		}
	}

}
