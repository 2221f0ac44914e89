/*
 * Refreshes the nearby-address list from a server reply: a "200" code replaces the contents of the
 * activity's shared list and notifies the adapter, and any other code shows the reply's message as
 * a toast.
 */
package com.braletra.beiji.app.activity;

import java.util.List;
import java.util.Map;

import com.braletra.beiji.model.Address;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

class AddressListCallback implements StringCallback {
    final LocationAddressActivity activity;

    AddressListCallback(LocationAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Map<String, Object> result = ResponseParser.parseAddressList(response);
        if (result.get("code").equals("200")) {
            List<Address> addresses = (List<Address>) result.get("list");
            // Clearing and refilling in place keeps the same list object that
            // AddressItemClickListener indexes by row position.
            activity.nearbyAddresses.clear();
            activity.nearbyAddresses.addAll(addresses);
            activity.nearbyAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast((String) result.get("msg"));
        }
    }
}
