/*
 * Switches the home fragment to the tab whose index the clicked view holds as an Integer tag.
 */
package com.braletra.beiji.app.fragment;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    CategoryClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(final View v) {
        this.fragment.showFragment((Integer) v.getTag());
    }
}
