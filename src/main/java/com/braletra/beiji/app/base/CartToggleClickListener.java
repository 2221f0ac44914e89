package com.braletra.beiji.app.base;

import android.view.View;

/**
 * Click listener on the cart icon that opens the cart through toggleCartPanel.
 */
class CartToggleClickListener implements View.OnClickListener {
    final BaseSpecialActivity activity;

    CartToggleClickListener(BaseSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleCartPanel();
    }
}
