/*
 * Toggles SpecialActivity's search panel, with searchVisible deciding whether this click hides it
 * or shows it.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

class SpecialToggleClickListener implements View.OnClickListener {

    final SpecialActivity activity;

    SpecialToggleClickListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.searchVisible) {
            activity.hideSearchPanel();
        } else {
            activity.showSearchPanel();
        }
    }
}
