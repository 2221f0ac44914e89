package com.braletra.beiji.app.costom;

/**
 * Asked by MyScrollView for the next page when its content has been scrolled to the bottom.
 */
public interface LoadMoreCallback {

	/**
	 * Requests the next page; false when there are no more pages.
	 */
	boolean loadMore();
}
