package com.braletra.beiji.app.base;

import android.view.View;

/**
 * Click listener on the cart icon that opens the cart through openCartPanel.
 */
class CartIconClickListener implements View.OnClickListener {
    final BaseSpecialActivity activity;

    CartIconClickListener(BaseSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens unconditionally. Unlike the collapse listeners, it does not check panelOpen first.
        activity.openCartPanel();
    }
}
