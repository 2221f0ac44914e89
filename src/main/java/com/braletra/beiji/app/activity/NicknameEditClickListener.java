package com.braletra.beiji.app.activity;

import android.view.View;

import com.braletra.beiji.util.DialogUtil;

class NicknameEditClickListener implements View.OnClickListener {
    final MineActivity activity;

    NicknameEditClickListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is titled "修改昵称"; the false flag is passed to DialogUtil.
        DialogUtil.showInputDialog(activity, "修改昵称", false, new NicknameDialogListener(this)).show();
    }
}
