/*
 * Settles the cart from the price bar: an open shop goes to goToCheckout, and a closed one shows
 * the shop_closed_alert dialog, whose button1 also leads to checkout through
 * CheckoutClickListener.
 */
package com.braletra.beiji.app.base;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;

class SettleClickListener implements View.OnClickListener {
    final BaseSpecialActivity activity;

    SettleClickListener(BaseSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 根据商家是否营业判断跳转到商品结算页面或显示不营业Dialog
        LogUtils.i("----是否营业中---" + activity.inBusiness);
        if (activity.inBusiness) {
            activity.goToCheckout();
        } else {
            String msg = activity.getResources().getString(
                    R.string.shop_closed_alert);
            activity.showConfirmDialog(msg, R.string.sure,
                    R.string.look_again);
        }

    }
}
