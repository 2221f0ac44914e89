/*
 * Copies the tapped historyList entry, cast to CharSequence, into SearchGoodsActivity's search
 * input before calling search.
 */
package com.braletra.beiji.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.custom.vg.list.OnItemClickListener;

class SearchHistoryClickListener implements OnItemClickListener {

    final SearchGoodsActivity activity;

    SearchHistoryClickListener(SearchGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击后自动执行搜索
        activity.searchInput.setText((CharSequence) activity.historyList.get(position));
        activity.search();
    }
}
