/*
 * Applies a cart price response to BaseSpecialActivity. On a "200" code it updates inBusiness,
 * merges the items into any existing adapter, notifies the cart listener, recomputes cartCount,
 * refreshes the badge and finally the price bar. Any other code shows msg as a toast.
 */
package com.braletra.beiji.app.base;

import com.braletra.beiji.model.CartParams;
import com.braletra.beiji.model.Location;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

import java.util.List;
import java.util.Map;

class PriceResponseHandler implements StringCallback {
    final BaseSpecialActivity activity;
    final boolean animate;

    PriceResponseHandler(BaseSpecialActivity activity, boolean animate) {
        this.activity = activity;
        this.animate = animate;
    }

    @Override
    public void onResponse(String response) {
        Map<String, Object> parsedMap = ResponseParser.parseCart(response);
        if (parsedMap.get("code").equals("200")) {
            activity.inBusiness = (Boolean) parsedMap.get("inBusiness");
            List<CartParams> items = (List<CartParams>) parsedMap.get("num_list");
            // 同步购物车列表
            if (activity.cartAdapter != null) {
                activity.cartAdapter.mergeItems(items);
            }
            if (activity.cartListListener != null) {
                activity.cartListListener.onListUpdated(items);
            }
            // 获取购物车中的项目数量
            activity.cartCount = 0;
            // Example: items with counts 2 and 3 give cartCount 5, replacing any local increment
            // made by CartActionReceiver.
            for (CartParams item : items) {
                activity.cartCount += item.getCount();
            }
            // 刷新购物车小角标
            activity.updateCartBadge(animate);
            Location merchant = (Location) parsedMap.get("merchant");
            // With no merchant the total stays 0, so updatePriceBar shows the threshold text
            // unless minOrderPrice is negative.
            double total = 0;
            if (merchant != null) {
                // 起送价不为-1时更新商家起送价
                if (activity.minOrderPrice != -1) {
                    // minOrderPrice comes from the merchant's longitude field; once it holds -1 it
                    // is never overwritten here.
                    activity.minOrderPrice = merchant
                            .getLongitude();
                }
                // 购物车当前总零售价
                total = merchant.getLatitude();
            }

            activity.updatePriceBar(total);
        } else {
            ToastUtil.showToast((String) parsedMap.get("msg"));
        }

    }
}
