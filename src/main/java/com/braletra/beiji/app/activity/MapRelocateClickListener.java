package com.braletra.beiji.app.activity;

import android.view.View;

/**
 * Relocate button reopens the search panel.
 */
class MapRelocateClickListener implements View.OnClickListener {

    final ChooseMapAddressActivity activity;

    MapRelocateClickListener(ChooseMapAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showSearchPanel();
    }
}
