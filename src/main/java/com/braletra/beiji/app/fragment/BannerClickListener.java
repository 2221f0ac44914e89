/*
 * Opens the detail screen for a tapped banner, using the goods id that the banner load stored as
 * the view's tag.
 */
package com.braletra.beiji.app.fragment;

import android.content.Intent;
import android.view.View;

import com.braletra.beiji.app.activity.DetailActivity;

class BannerClickListener implements View.OnClickListener {
    final BannerLoadCallback callback;

    BannerClickListener(BannerLoadCallback callback) {
        this.callback = callback;
    }

    public void onClick(final View v) {
        final Intent intent = new Intent(this.callback.fragment.getActivity(), DetailActivity.class);
        // The tag must be a decimal String. A missing or non-numeric tag makes parseLong throw.
        intent.putExtra("id", Long.parseLong((String) v.getTag()));
        this.callback.fragment.startActivity(intent);

    }
}
