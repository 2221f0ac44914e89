/*
 * Posted to uiHandler by DelayedRunnable; it calls onPanelShown on the main thread.
 */
package com.braletra.beiji.app.base;

class PanelShownRunnable implements Runnable {
    final DelayedRunnable parent;

    PanelShownRunnable(DelayedRunnable delayedRunnable) {
        this.parent = delayedRunnable;
    }

    @Override
    public void run() {
        parent.parent.activity.onPanelShown();
    }
}
