/*
 * Click listener for the pay button that disables the button and starts the payment path matching
 * the activity's payType.
 */
package com.braletra.beiji.wxapi;

import android.view.View;

class PayClickListener implements View.OnClickListener
{
    final WXPayEntryActivity activity;

    PayClickListener( WXPayEntryActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        // Disabled first so repeated taps send no duplicate requests; onResp, handler message 1 or
        // the next countdown tick re-enables it. A payType other than 0, 1 or 2 sends no request.
        activity.payButton.setClickable( false );
        switch ( activity.payType )
        {
            case 0:
                activity.startOrderPayment();
                break;
            case 1:
                activity.startWeChatPay();
                break;
            case 2:
                activity.startLaterPay();
                break;
        }
    }
}
