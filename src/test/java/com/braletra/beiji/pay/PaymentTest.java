package com.braletra.beiji.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

// A plain Application: paying needs none of the app's start-up.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentTest {

    @Test
    public void resultCodeIsAlwaysANumber() {
        assertEquals("9000", new PayResultParser("resultStatus={9000};memo={};result={a=\"1\"}").getResultCode());
        assertEquals("6001", new PayResultParser("resultStatus={6001};memo={取消};result={}").getResultCode());
        assertEquals("4000", new PayResultParser("resultStatus={};memo={}").getResultCode());
        assertEquals("4000", new PayResultParser("garbage").getResultCode());
        assertEquals("4000", new PayResultParser(null).getResultCode());
    }

    @Test
    public void paymentIsUnpaidUnlessTheTestSetsPaid() throws Exception {
        assertNotEquals("9000", pay());
        assertNotEquals("0", pay());
        PayTask.setPaidForTests(true);
        try {
            assertEquals("9000", pay());
        } finally {
            PayTask.setPaidForTests(false);
        }
    }

    /** Pays one order and returns the code the pay screen's handler reads from message 1. */
    private static String pay() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        final List<Message> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(Message.obtain(msg));
            }
        };
        OrderInfo info = new OrderInfo();
        info.setOrderId("20240601123456001");
        info.setTitle("12.5");
        PaymentService.create(activity, handler).showOrderSuccess(info);
        for (int i = 0; i < 500 && messages.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, messages.size());
        assertEquals(1, messages.get(0).what);
        return new PayResultParser((String) messages.get(0).obj).getResultCode();
    }
}
