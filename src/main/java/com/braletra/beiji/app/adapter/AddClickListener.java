/*
 * Add-button click handler. It reads the row index from the button's tag and builds a count-of-one
 * cart change for that goods item, with getCover as merchant id and getLogo as goods id. It sends
 * the change through RequestHelper.editShop, and AddCallback handles the reply.
 */
package com.braletra.beiji.app.adapter;

import android.view.View;

import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.model.CartParams;
import com.braletra.beiji.model.Shop;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.util.ToastUtil;

class AddClickListener implements View.OnClickListener {
	
	final GoodsViewHolder holder;

	AddClickListener(GoodsViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		int index = (Integer)v.getTag();
		Shop goods = (Shop)holder.owner.goodsList.get(index);
		String price = String.valueOf(goods.getLat());
		// Hides the unit total as soon as a priced item is tapped; a zero getLat counts as no
		// price.
		if (price != null && !price.equals("null") && goods.getLat() != 0) {
			holder.totalView.setVisibility(View.GONE);
		}
		CartParams params = new CartParams();
		params.setAccountId(BeiJiApp.accountId);
		params.setCount(1);
		params.setMerchantId(goods.getCover());
		params.setGoodsId(goods.getLogo());

		// A request is sent only while the known count is below getScore, and a zero getScore
		// always passes. For example, score 3 with count 3 shows the toast instead.
		if ((index < holder.owner.goodsCounts.size()
				&& holder.owner.goodsCounts.get(index) < goods.getScore()) || goods.getScore() == 0) {
			// The button stays disabled until the fly animation ends or the request fails, so repeated
			// taps don't send overlapping requests.
			holder.addButton.setClickable(false);
			RequestHelper.editShop(params, new AddCallback(this, index));
		} else {
			ToastUtil.showCustomToast(holder.owner.context);
		}
	}

}
