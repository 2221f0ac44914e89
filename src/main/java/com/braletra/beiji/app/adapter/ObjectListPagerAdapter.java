/*
 * Pager adapter over a list of Views that are their own page keys. instantiateItem adds the list
 * entry to the container and returns it, so the identity test in isViewFromObject matches, and
 * destroyItem removes the entry at that position. A null list throws in the constructor.
 */
package com.braletra.beiji.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ObjectListPagerAdapter extends PagerAdapter {

	 public ObjectListPagerAdapter(List list) {
		 if (list == null)
		 {
			 throw new RuntimeException("list must not be null!");		 
		 }
		 this.objects = list;
	 }

	 private List objects;

	 @Override
	 public Object instantiateItem(ViewGroup container, int position) {
	 container.addView((View) objects.get(position));
	  return objects.get(position);
	 }

	 @Override
	 public void destroyItem(ViewGroup container, int position, Object object) {
		 container.removeView((View) objects.get(position));
	 }

	 @Override
	 public boolean isViewFromObject(View view, Object object) {
	  return view == object;
	 }

	 @Override
	 public int getCount() {
	  return objects.size();
	 }
}
