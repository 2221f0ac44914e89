package com.braletra.beiji.model;

import java.util.List;

/**
 * Plain holder for a home or special page of a merchant; the lists are raw and untyped, so callers
 * decide what element types go in and must cast on the way out.
 */
public class CartSummary {
	private List categories;
	private int pageCount;
	private double minOrderPrice;
	private List goods;
	private List activities;
	/**
	 * The page's activity, held in a Notification.
	 */
	private Notification activity;

	public int getPageCount() {
		return pageCount;
	}

	public void setMinOrderPrice(double minOrderPrice) {
		this.minOrderPrice = minOrderPrice;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setActivity(Notification activity) {
		this.activity = activity;
	}

	public void setCategories(List categories) {
		this.categories = categories;
	}

	public double getMinOrderPrice() {
		return minOrderPrice;
	}

	public void setGoods(List goods) {
		this.goods = goods;
	}

	public Notification getActivity() {
		return activity;
	}

	public void setActivities(List activities) {
		this.activities = activities;
	}

	public List getCategories() {
		return categories;
	}

	public List getGoods() {
		return goods;
	}

	public List getActivities() {
		return activities;
	}

}
