package com.braletra.beiji.model;

import java.util.List;

/**
 * The shop cart of one merchant: whether the merchant is open, whether the first order ships free,
 * the goods, the merchant and the goods total.
 */
public class FilterState {

	private boolean inBusiness;
	private boolean firstFree;
	private List goods;
	/**
	 * The merchant, held in a Location.
	 */
	private Location merchant;
	private double total;

	public void setTotal(double total) {
		this.total = total;
	}

	public void setMerchant(Location merchant) {
		this.merchant = merchant;
	}

	public void setGoods(List goods) {
		this.goods = goods;
	}

	public void setFirstFree(boolean firstFree) {
		this.firstFree = firstFree;
	}

	public boolean isFirstFree() {
		return firstFree;
	}

	public double getTotal() {
		return total;
	}

	public void setInBusiness(boolean inBusiness) {
		this.inBusiness = inBusiness;
	}

	public boolean isInBusiness() {
		return inBusiness;
	}

	public List getGoods() {
		return goods;
	}
}
