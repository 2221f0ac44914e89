/*
 * Runs on its own thread, sleeping 240 ms and then posting PanelShownRunnable to the activity's
 * uiHandler so onPanelShown executes on the main thread; an interrupt skips the post.
 */
package com.braletra.beiji.app.base;

class DelayedRunnable implements Runnable {
    final ShowAnimationListener parent;

    DelayedRunnable(ShowAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(240);
            parent.activity.uiHandler.post(new PanelShownRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
