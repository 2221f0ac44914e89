/*
 * Called when a keyword is added to the search history. It appends the keyword to the shown list,
 * refreshes the adapter, and shows the clear-history button because the history is no longer
 * empty.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.net.EntryAddedListener;

class SearchHistoryAddedListener implements EntryAddedListener {

	final SearchGoodsActivity activity;
	
	SearchHistoryAddedListener(SearchGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEntryAdded(String keyword) {
		LogUtils.i("");
		activity.historyList.add(keyword);
		activity.historyAdapter.refresh();
		activity.clearHistoryButton.setVisibility(View.VISIBLE);
	}

}
