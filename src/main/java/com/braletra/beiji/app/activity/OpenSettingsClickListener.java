package com.braletra.beiji.app.activity;

import android.view.View;

class OpenSettingsClickListener implements View.OnClickListener {
    final MineActivity activity;

    OpenSettingsClickListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button opens the photo popup, despite its name.
        activity.showPhotoPopup();
    }
}
