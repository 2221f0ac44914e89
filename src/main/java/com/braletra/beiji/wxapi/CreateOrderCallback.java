/*
 * Handles the server reply to the order-state update sent when payType is 0. When code is "200",
 * it builds an OrderInfo from the activity's current order and gives it to the activity's payment
 * service. Any other code shows the server's message as a toast.
 */
package com.braletra.beiji.wxapi;

import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.pay.OrderInfo;
import com.braletra.beiji.util.ToastUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

class CreateOrderCallback implements StringCallback {
    final WXPayEntryActivity activity;

    CreateOrderCallback(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (code.equals("200")) {
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setDescription("示例商店");
                orderInfo.setCategory("周边特卖");
                // The title holds the amount rounded half-up to two places and printed as a
                // double, so trailing zeros drop: an amount of 3.0 gives "3.0", not "3.00".
                orderInfo.setTitle(String.valueOf(new BigDecimal(activity.order.getAmount()).setScale(2, RoundingMode.HALF_UP).doubleValue()));
                // The order id comes from the order's description field, the same value sent as
                // orderId in the request.
                orderInfo.setOrderId(activity.order.getDescription());
                activity.paymentService.showOrderSuccess(orderInfo);
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            // JSON that does not parse, or a reply missing "code" or "msg", ends here with a
            // generic failure toast.
            e.printStackTrace();
            ToastUtil.showToast("支付失败，请稍后重新尝试");
        }
    }
}
