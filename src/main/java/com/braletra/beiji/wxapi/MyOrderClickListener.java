/*
 * Click listener for the cancel-confirmation dialog that leaves the payment screen: it opens the
 * order list, broadcasts "refresh_order" and finishes the activity.
 */
package com.braletra.beiji.wxapi;

import android.content.Intent;
import android.view.View;

import com.braletra.beiji.R;
import com.braletra.beiji.app.activity.MyOrderActivity;

class MyOrderClickListener implements View.OnClickListener
{
    final WXPayEntryActivity activity;

    MyOrderClickListener( WXPayEntryActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        // Only the button with id button1 acts; a click on a view with any other id does nothing.
        if( v.getId() == R.id.button1 )
        {
            activity.startActivity(new Intent( activity, MyOrderActivity.class ) );
            activity.sendBroadcast( new Intent("refresh_order" ) );
            activity.finish();
        }
    }
}
