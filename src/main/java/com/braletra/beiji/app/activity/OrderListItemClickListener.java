/*
 * Opens OrderDetailActivity for a tapped order and passes it a bundle.
 */
package com.braletra.beiji.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.util.LogUtils;

class OrderListItemClickListener implements AdapterView.OnItemClickListener {

	final OrderListActivity activity;
	
	OrderListItemClickListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int 
                              position, long id) {
		// A position at or beyond the size of the adapter's status list is ignored. "orderId"
		// receives the getName value of the order at that position, and "state" receives the
		// status at the same position.
		if(position < activity.orderAdapter.getStatuses().size()) {
			Bundle bundle = new Bundle();
			bundle.putString("orderId", activity.orderList.get(position).getName());
			LogUtils.i("-----orderId----------------" + activity.orderList.get(position).getName());
			bundle.putInt("state",(Integer)activity.orderAdapter.getStatuses().get(position));
			activity.launchActivity (bundle,activity,OrderDetailActivity.class);
			
		}
		
	}

}
