/*
 * On a tap, opens the goods search activity through the fragment's launchActivity, passing null as
 * the first argument and the fragment's activity as the context.
 */
package com.braletra.beiji.app.fragment;

import android.view.View;

import com.braletra.beiji.app.activity.SearchGoodsActivity;

class SearchClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    SearchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(final View v) {
        fragment.launchActivity(null, this.fragment.getActivity(), SearchGoodsActivity.class);
    }
}
