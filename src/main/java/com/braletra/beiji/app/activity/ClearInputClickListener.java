/*
 * Clears the login screen's phone number field when tapped; nothing else on the screen changes.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ClearInputClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneEditText.setText("");
    }
}
