/*
 * Click handler for a goods card's buy button: it reads the row position from the view tag and
 * hides the price text when the item's getLat is non-zero. It then either sends a +1 cart edit,
 * whose reply goes to AddResultCallback, or shows a custom toast.
 */
package com.braletra.beiji.app.adapter;

import android.view.View;

import com.braletra.beiji.model.Shop;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.util.ToastUtil;

class CardAddClickListener implements View.OnClickListener {

	CardAddClickListener(GoodsCardHolder holder) {
		this.holder = holder;
	}

	final GoodsCardHolder holder;

	@Override
	public void onClick(View v) {
		int pos = (Integer) v.getTag();
		Shop item = (Shop) holder.adapter.goods.get(pos);
		String price = String.valueOf(item.getLat());
		if (price != null && item.getLat() != 0.0 && !price.equals("null")) {
			holder.priceText.setVisibility(View.GONE);
		}

		// Java precedence groups this as (pos within counts and count below getScore) or getScore
		// equals 0, so a score of 0 always sends the request; e.g. count 3 with score 3 gives the
		// toast.
		if (pos < holder.adapter.counts.size() && holder.adapter.counts.get(pos) < item.getScore() || item.getScore() == 0) {
			// 设置该按钮不可点击，直到请求回来
			holder.buyButton.setClickable(false);
			RequestHelper.editShop(holder.buildCartItem(pos, 1),
					new AddResultCallback(this, pos));
		} else {
			ToastUtil.showCustomToast(holder.adapter.context);
		}
	}

}
