/*
 * Shows the result of a keyword goods search in SpecialActivity. An empty list shows a no-match
 * hint with the query and falls back to initialGoods from the first page load, while a non-empty
 * list replaces the grid content. A null parse changes nothing, but the search panel is still
 * hidden.
 */
package com.braletra.beiji.app.activity;

import java.util.List;

import android.view.View;

import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.StringCallback;

class SearchListCallback implements StringCallback {

    final SpecialActivity activity;

    SearchListCallback(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // 隐藏搜索历史界面
        activity.hideSearchPanel();
        List list = ResponseParser.parseGoodsOnly(response);
        if (list != null) {
            if (list.size() == 0) {
                // The query is read from the input when the reply arrives, so edits made while
                // waiting show up in the hint.
                activity.hintText.setText("暂时没搜到”" + activity.searchInput.getText() + "“的相关商品");
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.emptyText.setVisibility(View.VISIBLE);
                // 显示最初的结果
                activity.setGoodsList(activity.initialGoods);
            } else {
                activity.emptyView.setVisibility(View.GONE);
                activity.emptyText.setVisibility(View.GONE);
                // 显示搜索结果
                activity.setGoodsList(list);
            }
            activity.searchGrid.setVisibility(View.VISIBLE);
        }
    }
}
