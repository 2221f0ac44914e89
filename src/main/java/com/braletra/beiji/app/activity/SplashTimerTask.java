/*
 * Leaves the splash screen when the timer fires: it opens the welcome screen on first start or
 * after a version change and the home screen otherwise, then records the current version and
 * finishes the splash activity.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
    final SplashActivity activity;

    SplashTimerTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean startState = activity.configStore.getBoolean("start_state");
        String version = activity.configStore.getString("version");
        Intent intent = new Intent();
        // For example, a stored "1.0" with app version "1.1" goes to welcome, while matching
        // versions with start_state true go home.
        if (version == null || version.equals("null") || version.equals("") || !version.equals(activity.getVersionName()) || !startState) {
            activity.configStore.putBoolean("start_state", true);
            intent.setClass(activity, WelcomeActivity.class);
        } else {
            intent.setClass(activity, HomeActivity.class);
        }
        activity.configStore.setVersion(activity.getVersionName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
