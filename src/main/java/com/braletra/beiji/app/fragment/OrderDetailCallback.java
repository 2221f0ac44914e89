/*
 * Passes the raw order-detail response to OrderDetailFragment.parseDetail, which does all the
 * parsing and display.
 */
package com.braletra.beiji.app.fragment;

import com.braletra.beiji.net.StringCallback;

class OrderDetailCallback implements StringCallback {
	final OrderDetailFragment fragment;

	OrderDetailCallback(OrderDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String result) {
		fragment.parseDetail(result);
	}

}
