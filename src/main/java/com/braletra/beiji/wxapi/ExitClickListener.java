/*
 * Click listener for the order-timeout dialog that closes the payment activity through the
 * handler's reference to it.
 */
package com.braletra.beiji.wxapi;

import android.view.View;

class ExitClickListener implements View.OnClickListener
{
    final WXPayHandler handler;

    ExitClickListener( WXPayHandler handler )
    {
        this.handler = handler;
    }

    @Override
    public void onClick( View v )
    {
        handler.activity.finish();
    }
}
