/*
 * Opens WXPayEntryActivity for the tapped order. It passes type 0 and, as the "order" extra, a
 * Promotion built from the order's fields.
 */
package com.braletra.beiji.app.adapter;

import android.content.Intent;
import android.view.View;

import com.braletra.beiji.model.Cart;
import com.braletra.beiji.model.Promotion;
import com.braletra.beiji.wxapi.WXPayEntryActivity;

class PayClickListener implements View.OnClickListener {
	final OrderStatusHolder holder;

	PayClickListener(OrderStatusHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		final int position = (Integer) v.getTag();
		final Cart order = (Cart) holder.adapter.items.get(position);
		
		// 订单支付
		Intent intent = new Intent(holder.adapter.context, WXPayEntryActivity.class);
		intent.putExtra("type", 0);
		
		// Cart fields are copied into differently named Promotion fields: getName to description,
		// getPrice to amount, getImage to title, getCount to type. Any reader of the extra has to
		// use the same mapping.
		Promotion promotion = new Promotion();
		promotion.setDescription(order.getName());
		promotion.setAmount(order.getPrice());
		promotion.setTitle(order.getImage());
		promotion.setType(order.getCount());
		intent.putExtra("order", promotion);
		holder.adapter.context.startActivity(intent);
	}
}
