/*
 * Click handler for a cart row's minus button: it builds a CartParams asking for a count change of
 * -1 for the row's item, taking the merchant id from getCover and the goods id from getLogo, and
 * sends it with RequestHelper.editShop.
 */
package com.braletra.beiji.app.adapter;

import android.view.View;

import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.model.CartParams;
import com.braletra.beiji.model.Shop;
import com.braletra.beiji.net.RequestHelper;

class DecreaseClickListener implements View.OnClickListener {
	final CartHolder holder;

	DecreaseClickListener(final CartHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(final View view) {
		int position = (Integer) view.getTag();
		CartParams params = new CartParams();
		params.setAccountId(BeiJiApp.accountId);
		params.setCount(-1);
		params.setMerchantId(((Shop) holder.adapter.items
						.get(position)).getCover());
		params.setGoodsId(((Shop) holder.adapter.items
						.get(position)).getLogo());
		// The button turns clickable again when the reply arrives, in DecreaseResultCallback.
		holder.decreaseButton.setClickable(false);
		RequestHelper.editShop(params, new DecreaseResultCallback(this,
				position));
	}
}
