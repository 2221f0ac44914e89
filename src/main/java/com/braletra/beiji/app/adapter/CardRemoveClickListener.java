/*
 * Takes one unit of a goods item out of the cart when the minus button is tapped. It sends a
 * change of -1 through RequestHelper.editShop, and DecrementResultCallback receives the result.
 */
package com.braletra.beiji.app.adapter;

import android.view.View;

import com.braletra.beiji.model.Shop;
import com.braletra.beiji.net.RequestHelper;

class CardRemoveClickListener implements View.OnClickListener {
	
	final GoodsCardHolder holder;

	CardRemoveClickListener(GoodsCardHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		final int position = (Integer) v.getTag();
		final Shop goods = (Shop) holder.adapter.goods.get(position);
		// The minus button is made unclickable before the request is sent, so further taps on it
		// are ignored.
		holder.minusButton.setClickable(false);
        RequestHelper.editShop(holder.buildCartItem(position, -1), new DecrementResultCallback(this,position, goods));
	}
}
