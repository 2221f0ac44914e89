package com.braletra.beiji.app.costom.swipemenulistview;

/**
 * 行点击
 */
public interface OnSwipeItemClickListener {
    /**
     * @param layout The layout
     * @param menu The menu of this item
     * @param index The index of this menu item
     */
    public void onItemClick(SwipeMenuView view, SwipeMenuLayout layout, SwipeMenu menu, int index);
}
