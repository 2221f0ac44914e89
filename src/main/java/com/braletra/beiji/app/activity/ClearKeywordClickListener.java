/*
 * Clears the keyword search by emptying the shared nearbyItems list, refreshing its adapter and
 * blanking the input.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

class ClearKeywordClickListener implements View.OnClickListener {

    final ChooseMapAddressActivity activity;

    ClearKeywordClickListener(ChooseMapAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nearbyItems.clear();
        // The null check lets this run before any adapter has been set.
        if (activity.nearbyAdapter != null) {
            activity.nearbyAdapter.notifyDataSetChanged();
        }
        activity.keywordInput.setText(null);
    }
}
