package com.braletra.beiji.wxapi;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
    final WXPayEntryActivity activity;

    CancelClickListener( WXPayEntryActivity l )
    {
        activity = l;
    }

    @Override
    public void onClick( View v )
    {
        activity.showCancelDialog();
    }
}
