/*
 * Asks the user to confirm logout with a dialog that shows the logout alert and sure/cancel
 * buttons, and hands the choice to LogoutConfirmListener, which does the actual logout.
 */
package com.braletra.beiji.app.activity;

import android.app.Dialog;
import android.view.View;

import com.braletra.beiji.R;
import com.braletra.beiji.util.DialogUtil;

class LogoutClickListener implements View.OnClickListener {
    final MineActivity activity;

    LogoutClickListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int[] ids = new int[]{R.string.sure, R.string.cancel};
        Dialog dialog = DialogUtil.createDialog(activity, R.string.logout_alert, ids,
                new LogoutConfirmListener(this));
        dialog.show();
    }
}
