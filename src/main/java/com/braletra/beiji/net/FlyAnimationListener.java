/*
 * Receives animation events for CartAnimator. It makes the flying image visible when the animation
 * starts and hides it when it ends. It then calls the owner's FinishListener, reading the field at
 * that moment, so a listener set during the animation is still called.
 */
package com.braletra.beiji.net;

import android.view.View;
import android.view.animation.Animation;

import com.braletra.beiji.app.costom.CircleImageView;

/**
 * 飞行动画监听器
 */
class FlyAnimationListener implements Animation.AnimationListener{
	final CircleImageView imageView;
	final CartAnimator owner;
	
	FlyAnimationListener(CartAnimator cartAnimator,CircleImageView view){
		owner = cartAnimator;
		imageView = view;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
	      // Hides the image first so it does not reappear at its start position once the set ends
	      // without filling after.
	      imageView.setVisibility(View.GONE);
	      if(owner.finishListener != null){
	    	  owner.finishListener.onFinish();
	      }
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {
	      imageView.setVisibility(View.VISIBLE);
	}
}
