package com.braletra.beiji.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braletra.beiji.model.Shop;
import com.braletra.beiji.net.ResultCallback;
import com.braletra.beiji.util.ToastUtil;

/**
 * Server callback for a one-unit cart decrement; on success it updates the adapter's count for the
 * position and the row's visibility, on failure it only shows the error.
 */
class DecrementResultCallback implements ResultCallback {
	DecrementResultCallback(final CardRemoveClickListener panel, final int pos, final Shop item){
		this.panel = panel;
		this.position = pos;
		this.item = item;
	}
	final CardRemoveClickListener panel;
	final int position;
	final Shop item;
	

	@Override
	public void onResult(final boolean success, final String errorMessage) {
		// The cart button takes taps again whatever the reply.
		panel.holder.cartButton.setClickable(true);
		if (success) {
			panel.holder.adapter.counts.set(
					position,  panel.holder.adapter.counts.get(position) - 1);
			Bundle bundle = new Bundle();
			bundle.putBoolean("flag", false);
			panel.holder.adapter.sendBroadcastAction(bundle, "com.braletra.dyh.gridtospec_flag");
			// At zero or below the count and cart controls are hidden, and the price is shown
			// again only when the item has a non-zero latitude value.
			if (panel.holder.adapter.counts.get(position) <= 0) {
				panel.holder.countText.setVisibility(View.GONE);
				panel.holder.cartButton.setVisibility(View.GONE);
				String str=String.valueOf(item.getLat());
				if (str != null && item.getLat() != 0.0 && !str.equals("null")) {
					panel.holder.priceText.setVisibility(View.VISIBLE);
				}
			} else {
				panel.holder.countText.setText(String.valueOf(panel.holder.adapter.counts.get(position)));
			}
			// 刷新购物车
			Intent marketIntent = new Intent("market_refresh");
			panel.holder.adapter.context.sendBroadcast(marketIntent);
		} else {
			ToastUtil.showToast(errorMessage);
		}

	}

}
