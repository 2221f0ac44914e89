/*
 * Handles the login reply: on code "200" it saves the account id, display name, picture URLs,
 * phone and gender to the user store. It then requests the cart endpoint with the device and
 * account ids and passes that reply to LoginSuccessCallback to finish login. Other codes show the
 * server message.
 */
package com.braletra.beiji.app.activity;

import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.model.UserInfo;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

import java.util.Map;

class LoginCallback implements StringCallback {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Map<String, Object> result = ResponseParser.parseUserInfo(response);
        String code = (String) result.get("code");// 返回的状态码
        if (code.equals("200")) {
            UserInfo userInfo = (UserInfo) result.get("userInfo");
            // The store is written before the cart request, so these values stay saved even if the
            // second step reports an error.
            activity.userInfoStore.putString("accountId", userInfo.getId());
            // A null nickname or the text "null" falls back to the mobile number as the display
            // name.
            if (userInfo.getNickname()==null||userInfo.getNickname().equals("null")) {
                activity.userInfoStore.putString("userName", userInfo.getMobile());
            }else{
                activity.userInfoStore.putString("userName", userInfo.getNickname());
            }
            activity.userInfoStore.putString("pic", userInfo.getPic());
            activity.userInfoStore.putString("picLarge", userInfo.getPicLarge());
            activity.userInfoStore.putString("phone", userInfo.getMobile());
            activity.userInfoStore.putString("sex", userInfo.getGenderName());
            // Built as the cart base URL plus the device id plus "&accountId=" plus the account
            // id, so the base URL must end exactly where the device id value belongs.
            String url = ApiUrls.cartCookieUrl
                    + BeiJiApp.deviceId + "&accountId="+userInfo.getId();
            RequestHelper.getRequest(activity, url, new LoginSuccessCallback(this),
                    "登录中...");
        } else {
            ToastUtil.showToast((String) result.get("msg"));
        }
    }

}
