package com.braletra.beiji.app.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.braletra.beiji.net.BitmapCallback;

/**
 * Puts a loaded bitmap into the banner view at a fixed index.
 */
class BannerImageCallback implements BitmapCallback {

	final BannerLoadCallback owner;
	final int index;

	BannerImageCallback(BannerLoadCallback bannerLoadCallback, int i) {
		owner = bannerLoadCallback;
		index = i;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		// Assumes the list still holds that index; a reload with fewer entries makes get throw.
		final ImageView item = (ImageView) owner.fragment.merchants.get(index);
		// Switches to CENTER_CROP so the real image fills the slot the placeholder sat centred in.
		item.setScaleType(ImageView.ScaleType.CENTER_CROP);
		item.setImageBitmap(bitmap);
	}

}
