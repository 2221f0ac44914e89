package com.braletra.beiji.model;

import java.util.List;

/**
 * Filter state. The loading and loaded flags are independent booleans, so nothing stops both being
 * true at once.
 */
public class FilterState {

	private boolean loading;
	private boolean loaded;
	private List tags;
	/**
	 * Typed as Location although the field is named for sort order; the setter takes a default
	 * location.
	 */
	private Location sortOrder;
	private double minPrice;

	public void setMinPrice(double d) {
		minPrice = d;
	}

	public void setSortOrder(Location defaultLocation) {
		sortOrder = defaultLocation;
	}

	public void setTags(List listAttr) {
		tags = listAttr;
	}

	public void setLoaded(boolean b) {
		loaded = b;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public double getMinPrice() {
		return minPrice;
	}

	public void setLoading(boolean b) {
		loading = b;
	}

	public boolean isLoading() {
		return loading;
	}

	public List getTags() {
		return tags;
	}
}
