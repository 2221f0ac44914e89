/*
 * Handles a tap on ClockActivity's first time list. It reads the send time from the static
 * CompleteOrderActivity.sendTimes list by row position, so that list must be filled and must match
 * the rows shown.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braletra.beiji.model.LoginCredentials;

/**
 * Returns the chosen time from sendTimes and the current tab with result code 4.
 */
class ClockItemClickListener implements AdapterView.OnItemClickListener {

    final ClockActivity activity;

    ClockItemClickListener(ClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The list holds LoginCredentials objects, and only getTime() is used.
        intent.putExtra("sendTime", ((LoginCredentials) CompleteOrderActivity.sendTimes.get(position)).getTime());
        // 当前选中的页签序号
        intent.putExtra("timeType", activity.currentPage);
        activity.setResult(4, intent);
        activity.finish();
    }
}
