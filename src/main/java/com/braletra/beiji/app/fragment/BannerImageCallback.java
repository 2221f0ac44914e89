package com.braletra.beiji.app.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.braletra.beiji.net.BitmapCallback;

/**
 * Puts a loaded bitmap into the banner view that sat at the index when its load started.
 */
class BannerImageCallback implements BitmapCallback {

	final BannerLoadCallback owner;
	final int index;
	// Taken when the load starts, so a late bitmap goes to its own banner even after a reload.
	final ImageView item;

	BannerImageCallback(BannerLoadCallback bannerLoadCallback, int i) {
		owner = bannerLoadCallback;
		index = i;
		item = (ImageView) owner.fragment.bannerViews.get(index);
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		// Switches to CENTER_CROP so the real image fills the slot the placeholder sat centred in.
		item.setScaleType(ImageView.ScaleType.CENTER_CROP);
		item.setImageBitmap(bitmap);
	}

}
