/*
 * Opens NewAddressActivity in edit mode, passing flag 1 and the address item at the tapped row's
 * tagged position as a Serializable extra; the item must implement Serializable or the cast
 * throws.
 */
package com.braletra.beiji.app.adapter;

import android.content.Intent;
import android.view.View;

import com.braletra.beiji.app.activity.NewAddressActivity;

import java.io.Serializable;

class EditAddressClickListener implements View.OnClickListener {
	final AddressViewHolder holder;

	EditAddressClickListener(final AddressViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(holder.adapter.context,
				NewAddressActivity.class);
		int position = (Integer) v.getTag();
		intent.putExtra("flag", 1);
		intent.putExtra("address", (Serializable) holder.adapter.items
				.get(position));
		holder.adapter.context.startActivity(intent);
	}
}
