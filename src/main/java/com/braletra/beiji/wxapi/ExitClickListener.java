package com.braletra.beiji.wxapi;

import android.view.View;

class ExitClickListener implements View.OnClickListener
{
    final WXPayHandler handler;

    ExitClickListener( WXPayHandler l )
    {
        handler = l;
    }

    @Override
    public void onClick( View v )
    {
        handler.activity.finish();
    }
}
