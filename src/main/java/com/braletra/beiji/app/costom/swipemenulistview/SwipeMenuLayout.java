/*
 * Puts the row's content at full width and the menu view just beyond its right edge, so scrolling
 * the layout right by up to the menu's width reveals the buttons. SwipeMenuListView feeds gesture
 * events to onSwipe. A release, or a direct call, starts an animated scroll on one of two
 * Scrollers, and computeScroll advances it frame by frame. The open flag both reports the state
 * and picks which Scroller computeScroll reads, so it is set before scrollWith starts the
 * animation.
 */
package com.braletra.beiji.app.costom.swipemenulistview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * One row of a SwipeMenuListView: the adapter's row with its menu buttons just right of it. Swiping
 * scrolls the row sideways to show the buttons.
 */
public class SwipeMenuLayout extends FrameLayout {
	private final View contentView;
	private final SwipeMenuView menuView;
	private final Scroller openScroller;
	private final Scroller closeScroller;
	private boolean open;
	private float downX;
	/**
	 * The scroll offset at ACTION_DOWN, so a drag that starts on an open row continues from the
	 * open position.
	 */
	private int downScrollX;

	SwipeMenuLayout(View contentView, SwipeMenuView menuView, Interpolator closeInterpolator,
			Interpolator openInterpolator) {
		super(contentView.getContext());
		this.contentView = contentView;
		this.menuView = menuView;
		openScroller = new Scroller(getContext(), openInterpolator);
		closeScroller = new Scroller(getContext(), closeInterpolator);
		menuView.setLayout(this);
		setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	View getContentView() {
		return contentView;
	}

	SwipeMenuView getMenuView() {
		return menuView;
	}

	public boolean isOpen() {
		return open;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = getMeasuredWidth();
		contentView.layout(0, 0, width, contentView.getMeasuredHeight());
		// The menu sits at x = width, outside the visible area; only a scrollX above 0 brings it
		// into view.
		menuView.layout(width, 0, width + menuView.getMeasuredWidth(), getMeasuredHeight());
	}

	/**
	 * Follows a sideways drag of the list's gesture; on release the menu opens if it is more than
	 * half shown, else it closes.
	 */
	void onSwipe(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downScrollX = getScrollX();
			break;
		case MotionEvent.ACTION_MOVE:
			// Dragging left makes downX minus x positive. From scroll 0, a down at 300 and a move
			// to 240 give x = 60. The clamp keeps x within 0 to the menu width, for example 0 to
			// 200.
			int x = downScrollX + (int) (downX - ev.getX());
			scrollTo(Math.max(0, Math.min(x, menuView.getWidth())), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Integer halving: with a 200 px menu, a release at scroll 101 opens and one at 100
			// closes.
			if (getScrollX() > menuView.getWidth() / 2) {
				smoothOpenMenu();
			} else {
				smoothCloseMenu();
			}
			break;
		}
	}

	void smoothOpenMenu() {
		open = true;
		scrollWith(openScroller, menuView.getWidth());
	}

	void smoothCloseMenu() {
		open = false;
		scrollWith(closeScroller, 0);
	}

	/**
	 * Closes at once, for a row view that is reused.
	 */
	void closeMenu() {
		open = false;
		openScroller.forceFinished(true);
		closeScroller.forceFinished(true);
		scrollTo(0, 0);
	}

	private void scrollWith(Scroller scroller, int toX) {
		// Stopping both Scrollers means that if open flips back, computeScroll finds the other one
		// finished instead of resuming a stale animation.
		openScroller.forceFinished(true);
		closeScroller.forceFinished(true);
		// The 300 ms animation starts from the current offset, so a partial drag or an interrupted
		// animation carries on from where it is.
		scroller.startScroll(getScrollX(), 0, toX - getScrollX(), 0, 300);
		postInvalidate();
	}

	@Override
	public void computeScroll() {
		// Only the Scroller that matches open is read, so the flag must agree with the one
		// scrollWith started.
		Scroller scroller = open ? openScroller : closeScroller;
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}
}
