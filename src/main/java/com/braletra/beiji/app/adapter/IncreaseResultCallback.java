/*
 * Applies the reply to a cart +1 request from IncreaseClickListener. The button is unlocked on any
 * reply. On success the flag action goes out with flag true, and the row shows the captured
 * quantity plus one and adds one unit price to its line price; failure toasts the error.
 */
package com.braletra.beiji.app.adapter;

import android.os.Bundle;
import android.widget.Toast;

import com.braletra.beiji.model.Shop;
import com.braletra.beiji.net.ResultCallback;

import java.math.BigDecimal;
import java.math.RoundingMode;

class IncreaseResultCallback implements ResultCallback {
	IncreaseResultCallback(final IncreaseClickListener parent, final int quantity, final int position) {
		this.parent = parent;
		this.quantity = quantity;
		this.index = position;
	}
	
	final IncreaseClickListener parent;
	final int quantity;
	final int index;
	@Override
	public void onResult(final boolean success, final String errorMessage) {
		parent.holder.increaseButton.setClickable(true);
		if (success) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("flag", true);
			parent.holder.adapter.sendBroadcast(bundle,
					"com.braletra.dyh.gridtospec_flag");
			// 显示商品数量
			parent.holder.quantityView.setText(String
					.valueOf(quantity + 1));
			((Shop) parent.holder.adapter.items.get(index)).setId(quantity + 1);

			// Price is the shown text after its ￥ prefix plus getLng; e.g. captured quantity 2 and
			// ￥5.0 with getLng 2.5 become 3 and ￥7.5.
			BigDecimal total = new BigDecimal(Double.parseDouble(parent.holder.priceView.getText()
					.toString().substring(1)));
			total = total.add(new BigDecimal(
					((Shop) parent.holder.adapter.items.get(
							index)).getLng()));
			parent.holder.priceView.setText("￥"
					+ total.setScale(2, RoundingMode.HALF_UP)
							.doubleValue());
		} else {
			Toast.makeText(parent.holder.adapter.context, errorMessage,
					Toast.LENGTH_SHORT).show();
		}

	}

}
