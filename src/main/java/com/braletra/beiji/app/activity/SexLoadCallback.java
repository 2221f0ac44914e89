/*
 * Loads the user's gender from an account info reply, shows its name in the sex view and stores it
 * under "sex", the key LoginCallback also writes at login; without user info it shows the reply's
 * message.
 */
package com.braletra.beiji.app.activity;

import java.util.Map;

import com.braletra.beiji.model.UserInfo;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

class SexLoadCallback implements StringCallback {
    final MineActivity activity;

    SexLoadCallback(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Map<String, Object> result = ResponseParser.parseUserInfo(response);
        UserInfo userInfo = (UserInfo) result.get("userInfo");
        if (userInfo != null) {
            activity.sexText.setText(userInfo.getGenderName());
            activity.userInfoStore.putString("sex", userInfo.getGenderName());// 性别
        } else {
            ToastUtil.showToast((String) result.get("msg"));
        }
    }
}
