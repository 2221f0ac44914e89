/*
 * Finishes login after the cart request: on code "200" it broadcasts "ORDER_COMPLETED" and closes
 * the login screen. Other codes show the message, and an unparsable reply shows the network-error
 * hint.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;

import com.braletra.beiji.R;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LoginSuccessCallback implements StringCallback {
    final LoginCallback login;

    LoginSuccessCallback(LoginCallback login) {
        this.login = login;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // get returns the raw value, so the code must arrive as the JSON string "200" to count
            // as success.
            if (jsonObject.get("code").equals("200")) {
                login.activity.sendBroadcast(new Intent("ORDER_COMPLETED"));
                login.activity.finish();
            } else {
                ToastUtil.showToast((String) jsonObject.get("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(R.string.hint_network_exception);
        }
    }
}
