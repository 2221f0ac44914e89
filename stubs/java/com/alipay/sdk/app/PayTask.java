// Stands in for the Alipay SDK's com.alipay.sdk.app.PayTask (the SDK is not served here). No
// payment is made: it answers "cancelled by the user" (6001), which the app treats as not paid.
// Only a test's own call to setPaidForTests(true) makes it answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean paid;

    /**
     * The activity is ignored; no payment screen opens.
     */
    public PayTask(Activity activity) {
    }

    /**
     * For tests only: every later pay call answers paid (true) or unpaid (false).
     */
    public static void setPaidForTests(boolean paidForTests) {
        paid = paidForTests;
    }

    /**
     * Returns the raw result resultStatus={code};memo={text};result={details}.
     */
    public String pay(String payInfo, boolean showLoading) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + payInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={};result={}";
    }
}
