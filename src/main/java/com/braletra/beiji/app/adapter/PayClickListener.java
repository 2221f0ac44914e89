package com.braletra.beiji.app.adapter;

import android.content.Intent;
import android.view.View;

import com.braletra.beiji.model.Cart;
import com.braletra.beiji.model.Promotion;
import com.braletra.beiji.wxapi.WXPayEntryActivity;

/**
 * Starts the payment screen for the tapped order, copying its fields into a Promotion with type 0.
 */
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
		
		Promotion order1 = new Promotion();
		order1.setDescription(order.getName());
		order1.setAmount(order.getPrice());
		// The Promotion fields are filled from differently named Cart getters; the receiving
		// screen reads them by these names.
		order1.setTitle(order.getImage());
		order1.setType(order.getCount());
		intent.putExtra("order", order1);
		holder.adapter.context.startActivity(intent);
	}
}
