/*
 * Wraps the caller's adapter so each row is a SwipeMenuLayout, and splits touch handling across
 * three methods. onInterceptTouchEvent records the down point and the row under it. isSwiping
 * classifies the gesture once it passes the touch slop. onTouchEvent then sends the rest of a
 * swipe to that row instead of scrolling the list. touchState and touchView carry over between
 * calls for one gesture and are reset on each ACTION_DOWN. The creator and interpolators are read
 * only when a row view is first created, so they should be set before rows are made.
 */
package com.braletra.beiji.app.costom.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * A list whose rows, swiped sideways, show menu buttons made by the menu creator. A tap on a button
 * goes to the menu item click listener with the row's data position, then the row closes.
 */
public class SwipeMenuListView extends ListView {
	/**
	 * The gesture is undecided, a sideways swipe of touchView, or a vertical list scroll. Once
	 * decided, the state holds until the next down.
	 */
	private static final int TOUCH_NONE = 0;
	private static final int TOUCH_SWIPE = 1;
	private static final int TOUCH_SCROLL = 2;

	private SwipeMenuCreator menuCreator;
	private SwipeMenuItemClickListener menuItemClickListener;
	private Interpolator openInterpolator;
	private Interpolator closeInterpolator;
	private final int touchSlop;
	private int touchState;
	private float downX;
	private float downY;
	private SwipeMenuLayout touchView;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Movement in px that a gesture must pass before isSwiping classifies it.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Null passes through so the list can be cleared; any other adapter is wrapped.
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(SwipeMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	public void setOpenInterpolator(Interpolator interpolator) {
		this.openInterpolator = interpolator;
	}

	public void setCloseInterpolator(Interpolator interpolator) {
		this.closeInterpolator = interpolator;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			touchState = TOUCH_NONE;
			// pointToPosition returns -1 off any row, so getChildAt gets a negative index and
			// returns null. A row that is not a SwipeMenuLayout also leaves touchView null, so it
			// never swipes.
			View row = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
			// Touching another row closes the open one.
			if (touchView != null && touchView != row && touchView.isOpen()) {
				touchView.smoothCloseMenu();
			}
			touchView = row instanceof SwipeMenuLayout ? (SwipeMenuLayout) row : null;
			if (touchView != null) {
				// The row records its own down point here because onTouchEvent skips ACTION_DOWN.
				touchView.onSwipe(ev);
			}
		} else if (isSwiping(ev)) {
			// Intercepting takes the gesture from the row's children, and the later events go to
			// onTouchEvent.
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// ACTION_DOWN is left out because onInterceptTouchEvent already passed it to the row.
		if (ev.getActionMasked() != MotionEvent.ACTION_DOWN && isSwiping(ev)) {
			touchView.onSwipe(ev);
			// The list itself neither scrolls nor clicks during a swipe.
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			// obtain made a copy of the event, which has to be recycled once the list has seen it.
			cancel.recycle();
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * A gesture that first moves more sideways than up or down swipes the touched row.
	 */
	private boolean isSwiping(MotionEvent ev) {
		// Only moves while the state is still undecided are examined; a decision is never revised
		// within the gesture.
		if (touchState == TOUCH_NONE && touchView != null
				&& ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float dx = Math.abs(ev.getX() - downX);
			float dy = Math.abs(ev.getY() - downY);
			// With a slop of 8: dx 12 and dy 5 swipe; dx 5 and dy 12 scroll; dx 6 and dy 3 stay
			// undecided and are checked again on the next move.
			if (dx > touchSlop && dx > dy) {
				touchState = TOUCH_SWIPE;
			} else if (dy > touchSlop) {
				touchState = TOUCH_SCROLL;
			}
		}
		return touchState == TOUCH_SWIPE;
	}

	/**
	 * Wraps each row of the given adapter in a SwipeMenuLayout with its menu.
	 */
	private class MenuAdapter implements WrapperListAdapter, OnSwipeItemClickListener {
		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SwipeMenuLayout layout;
			// A new view gets a fresh menu from the creator. A reused view keeps its menu, so the
			// creator runs once per created view, not once per position.
			if (convertView == null) {
				SwipeMenu menu = new SwipeMenu(getContext());
				if (menuCreator != null) {
					menuCreator.create(menu);
				}
				SwipeMenuView menuView = new SwipeMenuView(menu, SwipeMenuListView.this);
				menuView.setOnSwipeItemClickListener(this);
				layout = new SwipeMenuLayout(adapter.getView(position, null, parent), menuView,
						closeInterpolator, openInterpolator);
			} else {
				// The cast holds because every view this adapter returns is a SwipeMenuLayout.
				layout = (SwipeMenuLayout) convertView;
				// A reused view may still be open, or mid-animation, from its earlier position.
				layout.closeMenu();
				// The wrapped adapter refills the same content view; its return value is ignored,
				// so a different view returned here would not be shown.
				adapter.getView(position, layout.getContentView(), parent);
			}
			// Set on every bind, so a button click reports the row's current data position.
			layout.getMenuView().setPosition(position);
			return layout;
		}

		@Override
		public void onItemClick(SwipeMenuView view, SwipeMenuLayout layout, SwipeMenu menu, int index) {
			if (menuItemClickListener != null) {
				// The listener gets the whole row layout as the view, not the wrapped adapter's
				// content view.
				menuItemClickListener.onMenuItemClick(view.getPosition(), layout, menu, index);
			}
			// The row closes after the listener returns, and also when no listener is set.
			layout.smoothCloseMenu();
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return adapter;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}
	}
}
