/*
 * Click listener that sends any click to the payment activity's cancel-confirmation dialog; the
 * activity uses it as its title-bar back action.
 */
package com.braletra.beiji.wxapi;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
    final WXPayEntryActivity activity;

    CancelClickListener( WXPayEntryActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.showCancelDialog();
    }
}
