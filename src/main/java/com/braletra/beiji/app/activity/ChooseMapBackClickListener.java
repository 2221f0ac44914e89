/*
 * Closes ChooseMapAddressActivity without calling setResult, so the caller gets the default
 * cancelled result.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

class ChooseMapBackClickListener implements View.OnClickListener {

    final ChooseMapAddressActivity activity;

    ChooseMapBackClickListener(ChooseMapAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
