/*
 * Handles the WeChat prepay reply. When code is "200", the XML in "body" is parsed into the
 * activity's payParams, copied into its PayReq and sent to WeChat. Any other code shows the server
 * message as a toast.
 */
package com.braletra.beiji.wxapi;

import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class WeChatPayCallback implements StringCallback {
    final WXPayEntryActivity activity;

    WeChatPayCallback(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        try {
            JSONObject resultJson = new JSONObject(result);
            if (resultJson.getString("code").equals("200")) {
                String body = resultJson.getString("body");
                if (body != null) {
                    activity.payParams = activity.parseXml(body);
                    activity.fillPayRequest();
                    activity.sendPayRequest();
                }
            } else {
                String msg = resultJson.getString("msg");
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            // JSON that does not parse, or a missing "code", "body" or "msg", is only logged; no
            // toast is shown.
            e.printStackTrace();
        }
    }
}
