/*
 * Opens the profile screen's photo popup when the avatar is tapped, leaving all the work to
 * MineActivity.showPhotoPopup.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final MineActivity activity;

    AvatarClickListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPhotoPopup();
    }
}
