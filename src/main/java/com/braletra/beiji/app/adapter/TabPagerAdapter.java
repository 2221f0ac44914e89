/*
 * Pager adapter over a fixed list of fragments that hides and shows pages instead of letting the
 * base class detach them. instantiateItem goes through attachFragment, which gets the fragment
 * from the base class and then shows it. destroyItem only hides it, so a page's fragment keeps its
 * views while off screen.
 */
package com.braletra.beiji.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
	public FragmentManager fragmentManager;
	public List<Fragment> fragments;

	public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragmentManager = fm;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {

		return fragments.size();
	}

	/**
	 * 页面切换回来时重新将Fragment显示出来。
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return attachFragment(container, position);
	}

	/**
	 * 页面移出时不调用基类销毁Fragment，只通过事务将其从界面中移开。
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Fragment fragmentToremove = fragments.get(position);
		// commit is asynchronous, so the hide takes effect later on the main thread.
		this.fragmentManager.beginTransaction().hide(fragmentToremove).commit();
	}

	/**
	 * 调用基类取得Fragment后，再通过事务将其重新显示出来。
	 */
	public Fragment attachFragment(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		this.fragmentManager.beginTransaction().show(fragment).commit();
		return fragment;
	}

}
