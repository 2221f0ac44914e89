package com.braletra.beiji.app.activity;

import android.graphics.Bitmap;

import com.braletra.beiji.net.BitmapCallback;
import com.braletra.beiji.net.ViewUtils2;

class AvatarCallback implements BitmapCallback {
    final MineActivity activity;

    AvatarCallback(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Saves the image to a fixed file name, replacing any earlier avatar file.
        ViewUtils2.saveBitmap(bitmap, "userLogo.jpg");
        activity.avatarView.setImageBitmap(bitmap);
    }
}
