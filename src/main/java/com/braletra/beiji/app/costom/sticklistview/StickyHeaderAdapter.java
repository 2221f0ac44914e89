package com.braletra.beiji.app.costom.sticklistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Items with the same header id form a group, shown under the group's header.
 */
public interface StickyHeaderAdapter extends ListAdapter {

	View getHeaderView(int position, View convertView, ViewGroup parent);

	long getHeaderId(int position);
}
