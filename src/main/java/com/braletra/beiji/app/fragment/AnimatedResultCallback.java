/*
 * Reacts to the result of a request made for one list row. On success it slides the row's view out
 * with the right_out animation, and ItemRemoveAnimListener removes the item once the animation
 * ends. On failure it shows the returned message as a toast.
 */
package com.braletra.beiji.app.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.braletra.beiji.R;
import com.braletra.beiji.net.ResultCallback;
import com.braletra.beiji.util.ToastUtil;

class AnimatedResultCallback implements ResultCallback {
	
	/**
	 * Position captured at creation and later handed to removeItem when the slide-out ends.
	 */
	int position;
	View itemView;
	CartMenuItemClickListener owner;

	AnimatedResultCallback(CartMenuItemClickListener owner, int position,
			View itemView) {
		this.owner = owner;
		this.position = position;
		this.itemView = itemView;
	}

	@Override
	public void onResult(boolean success, String msg) {
		if (success) {
			Animation anim = AnimationUtils.loadAnimation(owner.owner.getActivity(), R.anim.right_out);
			anim.setAnimationListener(new ItemRemoveAnimListener(this));
			itemView.startAnimation(anim);
		} else {
			ToastUtil.showToast(msg);
		}
	}

}
