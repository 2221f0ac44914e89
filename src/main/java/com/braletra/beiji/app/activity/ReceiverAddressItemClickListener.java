/*
 * Returns the tapped address to the screen that started this one. The Address goes into the result
 * intent under "address", the result code is 10, and the screen closes. Putting it in an extra
 * requires Address to be Parcelable or Serializable.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braletra.beiji.model.Address;

class ReceiverAddressItemClickListener implements AdapterView.OnItemClickListener {

	final ReceiverAddressActivity activity;
	
	ReceiverAddressItemClickListener(ReceiverAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Address address = activity.addressList.get(position);			
		Intent intent = new Intent();
		intent.putExtra("address", address);
		activity.setResult(10, intent);
		activity.finish();
	}

}
