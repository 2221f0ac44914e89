/*
 * Handles the reply to an avatar upload: on code "200" it requests the current account's info with
 * a progress message and passes that reply to AvatarUrlCallback; other codes show the server
 * message. The bitmap given at construction is kept so the follow-up callback can save and display
 * it.
 */
package com.braletra.beiji.app.activity;

import android.graphics.Bitmap;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadCallback implements StringCallback {
    final MineActivity activity;
    final Bitmap bitmap;

    AvatarUploadCallback(MineActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(
                    response);
            // The account URL is the accounts base address with the global account id appended.
            String userInfo_url = ApiUrls.accountsUrl + BeiJiApp.accountId;
            LogUtils.i("--------userInfo_url----------"
                    + userInfo_url);
            String code = object.getString("code");
            if (code.equals("200")) {
                RequestHelper.getRequest(activity, userInfo_url, new AvatarUrlCallback(this),
                        "设置中...");
            } else {
                ToastUtil.showToast(object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
