/*
 * Timer task that sends message 0 to the activity's handler, so the countdown update runs on the
 * handler's thread and not on the timer thread.
 */
package com.braletra.beiji.wxapi;

import java.util.TimerTask;

class RefreshTask extends TimerTask
{
    final WXPayEntryActivity activity;

    RefreshTask( WXPayEntryActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.handler.sendEmptyMessage( 0 );
    }
}
