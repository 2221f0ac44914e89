/*
 * Loads the user's display name from an account info reply, shows it in the name view and stores
 * it under "userName"; without user info it shows the reply's message.
 */
package com.braletra.beiji.app.activity;

import java.util.Map;

import com.braletra.beiji.model.UserInfo;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

class NicknameLoadCallback implements StringCallback {
    final MineActivity activity;

    NicknameLoadCallback(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Map<String, Object> result = ResponseParser.parseUserInfo(response);
        UserInfo userInfo = (UserInfo) result.get("userInfo");
        if (userInfo != null) {
            String userNickName = userInfo.getNickname();//昵称
            // A null, empty or "null" nickname falls back to the mobile number, so an account
            // without a nickname shows its phone number instead.
            if (userNickName==null||userNickName.equals("null")||userNickName.equals("")){
                userNickName = userInfo.getMobile();
            }
            activity.nameText.setText(userNickName);
            activity.userInfoStore.putString("userName", userNickName);//昵称
        } else {
            ToastUtil.showToast((String) result.get("msg"));
        }
    }
}
