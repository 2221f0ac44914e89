/*
 * Closes the address picker when tapped without setting a result, unlike the cancel listener,
 * which sets code 2.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final LocationAddressActivity activity;

    FinishClickListener(LocationAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
