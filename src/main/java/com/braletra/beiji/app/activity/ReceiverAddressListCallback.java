/*
 * Replaces the shown addresses with the list parsed from the server reply. On code "200", a
 * non-null list is cleared and refilled in place, then the adapter is notified. A null list leaves
 * the current rows as they are. Any other code shows the server's msg.
 */
package com.braletra.beiji.app.activity;

import java.util.List;
import java.util.Map;

import com.braletra.beiji.model.Address;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

class ReceiverAddressListCallback implements StringCallback {

	final ReceiverAddressActivity activity;
	
	ReceiverAddressListCallback(ReceiverAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		Map<String, Object> result = ResponseParser.parseAddressList(response);
		if (result.get("code").equals("200")) {
			@SuppressWarnings("unchecked")
			List<Address> addressList = (List<Address>) result.get("list");
			if (addressList != null) {
				activity.addressList.clear();
				activity.addressList.addAll(addressList);
				activity.addressAdapter.notifyDataSetChanged();
			}
		} else {
			ToastUtil.showToast((String) result.get("msg"));
		}
	}

}
