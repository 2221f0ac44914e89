/*
 * Handles the first page reply of SpecialActivity. It stops the refresh spinner and loading
 * dialog. If the response parses into a CartSummary, it records the page count and minimum order
 * price, shows a padded placeholder banner while the real banner loads, and appends the categories
 * and goods. It keeps the first goods list as initialGoods and finishes with loadPriceInfo(false).
 */
package com.braletra.beiji.app.activity;

import android.view.View;
import android.widget.ImageView;

import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.util.DensityUtil;
import com.braletra.beiji.model.CartSummary;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.net.RequestHelper;

class SpecialPageCallback implements StringCallback {

    final SpecialActivity activity;

    SpecialPageCallback(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // 停止刷新
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.setRefreshing(false);
        }
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        CartSummary cart = ResponseParser.parseHomePage(response);
        if (cart != null) {
            activity.footerView.setVisibility(View.VISIBLE);
            activity.totalGoodsPages = cart.getPageCount();
            activity.updateFooter();
            activity.minOrderPrice = cart.getMinOrderPrice();

            // The placeholder is set before the download starts, so it stays until
            // SpecialImageCallback replaces it.
            activity.bannerImage.setImageResource(R.drawable.banner_defalt_ad);
            // 上下内边距为 10dp
            activity.bannerImage.setPadding(0, DensityUtil.dpToPx(10), 0, DensityUtil.dpToPx(10));
            activity.bannerImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // 头部广告位
            if (cart.getActivity() != null) {
                // The banner URL is read from the activity's title field. A null value or the text
                // "null" skips the download.
                String url = cart.getActivity().getTitle();
                if (url != null && !url.equals("null")) {
                    int height = (int) activity.getResources().getDimension(R.dimen.app_home_ad_height);
                    // The bitmap is requested at screen width and at the ad height dimension in
                    // pixels.
                    RequestHelper.loadBitmap(url, new SpecialImageCallback(this), BeiJiApp.screenWidth, height);
                }
            }

            // 分类列表
            activity.categoryList.addAll(cart.getCategories());
            activity.categoryAdapter.notifyDataSetChanged();

            // 商品列表
            activity.goodsItems.addAll(cart.getGoods());
            activity.searchAdapter.notifyDataSetChanged();

            // 保存最初的商品信息
            if (activity.initialGoods == null) {
                activity.initialGoods = cart.getGoods();
            }

            activity.footerContainer.setVisibility(View.VISIBLE);

            activity.loadPriceInfo(false);
        }
    }
}
