/*
 * Fills the home tab widgets from a banner response after closing any loading dialog and stopping
 * the refresh spinner. Entries 0 to 3 set an icon image and a text, and entries 4 to 6 set a title
 * and a label. It may then show the out-of-scope tip, and it reveals the content in place of the
 * empty panel.
 */
package com.braletra.beiji.app.fragment;

import android.view.View;

import com.braletra.beiji.R;
import com.braletra.beiji.model.Notification;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.DialogUtil;

class HomeDataCallback implements StringCallback {
	final HomeFragment fragment;
	final boolean showTip;

	HomeDataCallback(HomeFragment fragment, boolean showTip) {
		this.fragment = fragment;
		this.showTip = showTip;
	}

	public void onResponse(final String response) {
		if (this.fragment.loadingDialog != null
				&& this.fragment.loadingDialog.isShowing())
			this.fragment.loadingDialog.dismiss();
		this.fragment.refreshLayout.setRefreshing(false);
		this.fragment.activities = ResponseParser.parseBanners(response);
		int i = 0;
		// Indexes past the list size are skipped, so the remaining widgets keep their old content.
		// For example, five entries fill four icons and one title.
		while (i < 7) {
			if (i < this.fragment.activities.size()) {
				final Notification bean = (Notification) this.fragment.activities.get(i);
				if (i < 4) {
					RequestHelper.displayImage(bean.getTitle(),
							this.fragment.tabIcons[i], 1);
					this.fragment.tabTexts[i].setText(bean.getTime());
				} else {
					this.fragment.tabTitles[i - 4].setText(bean.getTime());
					this.fragment.tabLabels[i - 4].setText(bean.getTime());
				}
			}
			++i;
		}

		// The tip shows only when inScope is false and the caller asked for it.
		if (!this.fragment.inScope && this.showTip) {
			DialogUtil.createDialog(this.fragment.getActivity(),
					R.string.tip_title, new int[] { R.string.tip_msg }, null)
					.show();
		}
		this.fragment.refreshLayout.setVisibility(View.VISIBLE);
		this.fragment.emptyLayout.setVisibility(View.GONE);
	}

}
