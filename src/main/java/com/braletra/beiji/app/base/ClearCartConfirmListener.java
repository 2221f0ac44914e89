/*
 * Sends the clear-cart request after the confirm dialog's button1 is clicked; other buttons do
 * nothing. The response goes to ClearCartResponseHandler, which reaches the activity back through
 * this listener.
 */
package com.braletra.beiji.app.base;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.net.RequestHelper;

class ClearCartConfirmListener implements View.OnClickListener {
    final ClearCartClickListener parent;

    ClearCartConfirmListener(ClearCartClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                // The URL carries the account id with type 0 for a logged-in user, or the device
                // id with type 1 for a guest.
                String url = ApiUrls.cartDeleteUrl;
                if (BeiJiApp.isLoggedIn()) {
                    url += BeiJiApp.accountId + "&type=0";
                } else {
                    url += BeiJiApp.deviceId + "&type=1";
                }
                LogUtils.i("-----------清空购物车-----------" + url);
                RequestHelper.getRequest(parent.activity, url, new ClearCartResponseHandler(this), "清空购物车...");
                break;
            default:
                break;
        }
    }
}
