/*
 * Applies a profile field edit once the server accepts it: on code "200" it shows the new value in
 * the given text view and stores it in the user store, and otherwise it shows the server message.
 * One callback is built per edit, with its view, value and key fixed.
 */
package com.braletra.beiji.app.activity;

import android.widget.TextView;

import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class FieldUpdateCallback implements StringCallback {
    final MineActivity activity;
    final TextView view;
    final String value;
    final String key;

    FieldUpdateCallback(MineActivity activity, TextView view, String value, String key) {
        this.activity = activity;
        this.view = view;
        this.value = value;
        this.key = key;
    }

    @Override
    public void onResponse(String response) {
        JSONObject object;
        try {
            object = new JSONObject(response);
            String code = object.getString("code");
            if (code.equals("200")) {
                view.setText(value);
                // The nickname is stored under "userName", the same key the login and
                // nickname-load callbacks write; any other key is stored unchanged.
                if (key.equals("nickname")) {
                    activity.userInfoStore.putString("userName", value);
                } else {
                    activity.userInfoStore.putString(key, value);
                }
            } else {
                ToastUtil.showToast(object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
