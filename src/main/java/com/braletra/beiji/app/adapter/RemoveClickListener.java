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
		CartParams order = new CartParams();
		order.setAccountId(BeiJiApp.accountId);
		order.setCount(-1);
		order.setMerchantId(goods.getCover());
		order.setGoodsId(goods.getLogo());
		// Disabled until the request returns; RemoveCallback re-enables it.
		holder.removeButton.setClickable(false);
		RequestHelper.editShop(order, new RemoveCallback(this, index, goods));
	}
}
