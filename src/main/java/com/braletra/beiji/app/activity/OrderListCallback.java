/*
 * Handles the order list response. It stops the refresh spinner before parsing, so the spinner
 * stops whatever the result. On code "200" the "list" entry goes to showOrders, and otherwise the
 * server's "msg" is shown in a toast.
 */
package com.braletra.beiji.app.activity;

import java.util.List;
import java.util.Map;

import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

class OrderListCallback implements StringCallback {

	final OrderListActivity activity;
	
	OrderListCallback(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		activity.refreshLayout.setRefreshing(false);
		Map<String, Object> result = ResponseParser.parseCoupons(response);
		if (result.get("code").equals("200")) {
			List orders = (List) result.get("list");
			activity.showOrders(orders);
		} else {
			ToastUtil.showToast((String) result.get("msg"));
		}
	}

}
