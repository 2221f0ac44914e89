package com.braletra.beiji.app.adapter;

import android.view.View;

import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.model.CartParams;
import com.braletra.beiji.model.Shop;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.util.ToastUtil;

/**
 * Sends a count of +1 only while the shown quantity is below the item's score, or always when the
 * score is 0 (no limit); otherwise it shows a toast.
 */
class IncreaseClickListener implements View.OnClickListener {

	IncreaseClickListener(final CartHolder holder) {
		this.holder = holder;
	}

	final CartHolder holder;
	@Override
	public void onClick(final View view) {
		int position = (Integer) view.getTag();
		CartParams params = new CartParams();
		params.setAccountId(BeiJiApp.accountId);
		params.setCount(1);
		params.setMerchantId(((Shop) holder.adapter.items
						.get(position)).getCover());
		params.setGoodsId(((Shop) holder.adapter.items
						.get(position)).getLogo());
		// Reads the quantity from the label and passes it to the callback, which shows quantity +
		// 1.
		int quantity = Integer.parseInt(holder.quantityView
				.getText().toString());
		if (quantity < ((Shop) holder.adapter.items.get(position))
				.getScore() || ((Shop) holder.adapter.items.get(position)).getScore() == 0) {
			holder.increaseButton.setClickable(false);
			RequestHelper.editShop(params, new IncreaseResultCallback(
					this, quantity, position));
		} else {
			ToastUtil.showCustomToast(holder.adapter.context);
		}
	}

}
