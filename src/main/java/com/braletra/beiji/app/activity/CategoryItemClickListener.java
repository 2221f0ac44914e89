/*
 * Switches SpecialActivity to the tapped category. It sets the title, clears the search input,
 * then reloads the goods list from page 1.
 */
package com.braletra.beiji.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.braletra.beiji.model.Tag;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final SpecialActivity activity;

    CategoryItemClickListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 更新标题
        activity.titleText.setText(((Tag) activity.categoryList.get(position)).getName());
        // 清空搜索框
        activity.clearSearchInput();

        // The row id, not the position, becomes the category filter. ItemListCallback appends, so
        // goodsItems is cleared first to drop the old category's items.
        activity.itemId = id;
        activity.goodsItems.clear();
        activity.currentItemPage = 1;

        activity.hideSearchPanel();
        activity.loadItemList();
    }
}
