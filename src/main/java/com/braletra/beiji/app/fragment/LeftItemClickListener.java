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
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		if (arg2 != fragment.selectedIndex) {
			LogUtils.i("-------left_item---->" + arg2);
			int count = 0;
			for (int i = 0; i < fragment.categoryList.size(); i++) {
				int currentPosition = 0;
				for (int j = 0; j < fragment.goodsList.size(); j++) {
					if (((Shop) fragment.goodsList.get(j)).getSendPrice() == ((Tag) fragment.categoryList.get(i)).getId()) {
						currentPosition++;
					}
				}
				if (i != arg2) {
					count += currentPosition;
				} else {
					break;
				}
			}
			fragment.stickyListView.setSelection(count);
			fragment.checkedFlags.set(fragment.selectedIndex, new Boolean(false));
			fragment.checkedFlags.set(arg2, new Boolean(true));
			fragment.categoryAdapter.notifyDataSetChanged();
			fragment.selectedIndex = arg2;
		}
	}
}
