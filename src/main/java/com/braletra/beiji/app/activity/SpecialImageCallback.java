/*
 * Puts a loaded banner bitmap into SpecialActivity's bannerImage and undoes the placeholder look
 * set by SpecialPageCallback. Padding goes to zero and the image is center-cropped to fill the
 * view.
 */
package com.braletra.beiji.app.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.braletra.beiji.net.BitmapCallback;

class SpecialImageCallback implements BitmapCallback {

    final SpecialPageCallback parentListener;

    SpecialImageCallback(SpecialPageCallback parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        parentListener.activity.bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        parentListener.activity.bannerImage.setPadding(0, 0, 0, 0);
        parentListener.activity.bannerImage.setImageBitmap(bitmap);
    }
}
