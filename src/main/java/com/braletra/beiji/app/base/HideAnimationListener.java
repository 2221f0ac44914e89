package com.braletra.beiji.app.base;

import android.view.animation.Animation;

/**
 * Clears panelOpen as soon as the panel starts closing, so the collapse taps are ignored mid-slide.
 * The view cleanup runs only once the animation ends.
 */
class HideAnimationListener implements Animation.AnimationListener {
    final BaseSpecialActivity activity;

    HideAnimationListener(BaseSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.onPanelHidden();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.panelOpen = false;
    }
}
