/*
 * Runs when ClockPageChangeListener's cursor slide ends and highlights the tab for the activity's
 * currentPage. onPageSelected has already set that field to the new page by the time the slide
 * ends.
 */
package com.braletra.beiji.app.activity;

import android.view.animation.Animation;

class ClockAnimationListener implements Animation.AnimationListener {

    final ClockPageChangeListener parentListener;

    ClockAnimationListener(ClockPageChangeListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parentListener.activity.highlightTab(parentListener.activity.currentPage);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
