/*
 * Receives a downloaded avatar for MineFragment, saves it under the same path MineFragment later
 * passes to UiUtils.getCachedBitmap, then shows it in the avatar view.
 */
package com.braletra.beiji.app.fragment;

import android.graphics.Bitmap;

import com.braletra.beiji.net.BitmapCallback;
import com.braletra.beiji.net.UiUtils;

class AvatarLoadCallback implements BitmapCallback {
	final MineFragment fragment;
	final String avatarName;

	AvatarLoadCallback(MineFragment fragment, String avatarName) {
		this.fragment = fragment;
		this.avatarName = avatarName;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		UiUtils.saveBitmap(bitmap, avatarName);
		fragment.avatarView.setImageBitmap(bitmap);
	}
}
