package com.braletra.beiji.app.fragment;

import android.view.View;

import com.braletra.beiji.app.costom.swipemenulistview.SwipeMenu;
import com.braletra.beiji.app.costom.swipemenulistview.SwipeMenuItemClickListener;
import com.braletra.beiji.model.Shop;
import com.braletra.beiji.net.RequestHelper;

/**
 * Swipe menu of a cart row: button 0 deletes the row's goods on the server, and the row slides
 * out once that succeeds.
 */
class CartMenuItemClickListener implements SwipeMenuItemClickListener {

    ShopCartFragment owner;

    CartMenuItemClickListener(ShopCartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMenuItemClick(int position, View view, SwipeMenu menu, int index) {
        switch (index) {
        case 0:
            // delete
            Shop item = (Shop) owner.cartItems.get(position);
            RequestHelper.deleteShopCartItem(item.getLogo(),
                    new AnimatedResultCallback(this, position, view));
            break;
        }
    }
}
