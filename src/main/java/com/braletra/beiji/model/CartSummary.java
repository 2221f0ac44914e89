package com.braletra.beiji.model;

import java.util.List;

/**
 * Plain holder for a cart view; the lists are raw and untyped, so callers decide what element
 * types go in and must cast on the way out.
 */
public class CartSummary {
	private List goods;
	private int count;
	private double total;
	private List coupons;
	private List addresses;
	/**
	 * Holds a Notification even though the setter names it an order detail; the getter returns the
	 * same reference.
	 */
	private Notification detail;

	public int getCount() {
		return count;
	}

	public void setTotal(double d) {
		total = d;
	}

	public void setCount(int count2) {
		count = count2;
	}

	public void setDetail(Notification orderDetail) {
		detail = orderDetail;
	}

	public void setGoods(List cartGoods) {
		goods = cartGoods;
	}

	public double getTotal() {
		return total;
	}

	public void setCoupons(List coupons2) {
		coupons = coupons2;
	}

	public Notification getDetail() {
		return detail;
	}

	public void setAddresses(List addresses2) {
		addresses = addresses2;
	}

	public List getGoods() {
		return goods;
	}

	public List getCoupons() {
		return coupons;
	}

	public List getAddresses() {
		return addresses;
	}

}
