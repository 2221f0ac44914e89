/*
 * Sets animating for the whole slide-in and starts DelayedRunnable so that onPanelShown runs about
 * 240 ms after the start. At the end it clears animating and sets panelOpen, which enables the
 * close taps.
 */
package com.braletra.beiji.app.base;

import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener {
    final BaseSpecialActivity activity;

    ShowAnimationListener(BaseSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.animating = false;
        activity.panelOpen = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.animating = true;
        new Thread(new DelayedRunnable(this)).start();
    }


}
