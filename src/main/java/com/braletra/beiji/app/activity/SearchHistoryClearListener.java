/*
 * Empties the searchHistory object and the shown history list, then refreshes the adapter. It
 * hides the clear button, the empty layout and the loading text, and clears the search input,
 * leaving the screen blank.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

class SearchHistoryClearListener implements View.OnClickListener {

	final SearchGoodsActivity activity;
	
	SearchHistoryClearListener(SearchGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.searchHistory.clear();
		activity.historyList.clear();
		activity.historyAdapter.refresh();
		activity.clearHistoryButton.setVisibility(View.GONE);
		activity.emptyLayout.setVisibility(View.GONE);
		activity.loadingText.setVisibility(View.GONE);
		activity.searchInput.setText(null);
	}

}
