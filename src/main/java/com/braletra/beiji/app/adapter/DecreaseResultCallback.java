/*
 * Applies the reply to a cart -1 request. On success it broadcasts the flag action with flag
 * false. It then removes the row, asks for the cart to close when this is the last row, or lowers
 * the shown quantity and line price by one unit. On failure it toasts the error.
 */
package com.braletra.beiji.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.braletra.beiji.model.Shop;
import com.braletra.beiji.net.ResultCallback;

import java.math.BigDecimal;
import java.math.RoundingMode;

class DecreaseResultCallback implements ResultCallback {
	final DecreaseClickListener parent;
	final int position;

	DecreaseResultCallback(final DecreaseClickListener parent, final int pos) {
		this.parent = parent;
		this.position = pos;
	}

	@Override
	public void onResult(final boolean success, final String errorMessage) {
		parent.holder.decreaseButton.setClickable(true);
		if (success) {
			// The new quantity comes from the row's shown text, not from the click; e.g. a shown 1
			// gives 0 and takes the removal path.
			int quantity = Integer.parseInt(parent.holder.quantityView
					.getText().toString()) - 1;
			Bundle bundle = new Bundle();
			bundle.putBoolean("flag", false);
			parent.holder.adapter.sendBroadcast(bundle,
					"com.braletra.dyh.gridtospec_flag");
			// 判断是否是最后减少
			if (quantity <= 0) {
				/*
				 * 如果是最后一个item元素，则发信息关闭购物车 否则只删除那一行
				 */
				if (parent.holder.adapter.items.size() > 1) {
					// 删除当前
					parent.holder.adapter.items.remove(position);
					parent.holder.adapter.listView
							.setAdapter(parent.holder.adapter);
					parent.holder.adapter.notifyDataSetChanged();

					parent.holder.adapter.context
							.sendBroadcast(new Intent("setGouWuDaiHeight"));

				} else {
					parent.holder.adapter.context
							.sendBroadcast(new Intent("closeGouWuChe"));
				}
			} else {
				// 显示商品数量
				parent.holder.quantityView.setText(String
						.valueOf(quantity));
				((Shop) parent.holder.adapter.items.get(position)).setId(quantity);
				// substring(1) drops the one-character ￥ prefix that CartHolder.bind writes; e.g.
				// ￥7.5 minus a getLng of 2.5 shows ￥5.0.
				BigDecimal total = new BigDecimal(Double.parseDouble(parent.holder.priceView
						.getText().toString().substring(1)));
				total = total.subtract(new BigDecimal(
						((Shop) parent.holder.adapter.items
								.get(position)).getLng()));
				parent.holder.priceView.setText("￥"
						+ total.setScale(2,
								RoundingMode.HALF_UP)
								.doubleValue());
			}
		} else {
			Toast.makeText(parent.holder.adapter.context, errorMessage,
					Toast.LENGTH_SHORT).show();
		}
	}

}
