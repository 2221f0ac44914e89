/*
 * Passes the raw detail response string straight to the activity's loadDetail, with no parsing or
 * error handling here.
 */
package com.braletra.beiji.app.activity;

import com.braletra.beiji.net.StringCallback;

class DetailStringCallback implements StringCallback {
	final DetailActivity activity;
	DetailStringCallback(DetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onResponse(String response) {
		activity.loadDetail(response);
	}
}
