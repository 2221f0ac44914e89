/*
 * Confirm-dialog handler for deleting one address row. The row position is fixed when the dialog
 * is created, and only a press on button1 sends a request.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

import com.android.volley.Request;
import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.net.RequestHelper;

class ReceiverAddressDeleteClickListener implements View.OnClickListener {

	final ReceiverAddressMenuItemListener menuItemListener;
	
	final int position;
	
	ReceiverAddressDeleteClickListener(ReceiverAddressMenuItemListener menuItemListener, int position) {
		this.menuItemListener = menuItemListener;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.button1) {
			// The id is read from addressList when the button is pressed, so the list must still
			// hold the same address at this position. The POST reply goes to
			// ReceiverAddressDeleteCallback.
			String url = ApiUrls.addressDeleteUrl + menuItemListener.activity.addressList.get(position).getId();
			LogUtils.i("----delete_url---->" + url);
			RequestHelper.requestWithMethod(menuItemListener.activity,
					Request.Method.POST, url, new ReceiverAddressDeleteCallback(this), "");
		}
	}

}
