package com.braletra.beiji.app.activity;

import com.braletra.beiji.net.FinishListener;

/**
 * Runs after sharing finishes and records the item through the activity's collect call with 1.
 */
class AddCartCallback implements FinishListener {
    final DetailCartClickListener detail;

    AddCartCallback(DetailCartClickListener detail) {
        this.detail = detail;
    }

    @Override
    public void onFinish() {
        detail.activity.collect(1);
    }
}
