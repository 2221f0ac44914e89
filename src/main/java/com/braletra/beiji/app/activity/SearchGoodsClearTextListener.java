/*
 * Clear button handler that empties the search input and leaves the search history alone.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

class SearchGoodsClearTextListener implements View.OnClickListener {

	final SearchGoodsActivity activity;
	
	SearchGoodsClearTextListener(SearchGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchInput.setText(null);
	}

}
