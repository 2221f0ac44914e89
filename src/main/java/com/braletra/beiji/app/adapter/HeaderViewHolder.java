/*
 * Holds a group header's text view; StickyGoodsAdapter keeps it in the header view's tag for
 * reuse.
 */
package com.braletra.beiji.app.adapter;

import android.widget.TextView;

class HeaderViewHolder {
	final StickyGoodsAdapter adapter;
	TextView headerText;

	HeaderViewHolder(StickyGoodsAdapter adapter) {
		this.adapter = adapter;
	}
}
