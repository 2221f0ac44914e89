/*
 * Reacts to three broadcast actions on the home screen: one switches back to the first fragment,
 * one reloads the cart badge with optional animation, and one moves the badge count up or down by
 * one locally.
 */
package com.braletra.beiji.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.util.LogUtils;

class HomeReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    HomeReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("BACK_HOME_FRAGMENT")) {
            LogUtils.i("-----返回首页-------");
            activity.showFragment(0);
        }
        if (intent.getAction().equals("refreshCount")) {
            boolean needAnimate = intent.getBooleanExtra("isNeedAnim", false);
            activity.refreshCartBadge(needAnimate);
        }
        if (intent.getAction().equals("com.braletra.dyh.gridtospec_flag")) {
            // The "flag" extra must be present as a Boolean; true adds one and false removes one,
            // so a badge of 4 becomes 5 or 3, always animated.
            boolean increase = (boolean) intent.getExtras().get("flag");
            int count = activity.badgeView.getBadgeCount();
            if (increase) {
                count++;
            } else {
                count--;
            }
            activity.badgeView.setBadgeCount(count,true);
        }
    }
}
