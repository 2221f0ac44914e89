/*
 * Receives a loaded avatar bitmap, hands it to UiUtils.saveBitmap under the name userLogo.jpg,
 * then shows it in the profile screen's avatar view.
 */
package com.braletra.beiji.app.activity;

import android.graphics.Bitmap;

import com.braletra.beiji.net.BitmapCallback;
import com.braletra.beiji.net.UiUtils;

class AvatarCallback implements BitmapCallback {
    final MineActivity activity;

    AvatarCallback(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        UiUtils.saveBitmap(bitmap, "userLogo.jpg");
        activity.avatarView.setImageBitmap(bitmap);
    }
}
