/*
 * Handles the about screen's version-check reply by parsing the JSON and, when its code is "200",
 * opening the update dialog activity with the new version and remark from the body. Unlike the
 * home screen's check, it opens the dialog without comparing against any stored version.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;

import com.braletra.beiji.net.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AboutVersionCallback implements StringCallback {
    final AboutActivity activity;

    AboutVersionCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            if ("200".equals(code)) {
                JSONObject body = jsonObject.getJSONObject("body");
                // The dotted keys are read as literal names on body, not as a nested path; a
                // missing key throws JSONException, and the dialog is then skipped.
                String newVersion = body.getString("android.version");
                String remark = body.getString("android.Remark");
                Intent mIntent = new Intent(activity, UpdateDialogActivity.class);
                mIntent.putExtra("version", newVersion);
                mIntent.putExtra("remark", remark);
                activity.startActivity(mIntent);
            }
        } catch (JSONException e) {
            // ignored
        }
    }
}
