/*
 * Closes the address picker without a selection, setting result code 2, which differs from the
 * code 3 used when an address is picked.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final LocationAddressActivity activity;

    CancelClickListener(LocationAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(2);
        activity.finish();
    }
}
