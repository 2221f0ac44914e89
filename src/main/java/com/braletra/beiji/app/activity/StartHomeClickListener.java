/*
 * Leaves WelcomeActivity for HomeActivity and finishes itself, so pressing back from the home
 * screen does not return to the welcome screen.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;
import android.view.View;

class StartHomeClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    StartHomeClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // 清除任务栈中 HomeActivity 之上的活动
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
