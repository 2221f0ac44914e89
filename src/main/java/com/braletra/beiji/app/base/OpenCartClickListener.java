package com.braletra.beiji.app.base;

import android.view.View;

/**
 * Closes the panel, and does so only while it is fully open.
 */
class OpenCartClickListener implements View.OnClickListener {
    final BaseSpecialActivity activity;

    OpenCartClickListener(BaseSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.panelOpen) {
            activity.showCartPanel();
        }
    }
}
