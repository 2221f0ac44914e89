package com.braletra.beiji.app.activity;

import android.app.Dialog;
import android.view.View;

import com.braletra.beiji.util.DialogUtil;

class LogoutClickListener implements View.OnClickListener {
    final MineActivity activity;

    LogoutClickListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // These resource ids are the option buttons passed to the dialog.
        int[] ids = new int[]{2131099651, 2131099650};
        Dialog dialog = DialogUtil.createDialog(activity, 2131099723, ids,
                new LogoutConfirmListener(this));
        dialog.show();
    }
}
