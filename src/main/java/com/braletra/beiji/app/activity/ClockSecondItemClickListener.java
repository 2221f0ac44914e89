/*
 * Handles a tap on ClockActivity's second time list. Row positions index straight into the static
 * CompleteOrderActivity.sendTimesAll, so that list has to match the rows shown.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braletra.beiji.model.LoginCredentials;

/**
 * Same as ClockItemClickListener, but reads sendTimesAll for the second list.
 */
class ClockSecondItemClickListener implements AdapterView.OnItemClickListener {

    final ClockActivity activity;

    ClockSecondItemClickListener(ClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("sendTime", ((LoginCredentials) CompleteOrderActivity.sendTimesAll.get(position)).getTime());
        // 当前选中的页签序号
        intent.putExtra("timeType", activity.currentPage);
        // Result code 4 is shared with the first list and the cancel button, so the caller tells
        // them apart only by the sendTime and timeType extras.
        activity.setResult(4, intent);
        activity.finish();
    }
}
