/*
 * Opens the map picker for the address when a network is available, and otherwise shows a network
 * error toast. The picker is started for a result with request code 1, which the activity's result
 * handling has to match.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;
import android.view.View;

import com.braletra.beiji.R;
import com.braletra.beiji.util.NetworkUtil;
import com.braletra.beiji.util.ToastUtil;

class NewAddressMapClickListener implements View.OnClickListener {

	final NewAddressActivity activity;
	
	NewAddressMapClickListener(NewAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil.isNetworkAvailable()) {
			Intent intent = new Intent(activity, ChooseMapAddressActivity.class);
			activity.startActivityForResult(intent, 1);
			
		} else {
			ToastUtil.showToast(R.string.hint_network_exception);
		}
	}

}
