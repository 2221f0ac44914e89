/*
 * Logs out when the dialog's button1 is pressed: it clears all stored user info, sets result code
 * 3, broadcasts "ORDER_COMPLETED" and closes the profile screen. Other buttons do nothing.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;
import android.view.View;

import com.braletra.beiji.R;

class LogoutConfirmListener implements View.OnClickListener {
    final LogoutClickListener owner;

    LogoutConfirmListener(LogoutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button1) {
            owner.activity.userInfoStore.clear();// 清除用户登录的信息
            owner.activity.setResult(3);
            owner.activity.sendBroadcast(new Intent("ORDER_COMPLETED"));
            owner.activity.finish();
        }
    }
}
