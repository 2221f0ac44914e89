/*
 * First step of clearing the cart. With a network connection it shows a confirm dialog whose
 * clicks go to ClearCartConfirmListener; otherwise it shows a no-network toast and sends nothing.
 */
package com.braletra.beiji.app.base;

import android.app.Dialog;
import android.view.View;

import com.braletra.beiji.R;
import com.braletra.beiji.util.DialogUtil;
import com.braletra.beiji.util.NetworkUtil;
import com.braletra.beiji.util.ToastUtil;

class ClearCartClickListener implements View.OnClickListener {
    final BaseSpecialActivity activity;

    ClearCartClickListener(BaseSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.isNetworkAvailable()) {
            String msg = "确定要清空购物车吗？";
            // The confirm listener reaches the activity through this object's activity field.
            Dialog dialog = DialogUtil.createDialog(
                    activity,
                    msg,
                    new int[]{R.string.sure,
                            R.string.cancel},
                    new ClearCartConfirmListener(this));
            dialog.show();
        } else {
            ToastUtil.showToast(R.string.toast_no_network);
        }

    }
}
