package com.braletra.beiji.app.activity;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.net.EntryAddedListener;

class SearchGoodsResultCallback implements EntryAddedListener {

	final SearchGoodsActivity activity;
	
	SearchGoodsResultCallback(SearchGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEntryAdded(String version) {
		LogUtils.i("");
		activity.historyList.add(version);
		activity.historyAdapter.refresh();
		activity.clearHistoryButton.setVisibility(View.VISIBLE);
	}

}
