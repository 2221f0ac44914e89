/*
 * Holds the four text views of a goods_item row while GoodsAdapter.getView fills them.
 */
package com.braletra.beiji.app.adapter;

import android.widget.TextView;

class GoodsItemHolder {
	final GoodsAdapter adapter;
	TextView nameText, brandText, salesText, priceText;

	GoodsItemHolder(GoodsAdapter adapter) {
		this.adapter = adapter;
	}
}
