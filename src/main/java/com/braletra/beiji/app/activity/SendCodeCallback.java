/*
 * Reports the result of a verification-code request: code "200" shows a sent confirmation, other
 * codes show the server message, and an unparsable reply shows the network-error hint.
 */
package com.braletra.beiji.app.activity;

import com.braletra.beiji.R;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeCallback implements StringCallback {
    final LoginActivity activity;

    SendCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            String code = jsonObj.getString("code");
            // optString gives an empty string when "msg" is missing, so only a missing "code"
            // throws here.
            String msg = jsonObj.optString("msg");
            if (code.equals("200")) {
                ToastUtil.showToast("验证码已发送，请查收");
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(R.string.hint_network_exception);
        }
    }
}
