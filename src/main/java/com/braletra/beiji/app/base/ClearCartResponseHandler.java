/*
 * Handles the clear-cart reply: a string code of "200" closes the cart panel and reloads the price
 * info without badge animation, and any other code shows the server's msg as a toast.
 */
package com.braletra.beiji.app.base;

import org.json.JSONException;
import org.json.JSONObject;

import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

class ClearCartResponseHandler implements StringCallback {
    final ClearCartConfirmListener parent;

    ClearCartResponseHandler(ClearCartConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String returnCode = json.getString("code");
            if (returnCode.equals("200")) {
                parent.parent.activity.hideCartPanel();
                parent.parent.activity.loadPriceInfo(false);
            } else {
                ToastUtil.showToast(json.getString("msg"));
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing code or msg field only prints the stack trace; the UI is
            // left unchanged.
            e.printStackTrace();
        }

    }
}
