/*
 * Click listener that finishes the BaseActivity it was built with; bindBackButton attaches it to
 * the back button.
 */
package com.braletra.beiji.app.base;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
    final BaseActivity activity;

    FinishActivityListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
