/*
 * Wired to ChooseMapAddressActivity's relocate button. Its only effect shown here is
 * hideSearchPanel, with no new location request.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

/**
 * The relocate button closes the search panel.
 */
class MapRelocateClickListener implements View.OnClickListener {

    final ChooseMapAddressActivity activity;

    MapRelocateClickListener(ChooseMapAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideSearchPanel();
    }
}
