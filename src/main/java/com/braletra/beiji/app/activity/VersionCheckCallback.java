/*
 * Checks the server's version for the home screen: on code "200" it reads the new version and
 * remark, compares the version with the one saved in the "config" store, and opens the update
 * dialog only when they differ. Parse errors skip the check.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.net.PreferenceStore;
import com.braletra.beiji.net.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback implements StringCallback {
    final HomeActivity activity;

    VersionCheckCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            if ("200".equals(code)) {
                JSONObject body = jsonObject.getJSONObject("body");
                String newVersion = body.getString("android.version");
                String remark = body.getString("android.Remark");
                PreferenceStore configStore = new PreferenceStore(activity, "config");
                String oldVersion = configStore.getString("version");
                Intent intent = new Intent(activity, UpdateDialogActivity.class);
                intent.putExtra("remark", remark);
                intent.putExtra("version", newVersion);
                // The strings are compared exactly, so a server "1.2" against a stored "1.1" opens
                // the dialog, and so would "1.10" against "1.1".
                if (!newVersion.equals(oldVersion)) {
                    activity.startActivity(intent);
                }
                LogUtils.i(newVersion + "=" + oldVersion);
            }
        } catch (JSONException e) {
            // ignored
        }
    }
}
