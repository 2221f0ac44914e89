/*
 * Acts on a tap in an address row's swipe menu. Index 0 sends a GET that makes the address the
 * default, and ReceiverAddressSetDefaultCallback handles the reply. Index 2 opens a confirm dialog
 * whose button1 deletes the address at that position. Other indexes, such as the divider at 1, do
 * nothing.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.app.costom.swipemenulistview.SwipeMenuItemClickListener;
import com.braletra.beiji.app.costom.swipemenulistview.SwipeMenu;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.util.DialogUtil;

class ReceiverAddressMenuItemListener implements SwipeMenuItemClickListener {

	final ReceiverAddressActivity activity;
	
	ReceiverAddressMenuItemListener(ReceiverAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuItemClick(int position, View view, SwipeMenu menu, int index) {
		switch(index) {
			// “默认”
			case 0:
				String addressId = activity.addressList.get(position).getId();
				String accountId = activity.addressList.get(position).getAccountId();
				// The address id is appended directly to the status endpoint, and the owner's
				// accountId follows as a second query parameter.
				String	url = ApiUrls.addressStatusUrl + addressId + "&accountId=" + accountId;
				LogUtils.i("--------setting_status------"+url);
				RequestHelper.getRequest(activity, url, new ReceiverAddressSetDefaultCallback(this), "");
				break;
			// “删除”
			case 2:
				DialogUtil.createDialog(activity, "确定要删除吗？", new int[]{R.string.action_confirm, R.string.action_cancel},
						new ReceiverAddressDeleteClickListener(this, position)).show();
				break;
		}
	}

}
