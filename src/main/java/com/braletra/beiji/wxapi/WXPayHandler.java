/*
 * Handler that runs the payment activity's timed and asynchronous updates. Message 0, sent each
 * second by RefreshTask, recomputes the countdown text from server time and the order's title. On
 * expiry it stops the timer, shows a timeout dialog whose button exits, and disables the pay
 * button. Message 1 carries a payment result string whose status code is parsed and passed to
 * handlePayResult.
 */
package com.braletra.beiji.wxapi;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.pay.PayResultParser;
import com.braletra.beiji.util.DialogUtil;
import com.braletra.beiji.util.PriceUtils;

class WXPayHandler extends Handler
{
    final WXPayEntryActivity activity;

    WXPayHandler( WXPayEntryActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage( Message msg )
    {
        switch ( msg.what )
        {
            case 0:
                // The order's title is used as the end time for the remaining-time calculation.
                String orderEnd = activity.order.getTitle();
                String data = PriceUtils.getRemainingPaymentTime(BeiJiApp.getServerTimeText(), orderEnd );
                activity.countdownText.setText( data );
                // Expiry is detected only by this exact returned text. On every other tick the
                // button is re-enabled, which undoes PayClickListener's disable within a second.
                if( data.equals("支付时间已过期") )
                {
                    activity.timer.cancel();
                    Dialog dialog = DialogUtil.showDialog( activity, R.string.order_time_out, new int[]{ R.string.exit }, new ExitClickListener( this ) );
                    dialog.show();
                    activity.payButton.setClickable( false );
                }
                else
                {
                    activity.payButton.setClickable( true );
                }
                break;
            case 1:
                activity.payButton.setClickable( true );
                PayResultParser payResultParser = new PayResultParser((String) msg.obj );
                String statusCode = payResultParser.getResultCode();
                // parseInt throws NumberFormatException if the parsed status code is not numeric.
                activity.handlePayResult( Integer.parseInt(statusCode) );
                break;
        }
    }
}
