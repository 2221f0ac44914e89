/*
 * When the cart list changes, passes the product list to both SpecialActivity adapters, the
 * category goods and the search results, so each can update its per-item counts.
 */
package com.braletra.beiji.app.activity;

import java.util.List;

import com.braletra.beiji.app.base.CartListListener;

class ProductListCallback implements CartListListener {

    final SpecialActivity activity;

    ProductListCallback(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListUpdated(List products) {
        activity.goodsAdapter.updateCounts(products);
        activity.searchAdapter.updateCounts(products);
    }
}
