package com.braletra.beiji.app.fragment;

import android.content.Intent;

import com.braletra.beiji.app.costom.LoadMoreCallback;

/**
 * Paging hook for the current tab, driven by broadcasts.
 */
class LoadMoreListener implements LoadMoreCallback {
    final HomeFragment fragment;

    LoadMoreListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    // Requests the next page of the current tab; false once the last page is reached.
    public boolean loadMore() {
        // Each tab's loaded page count is capped at its own GoodsListFragment.maxPage.
        if (this.fragment.loadedPages[HomeFragment.tabIndex] >= GoodsListFragment.maxPage[HomeFragment.tabIndex]) {
            return false;
        }
        // The counter rises before the broadcast, so the receiver gets the new page number, e.g. 2
        // after page 1.
        this.fragment.loadedPages[HomeFragment.tabIndex]++;
        final Intent intent = new Intent("Dummy_AddGoods");

        intent.putExtra("page", this.fragment.loadedPages[HomeFragment.tabIndex]);
        this.fragment.getActivity().sendBroadcast(intent);
        return true;
    }
}
