/*
 * Passes the raw order preview response string to CompleteOrderActivity.showOrderPreview without
 * parsing it here.
 */
package com.braletra.beiji.app.activity;

import com.braletra.beiji.net.StringCallback;

class CompleteOrderCallback implements StringCallback {

    final CompleteOrderActivity activity;

    CompleteOrderCallback(CompleteOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.showOrderPreview(response);
    }
}
