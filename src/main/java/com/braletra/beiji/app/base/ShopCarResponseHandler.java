/*
 * Handles the cart detail reply that openCartPanel requests. On a "200" code with a shopCar object
 * it installs a new CartAdapter on goodsList, sizes the panel and starts the show animation. A 200
 * reply without shopCar leaves the panel closed, and other codes show msg as a toast.
 */
package com.braletra.beiji.app.base;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.app.adapter.CartAdapter;
import com.braletra.beiji.model.FilterState;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

import java.util.Map;

class ShopCarResponseHandler implements StringCallback {
    final BaseSpecialActivity activity;

    ShopCarResponseHandler(BaseSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Map<String, Object> shopCarMap = ResponseParser.parseShopCart(response);
        if (shopCarMap.get("code").equals("200")) {


            FilterState shopCar = (FilterState) shopCarMap.get("shopCar");
            if (shopCar != null) {
                // The panel keeps its layout space so that
                // adjustListHeight can measure it before the animation starts.
                activity.cartPanel.setVisibility(View.INVISIBLE);

                activity.inBusiness = shopCar.isInBusiness();
                LogUtils.i("----是否首单---" + shopCar.isFirstFree());
                // A new adapter replaces the old one on each open, and the activity keeps it so
                // PriceResponseHandler can merge later price updates into it.
                CartAdapter cartAdapter = new CartAdapter(
                        activity, shopCar.getGoods(),
                        activity.goodsList);
                activity.cartAdapter = cartAdapter;
                activity.goodsList.setAdapter(cartAdapter);
                // Runs after setAdapter so the measured list height reflects the new items.
                activity.adjustListHeight();
                activity.cartPanel.startAnimation(activity.showAnimation);
            }
        } else
            ToastUtil.showToast((String) shopCarMap.get("msg"));

    }
}
