/*
 * A tap on the cart icon inside the panel closes the panel, but only while panelOpen is true;
 * otherwise the tap does nothing.
 */
package com.braletra.beiji.app.base;

import android.view.View;

class PanelCartIconClickListener implements View.OnClickListener {
    final BaseSpecialActivity activity;

    PanelCartIconClickListener(BaseSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.panelOpen) {
            activity.hideCartPanel();
        }
    }
}
