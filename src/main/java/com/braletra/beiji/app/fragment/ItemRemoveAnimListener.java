/*
 * Finishes a row removal: when the slide-out animation ends, it calls removeItem on the owner of
 * the callback's listener with the stored position.
 */
package com.braletra.beiji.app.fragment;

import android.view.animation.Animation;

class ItemRemoveAnimListener implements Animation.AnimationListener {
	
	AnimatedResultCallback owner;

	ItemRemoveAnimListener(AnimatedResultCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.owner.owner.removeItem(owner.position);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
