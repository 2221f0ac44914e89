/*
 * Acts on the confirm dialog's buttons. Only the view with id button1 returns the prepared address
 * Intent with result code 2 and closes the map page, and any other button does nothing here.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;
import android.view.View;

import com.braletra.beiji.R;

class ConfirmDialogClickListener implements View.OnClickListener {

    final ConfirmAddressClickListener parentListener;
    final Intent intent;

    ConfirmDialogClickListener(ConfirmAddressClickListener parentListener, Intent intent) {
        this.parentListener = parentListener;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button1) {
            parentListener.activity.setResult(2, intent);
            parentListener.activity.finish();
        }
    }
}
