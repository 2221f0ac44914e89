package com.braletra.beiji.app.costom.swipemenulistview;

import android.view.View;

/**
 * A tap on a swipe menu button.
 */
public interface SwipeMenuItemClickListener {

	/**
	 * @param position the row's position in the adapter's data
	 * @param view the row
	 * @param menu the row's menu
	 * @param index the button's index in the menu
	 */
	void onMenuItemClick(int position, View view, SwipeMenu menu, int index);
}
