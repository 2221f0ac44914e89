/*
 * Second step of the avatar update: it parses the account info reply, stores the returned picture
 * URL under "pic", saves the uploaded bitmap using that URL as its name, and shows the bitmap in
 * the avatar view.
 */
package com.braletra.beiji.app.activity;

import com.lidroid.xutils.util.LogUtils;

import java.util.Map;

import com.braletra.beiji.model.UserInfo;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.net.UiUtils;
import com.braletra.beiji.util.ToastUtil;

class AvatarUrlCallback implements StringCallback {
    final AvatarUploadCallback upload;

    AvatarUrlCallback(AvatarUploadCallback upload) {
        this.upload = upload;
    }

    @Override
    public void onResponse(String response) {
        Map<String, Object> result = ResponseParser.parseUserInfo(response);
        UserInfo userInfo = (UserInfo) result.get("userInfo");
        // Without a parsed user info nothing is stored or shown, and the reply's message appears
        // as a toast instead.
        if (userInfo != null) {
            LogUtils.i("------------图片url------------"
                    + userInfo.getPic());
            upload.activity.userInfoStore.putString("pic", userInfo.getPic());
            UiUtils.saveBitmap(upload.bitmap, userInfo.getPic());
            if (upload.bitmap != null)
                upload.activity.avatarView.setImageBitmap(upload.bitmap);
        } else {
            ToastUtil.showToast((String) result.get("msg"));
        }
    }
}
