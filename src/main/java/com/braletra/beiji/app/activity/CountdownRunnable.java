/*
 * Counts down 30 seconds, sending one message 1 per second to the login handler with the seconds
 * left, then a final empty message 0 that resets the button.
 */
package com.braletra.beiji.app.activity;

import android.os.Message;

class CountdownRunnable implements Runnable {
    final LoginActivity activity;

    CountdownRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = 1; i <= 30; i++) {
            // The remaining time runs from 30 down to 1: i = 1 gives 30 and i = 30 gives 1.
            int residue_time = 30 - i + 1;
            try {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = residue_time;
                activity.handler.sendMessage(msg);
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        activity.handler.sendEmptyMessage(0);
    }
}
