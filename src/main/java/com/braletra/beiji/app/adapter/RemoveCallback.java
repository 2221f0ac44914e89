/*
 * Handles the reply to a minus-one cart request, re-enabling the remove button first whatever the
 * result. On success it lowers goodsCounts at the position and broadcasts flag false on the
 * grid-to-spec action. It then either updates the count text or, at zero or below, hides the count
 * and remove button and shows the unit total for a priced item. On failure it shows the server
 * message.
 */
package com.braletra.beiji.app.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.braletra.beiji.model.Shop;
import com.braletra.beiji.net.ResultCallback;

class RemoveCallback implements ResultCallback {

	RemoveCallback(RemoveClickListener parent, int position, Shop goods) {
		this.parent = parent;
		this.position = position;
		this.goods = goods;
	}
	
	final RemoveClickListener parent;
	final int position;
	final Shop goods;
	
	@Override
	public void onResult(boolean result, String msg) {
		parent.holder.removeButton.setClickable(true);
		if (result) {
			parent.holder.owner.goodsCounts.set(position, parent.holder.owner.goodsCounts.get(position) - 1);
			Bundle b = new Bundle();
			b.putBoolean("flag", false);
			parent.holder.owner.sendBroadcastAction(b, "com.braletra.dyh.gridtospec_flag");
			if (parent.holder.owner.goodsCounts.get(position) <= 0) {
				parent.holder.countView.setVisibility(View.GONE);
				parent.holder.removeButton.setVisibility(View.GONE);
				String price = String.valueOf(goods.getLat());
				if (price != null && !price.equals("null") && goods.getLat() != 0) {
					parent.holder.totalView.setVisibility(View.VISIBLE);
				}
			} else {
				parent.holder.countView.setText(String.valueOf(parent.holder.owner.goodsCounts.get(position)));
			}
		} else {
			Toast.makeText(parent.holder.owner.context, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
