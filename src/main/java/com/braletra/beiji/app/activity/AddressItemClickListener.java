/*
 * Returns a chosen nearby address to the caller by packing the tapped row's id, area name,
 * coordinates and city into a result intent, setting result code 3 and closing the activity.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braletra.beiji.model.Address;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final LocationAddressActivity activity;

    AddressItemClickListener(LocationAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Address address = (Address) activity.nearbyAddresses.get(position);
        Intent intent = new Intent();
        intent.putExtra("addressId", address.getId());
        intent.putExtra("name", address.getArea());
        intent.putExtra("lat", address.getLat());
        intent.putExtra("lng", address.getLnt());
        intent.putExtra("city", address.getCity());
        // Type 2 marks a pick from the nearby list; PoiItemClickListener uses type 1 for search
        // picks under the same result code.
        intent.putExtra("type", 2);
        activity.setResult(3, intent);
        activity.finish();
    }
}
