/*
 * Clears the home screen's exitPressed flag on every message it receives, ignoring the message
 * content.
 */
package com.braletra.beiji.app.activity;

import android.os.Handler;
import android.os.Message;

class ResetFlagHandler extends Handler {
    final HomeActivity activity;

    ResetFlagHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.exitPressed = false;
    }
}
