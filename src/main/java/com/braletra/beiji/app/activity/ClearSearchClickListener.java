/*
 * Resets the address search: it empties the search input, hides the result list, shows the
 * empty-state layout and closes the soft keyboard for the input's window.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final LocationAddressActivity activity;

    ClearSearchClickListener(LocationAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText(null);
        activity.searchResultList.setVisibility(View.GONE);
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.inputMethodManager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
    }
}
