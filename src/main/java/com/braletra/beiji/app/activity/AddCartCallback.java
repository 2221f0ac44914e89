package com.braletra.beiji.app.activity;

import com.braletra.beiji.net.FinishListener;

/**
 * Runs after the fly-to-cart animation finishes and adds the item through the activity's editCart
 * call with 1.
 */
class AddCartCallback implements FinishListener {
    final DetailCartClickListener detail;

    AddCartCallback(DetailCartClickListener detail) {
        this.detail = detail;
    }

    @Override
    public void onFinish() {
        detail.activity.editCart(1);
    }
}
