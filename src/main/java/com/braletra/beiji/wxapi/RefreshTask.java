package com.braletra.beiji.wxapi;

import java.util.TimerTask;

class RefreshTask extends TimerTask
{
    final WXPayEntryActivity activity;

    RefreshTask( WXPayEntryActivity w )
    {
        activity = w;
    }

    @Override
    public void run()
    {
        activity.handler.sendEmptyMessage( 0 );
    }
}
