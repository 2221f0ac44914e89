/*
 * Turns the three broadcasts BaseSpecialActivity registers for into calls on that activity: a
 * count change, closing the cart panel, or resizing it.
 */
package com.braletra.beiji.app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class CartActionReceiver extends BroadcastReceiver {
    final BaseSpecialActivity activity;

    CartActionReceiver(BaseSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();

        if (action.equals("com.braletra.dyh.gridtospec_flag")) {
            // The local increment or decrement lasts only until the price response arrives, since
            // PriceResponseHandler recomputes cartCount from the server items on a 200 code.
            boolean add = (Boolean) bundle.get("flag");
            if (add)
                activity.cartCount++;
            else
                activity.cartCount--;
            activity.loadPriceInfo(true);
        }

        if (action.equals("closeGouWuChe")) {
            // 关闭购物车
            activity.hideCartPanel();
        }

        if (action.equals("setGouWuDaiHeight")) {
            activity.adjustListHeight();
        }
    }
}
