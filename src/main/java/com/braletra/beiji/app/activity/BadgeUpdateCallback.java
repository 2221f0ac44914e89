/*
 * Updates the home screen's cart badge from a cart reply: on code "200" it adds up the count of
 * every entry in "num_list" and shows the total, animated or not according to the flag given at
 * construction. Other codes show the reply's message.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

import java.util.List;
import java.util.Map;

import com.braletra.beiji.model.CartParams;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

class BadgeUpdateCallback implements StringCallback {
    final HomeActivity activity;
    final boolean animate;

    BadgeUpdateCallback(HomeActivity activity, boolean animate) {
        this.activity = activity;
        this.animate = animate;
    }

    @Override
    public void onResponse(String response) {
        Map<String, Object> result = ResponseParser.parseCart(response);
        if (result.get("code").equals("200")) {
            List<CartParams> cartParamsList = (List<CartParams>) result
                    .get("num_list");
            int count = 0;
            // A missing list leaves the count at 0, so the badge is still made visible showing
            // zero; entries with counts 2 and 3 give a badge of 5.
            if (cartParamsList != null) {
                for (CartParams cartParams : cartParamsList) {
                    count += cartParams.getCount();
                }
            }
            activity.badgeView.setVisibility(View.VISIBLE);
            if (animate) {
                activity.badgeView.setBadgeCount(count,true);
            } else {
                activity.badgeView.setBadgeCount(count);
            }
        } else {
            ToastUtil.showToast((String) result.get("msg"));
        }
    }
}
