package com.braletra.beiji.app.activity;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.net.VersionListener;

class SearchGoodsResultCallback implements VersionListener {

	final SearchGoodsActivity activity;
	
	SearchGoodsResultCallback(SearchGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVersionChanged(String version) {
		LogUtils.i("");
		activity.historyList.add(version);
		activity.historyAdapter.refresh();
		activity.clearHistoryButton.setVisibility(View.VISIBLE);
	}

}
