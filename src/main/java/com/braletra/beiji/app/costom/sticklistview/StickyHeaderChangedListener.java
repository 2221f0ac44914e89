package com.braletra.beiji.app.costom.sticklistview;

import android.view.View;

/**
 * Told each time another group's header is pinned at the top of the list.
 */
public interface StickyHeaderChangedListener {

	void onStickyHeaderChanged(StickyListHeadersListView listView, View header, int itemPosition,
			long headerId);
}
