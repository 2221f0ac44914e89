/*
 * Pager adapter over a list of Views that are their own page keys: instantiateItem adds and
 * returns the view at a position, and destroyItem removes the view stored at that position.
 */
package com.braletra.beiji.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

	public ViewListPagerAdapter(List views) {
		this.views = views;
	}

	private List views;

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
	

		container.addView((View) views.get(position));
		return views.get(position);

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) views.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {

		return views.size();
	}
}
