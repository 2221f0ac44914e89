/*
 * Remove-button click handler. It takes the row index from the tag and builds a cart change of -1
 * for that goods item, with getCover as merchant id and getLogo as goods id. It sends the change
 * via RequestHelper.editShop, and RemoveCallback handles the reply.
 */
package com.braletra.beiji.app.adapter;

import android.view.View;

import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.model.CartParams;
import com.braletra.beiji.model.Shop;
import com.braletra.beiji.net.RequestHelper;

class RemoveClickListener implements View.OnClickListener {
	
	final GoodsViewHolder holder;
	
	RemoveClickListener(final GoodsViewHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		int index = (Integer)v.getTag();
		Shop goods = (Shop)holder.owner.goodsList.get(index);
		CartParams params = new CartParams();
		params.setAccountId(BeiJiApp.accountId);
		params.setCount(-1);
		params.setMerchantId(goods.getCover());
		params.setGoodsId(goods.getLogo());
		// Disabled until the request returns; RemoveCallback re-enables it.
		holder.removeButton.setClickable(false);
		RequestHelper.editShop(params, new RemoveCallback(this, index, goods));
	}
}
