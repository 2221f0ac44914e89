/*
 * Click listener that finishes its BaseFragmentActivity; BaseFragmentActivity.bindBackButton
 * installs it on the back button, replacing any earlier listener.
 */
package com.braletra.beiji.app.base;

import android.view.View;

class FinishFragmentActivityListener implements View.OnClickListener {
    final BaseFragmentActivity activity;

    FinishFragmentActivityListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
