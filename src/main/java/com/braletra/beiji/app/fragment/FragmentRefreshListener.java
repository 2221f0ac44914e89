package com.braletra.beiji.app.fragment;

import android.support.v4.widget.au;

/**
 * Pull-to-refresh hook that asks the fragment for its next page.
 */
class FragmentRefreshListener implements au {
    final HomeFragment fragment;

    FragmentRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void a() {
        this.fragment.loadNextPage();
    }
}
