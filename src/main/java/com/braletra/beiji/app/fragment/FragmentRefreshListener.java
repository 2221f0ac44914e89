package com.braletra.beiji.app.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh hook that asks the fragment to reload the home data.
 */
class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HomeFragment fragment;

    FragmentRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onRefresh() {
        this.fragment.refreshHome();
    }
}
