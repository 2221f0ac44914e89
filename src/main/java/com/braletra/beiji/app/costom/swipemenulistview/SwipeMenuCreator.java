package com.braletra.beiji.app.costom.swipemenulistview;

/**
 * Fills each row's menu with its buttons.
 */
public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
