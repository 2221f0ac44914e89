/*
 * Makes the goods fragment reload its cart counts whenever a broadcast it is registered for
 * arrives. GoodsFragment registers it for "market_refresh".
 */
package com.braletra.beiji.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

 class RefreshReceiver extends BroadcastReceiver {
    final GoodsFragment fragment;

     RefreshReceiver(GoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.fragment.loadCounts();
    }
}
