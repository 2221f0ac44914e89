/*
 * Closes TuiHuoActivity from its back button without setting a result.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

class TuiHuoBackClickListener implements View.OnClickListener {

    final TuiHuoActivity activity;

    TuiHuoBackClickListener(TuiHuoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
