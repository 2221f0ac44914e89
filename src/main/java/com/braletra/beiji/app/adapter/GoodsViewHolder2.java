package com.braletra.beiji.app.adapter;

import android.widget.TextView;

/**
 * Plain field holder for one goods row.
 */
class GoodsViewHolder2 {
	final GoodsAdapter adapter;
	TextView nameText, brandText, salesText, priceText;

	GoodsViewHolder2(GoodsAdapter adapter) {
		this.adapter = adapter;
	}
}
