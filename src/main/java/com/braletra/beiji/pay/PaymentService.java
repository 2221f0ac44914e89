package com.braletra.beiji.pay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;

/**
 * Pays an order through the payment SDK on a worker thread and hands the raw result to the
 * handler as message 1 (message 0 is the pay screen's countdown tick).
 */
public class PaymentService {

    private final Activity activity;
    private final Handler handler;

    private PaymentService(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public static PaymentService create(Activity activity, Handler handler) {
        return new PaymentService(activity, handler);
    }

    /**
     * Called once the server has accepted payment type 0 for the order: starts the payment.
     */
    public void showOrderSuccess(OrderInfo orderInfo) {
        // Each value goes between double quotes with no escaping. For example, orderId 42 and
        // title 0.01 give out_trade_no="42"&…&total_fee="0.01".
        final String payInfo = "out_trade_no=\"" + orderInfo.getOrderId()
                + "\"&subject=\"" + orderInfo.getDescription()
                + "\"&body=\"" + orderInfo.getCategory()
                + "\"&total_fee=\"" + orderInfo.getTitle() + "\"";
        // The SDK call blocks until the payment ends, so it must not run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(payInfo, true);
                // The message goes to the handler's own thread, so the result is handled there,
                // not on this worker.
                handler.sendMessage(handler.obtainMessage(1, result));
            }
        }).start();
    }
}
