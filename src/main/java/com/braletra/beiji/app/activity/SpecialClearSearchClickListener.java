/*
 * Clears SpecialActivity's search input through clearSearchInput, the same call a category tap
 * makes.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

class SpecialClearSearchClickListener implements View.OnClickListener {

    final SpecialActivity activity;

    SpecialClearSearchClickListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clearSearchInput();
    }
}
