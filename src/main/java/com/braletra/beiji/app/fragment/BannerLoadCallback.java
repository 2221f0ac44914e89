/*
 * Rebuilds the home banner from a place-list response. It replaces the fragment's banner views
 * with placeholder images, recreates the page dots and refreshes the pager adapter. It then starts
 * one bitmap load per banner, and each banner with a non-empty remark opens that goods item when
 * tapped.
 */
package com.braletra.beiji.app.fragment;

import android.widget.ImageView;

import com.braletra.beiji.R;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.StringCallback;

import java.util.List;
import java.util.Map;

class BannerLoadCallback implements StringCallback {

	final HomeFragment fragment;

	BannerLoadCallback(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public void onResponse(String response) {
		final List<Map<String, String>> list = ResponseParser
				.parsePlaceList(response);
		// Nothing changes when parsing fails or the fragment is detached, because the new views
		// need the activity as their context.
		if (null == list || fragment.getActivity() == null)
			return;
		fragment.bannerViews.clear();
		fragment.dots = new ImageView[list.size()];
		// Old dots are removed only after an earlier load. On the first load the dot layout is
		// left as it is.
		if (fragment.bannerLoaded)
			fragment.dotsLayout.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			final ImageView img = new ImageView(fragment.getActivity());
			img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			img.setImageResource(R.drawable.bg_common);
			fragment.addDot(fragment.dots, i);
			fragment.bannerViews.add(img);
		}
		fragment.bannerLoaded = true;
		fragment.adapter.notifyDataSetChanged();

		// bannerViews now has exactly list.size() entries, so list.get(i) stays in range.
		for (int i = 0; i < fragment.bannerViews.size(); i++) {
			Map<String, String> map = list.get(i);
			String url = map.get("picAddress");
			String goodsId = map.get("remark");
			ImageView item = (ImageView) fragment.bannerViews.get(i);
			if (goodsId != null && !goodsId.equals("")) {
				item.setTag(goodsId);
				item.setOnClickListener(new BannerClickListener(this));
			}
			final int screenWidth = fragment.getResources().getDisplayMetrics().widthPixels;
			final int screenHeight = (int) fragment.getResources()
					.getDimension(R.dimen.home_banner_height);
			// Each callback captures the view at index i when it is created, so its bitmap lands
			// in that view. The target size is the screen width by the banner height dimension.
			RequestHelper.loadBitmap(url, new BannerImageCallback(this, i),
					screenWidth, screenHeight);
		}
	}

}
