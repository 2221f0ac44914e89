/*
 * Close button handler that finishes the goods search screen.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

class SearchGoodsCloseListener implements View.OnClickListener {

	final SearchGoodsActivity activity;
	
	SearchGoodsCloseListener(SearchGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
