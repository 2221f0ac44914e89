/*
 * Sets the detail page's cart count from a cart list. It first resets the text to 0, then shows
 * the count of the first item whose goods id equals the product id as text; a null list or no
 * match leaves 0.
 */
package com.braletra.beiji.app.activity;

import java.util.Iterator;
import java.util.List;

import com.braletra.beiji.app.base.CartListListener;
import com.braletra.beiji.model.CartParams;

/**
 * 从购物车中查找出当前商品的数量
 */
class DetailItemCallback implements CartListListener {
	final DetailActivity activity;
	DetailItemCallback(DetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onListUpdated(List itemList) {
		activity.cartCountText.setText("0");
		if (itemList == null) {
			return;
		}
		Iterator iterator = itemList.iterator();
		while (iterator.hasNext()) {
			CartParams item = (CartParams) iterator.next();
			if (String.valueOf(activity.productId).equals(item.getGoodsId())) {
				activity.cartCountText.setText(String.valueOf(item.getCount()));
				break;// 找到后立即返回
			}
		}
	}
}
