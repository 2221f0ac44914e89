/*
 * Switches the map picker into keyword search. It clears the old keyword and the nearby results,
 * shows the search bar and result panel, and hides the nearby list. It then focuses the input and
 * raises the soft keyboard for it.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

import com.braletra.beiji.R;

class OpenSearchClickListener implements View.OnClickListener {

	final ChooseMapAddressActivity activity;
	
	OpenSearchClickListener(ChooseMapAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.keywordInput.setText(null);
		activity.nearbyItems.clear();
		activity.searchBar.setVisibility(View.VISIBLE);
		activity.resultPanel.setVisibility(View.VISIBLE);
		activity.findViewById(R.id.command_new_address_nearby).setVisibility(View.GONE);
		activity.keywordInput.requestFocus();
		activity.inputMethodManager.showSoftInput(activity.keywordInput, 0);
	}

}
