/*
 * Handles one page of a category's item list for SpecialActivity. It swaps the search view for the
 * refreshable list, ends the loading indicators, then appends the parsed goods and refreshes the
 * adapter.
 */
package com.braletra.beiji.app.activity;

import java.util.List;
import java.util.Map;

import android.view.View;

import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.StringCallback;

/**
 * Appends one page of the item list and records the page count.
 */
class ItemListCallback implements StringCallback {

    final SpecialActivity activity;

    ItemListCallback(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Map map = ResponseParser.parseGoodsPage(response);

        // 显示搜索结果
        activity.refreshLayout.setVisibility(View.VISIBLE);

        activity.searchScroll.setVisibility(View.GONE);
        // The spinner and the dialog are cleared before the null check, so a failed parse still
        // ends the loading state.
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.setRefreshing(false);
        }
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (map != null && map.get("list") != null) {
            activity.totalItemPages = (Integer) map.get("pageCount");
            activity.goodsItems.addAll((List) map.get("list"));
            activity.goodsAdapter.notifyDataSetChanged();
        }
    }
}
