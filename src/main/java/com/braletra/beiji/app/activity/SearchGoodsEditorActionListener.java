/*
 * Runs the search on every editor action from the keyboard, whatever its actionId. It returns true
 * to mark the action as handled.
 */
package com.braletra.beiji.app.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchGoodsEditorActionListener implements TextView.OnEditorActionListener {

	final SearchGoodsActivity activity;
	
	SearchGoodsEditorActionListener(SearchGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		activity.search();
		return true;
	}

}
