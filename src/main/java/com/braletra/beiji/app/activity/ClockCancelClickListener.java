/*
 * Closes ClockActivity with result code 4, the same code a time pick uses. A caller can tell a
 * cancel from a pick only by the missing sendTime extra.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;
import android.view.View;

// 取消时返回空数据
class ClockCancelClickListener implements View.OnClickListener {

    final ClockActivity activity;

    ClockCancelClickListener(ClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(4, new Intent());
        activity.finish();
    }
}
