/*
 * Callbacks that receive the row position when a swipe starts and ends.
 */
package com.braletra.beiji.app.costom.swipemenulistview;

/**
 * 滑动监听
 */
public interface SwipeListener {

     void onSwipeStart(int position);

     void onSwipeEnd(int position);

}
