/*
 * Jumps the sticky goods list to the first item of the tapped category. It also moves the checked
 * flag from the old category to the new one.
 */
package com.braletra.beiji.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.model.Shop;
import com.braletra.beiji.model.Tag;

class LeftItemClickListener implements AdapterView.OnItemClickListener {

	final GoodsFragment fragment;

	LeftItemClickListener(GoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Tapping the category that is already selected does nothing.
		if (position != fragment.selectedIndex) {
			LogUtils.i("-------left_item---->" + position);
			// count adds up the goods of every category before position, which gives the list
			// position of the tapped category's first item. A goods item belongs to a category
			// when its getSendPrice equals that category's getId. For example, with 2 and 3 goods
			// in categories 0 and 1, tapping category 2 gives 5.
			int count = 0;
			for (int i = 0; i < fragment.categoryList.size(); i++) {
				int goodsInCategory = 0;
				for (int j = 0; j < fragment.goodsList.size(); j++) {
					if (((Shop) fragment.goodsList.get(j)).getSendPrice() == ((Tag) fragment.categoryList.get(i)).getId()) {
						goodsInCategory++;
					}
				}
				if (i != position) {
					count += goodsInCategory;
				} else {
					break;
				}
			}
			fragment.stickyListView.setSelection(count);
			fragment.checkedFlags.set(fragment.selectedIndex, new Boolean(false));
			fragment.checkedFlags.set(position, new Boolean(true));
			fragment.categoryAdapter.notifyDataSetChanged();
			fragment.selectedIndex = position;
		}
	}
}
