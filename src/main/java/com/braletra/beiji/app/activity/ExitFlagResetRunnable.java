/*
 * Sleeps two seconds on the calling thread, then sends empty message 0 to the home activity's
 * handler; an interrupt skips the message.
 */
package com.braletra.beiji.app.activity;

class ExitFlagResetRunnable implements Runnable {
    final HomeActivity activity;

    ExitFlagResetRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            activity.handler.sendEmptyMessage(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
