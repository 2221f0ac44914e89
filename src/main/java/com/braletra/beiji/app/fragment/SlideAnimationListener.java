/*
 * Once the animation ends, calls the fragment's slideIndicator with the index fixed at
 * construction. Animation start and repeat events are ignored.
 */
package com.braletra.beiji.app.fragment;

import android.view.animation.Animation;

class SlideAnimationListener implements Animation.AnimationListener {
    final HomeFragment fragment;
    final int index;

    SlideAnimationListener(HomeFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public void onAnimationEnd(Animation animation) {
        this.fragment.slideIndicator(this.index);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
