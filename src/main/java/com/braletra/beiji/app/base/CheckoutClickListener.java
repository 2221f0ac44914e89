/*
 * Handles clicks from the shop-closed dialog: a view with id button1 starts checkout through
 * goToCheckout, and every other id is ignored.
 */
package com.braletra.beiji.app.base;

import android.view.View;

import com.braletra.beiji.R;

class CheckoutClickListener implements View.OnClickListener {
    final BaseSpecialActivity activity;

    CheckoutClickListener(BaseSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                activity.goToCheckout();
                break;
            default:
                break;
        }
    }
}
