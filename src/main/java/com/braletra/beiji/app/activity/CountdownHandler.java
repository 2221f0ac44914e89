/*
 * Updates the login screen's verification-code button for the countdown driven by
 * CountdownRunnable. Message 1 shows the seconds left in the counting style, and any other message
 * makes the button clickable again and restores the normal style.
 */
package com.braletra.beiji.app.activity;

import android.os.Handler;
import android.os.Message;

import com.braletra.beiji.R;

class CountdownHandler extends Handler {
    final LoginActivity activity;

    CountdownHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // msg.obj holds the remaining seconds, so a value of 30 shows "30s重新获取".
            activity.requestCodeButton.setText(msg.obj + "s重新获取");
            activity.requestCodeButton.setTextColor(activity.getResources().getColor(R.color.white));
            activity.requestCodeButton.setBackgroundResource(R.drawable.bg_code_btn_counting);
        } else {
            activity.requestCodeButton.setClickable(true);
            activity.requestCodeButton.setText("");
            activity.requestCodeButton.setBackgroundResource(R.drawable.bg_code_btn_normal);
        }
    }
}
