/*
 * Closes the cart panel on a collapse tap only while panelOpen is true, so taps during either
 * slide animation are ignored.
 */
package com.braletra.beiji.app.base;

import android.view.View;

class CollapseButtonClickListener implements View.OnClickListener {
    final BaseSpecialActivity activity;

    CollapseButtonClickListener(BaseSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.panelOpen) {
            activity.hideCartPanel();
        }
    }
}
