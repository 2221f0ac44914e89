/*
 * Applies the reply to a goods-card -1 request started by CardRemoveClickListener, tracking the
 * count in the adapter's counts list. On success it lowers that count and broadcasts the flag
 * action with flag false and market_refresh. When the count reaches 0 it hides the count and minus
 * button and may show the price again; failure only toasts.
 */
package com.braletra.beiji.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braletra.beiji.model.Shop;
import com.braletra.beiji.net.ResultCallback;
import com.braletra.beiji.util.ToastUtil;

class DecrementResultCallback implements ResultCallback {
	DecrementResultCallback(final CardRemoveClickListener parent, final int pos, final Shop item){
		this.parent = parent;
		this.position = pos;
		this.item = item;
	}
	final CardRemoveClickListener parent;
	final int position;
	final Shop item;
	

	@Override
	public void onResult(final boolean success, final String errorMessage) {
		// The cart button takes taps again whatever the reply.
		parent.holder.minusButton.setClickable(true);
		if (success) {
			parent.holder.adapter.counts.set(
					position,  parent.holder.adapter.counts.get(position) - 1);
			Bundle bundle = new Bundle();
			bundle.putBoolean("flag", false);
			parent.holder.adapter.sendBroadcastAction(bundle, "com.braletra.dyh.gridtospec_flag");
			if (parent.holder.adapter.counts.get(position) <= 0) {
				parent.holder.countText.setVisibility(View.GONE);
				parent.holder.minusButton.setVisibility(View.GONE);
				String price=String.valueOf(item.getLat());
				// The price text reappears only for a non-zero getLat, matching the test
				// CardAddClickListener uses when it hides it.
				if (price != null && item.getLat() != 0.0 && !price.equals("null")) {
					parent.holder.priceText.setVisibility(View.VISIBLE);
				}
			} else {
				parent.holder.countText.setText(String.valueOf(parent.holder.adapter.counts.get(position)));
			}
			// 刷新购物车
			parent.holder.adapter.context.sendBroadcast(new Intent("market_refresh"));
		} else {
			ToastUtil.showToast(errorMessage);
		}

	}

}
