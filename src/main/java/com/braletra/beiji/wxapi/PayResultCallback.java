/*
 * Handles the server reply to the order-state update sent for payType 2. When code is "200", it
 * shows a success toast, opens the order list, broadcasts "refresh_order" so other screens reload,
 * and closes the payment activity. Any other code shows the server message.
 */
package com.braletra.beiji.wxapi;

import android.content.Intent;

import com.braletra.beiji.R;
import com.braletra.beiji.app.activity.MyOrderActivity;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PayResultCallback implements StringCallback {
    final WXPayEntryActivity activity;

    PayResultCallback(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (code.equals("200")) {
                ToastUtil.showToast(R.string.tip_order_create_success);
                activity.startActivity(new Intent(activity, MyOrderActivity.class));
                activity.sendBroadcast(new Intent("refresh_order"));
                activity.finish();
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
