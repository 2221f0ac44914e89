package com.braletra.beiji.app.costom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A scroll view that asks for the next page when its content is scrolled to the bottom, showing
 * the footer ("loading more") meanwhile. On the home screen it also keeps the tab header pinned
 * at the top once the section above the tabs has scrolled off.
 */
public class MyScrollView extends ScrollView {
	private LoadMoreCallback listener;
	private View footer;
	private boolean loading;
	// The content height when the last load began; -1 until the layout that shows the footer.
	private int loadHeight;

	private ViewGroup top;
	private View middle;
	private View tabHeader;
	private View bottom;
	private ViewGroup headerHome;
	private int headerIndex;
	private boolean pinned;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param top the bar over this view that holds the tab header while it is pinned
	 * @param middle the section above the tab header
	 * @param tabHeader the tab header, in this view's content just below middle
	 * @param bottom the section below the tab header
	 */
	public void setSections(View top, View middle, View tabHeader, View bottom) {
		this.top = (ViewGroup) top;
		this.middle = middle;
		this.tabHeader = tabHeader;
		this.bottom = bottom;
	}

	public void setFooterView(View footer) {
		this.footer = footer;
	}

	public void setOnLoadListener(LoadMoreCallback listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (tabHeader != null) {
			pinTabHeader(t);
		}
		View content = getChildAt(0);
		// The bottom is reached when the scroll offset plus the visible height meets the content
		// height, e.g. 1200 + 800 >= 2000. The loading flag blocks repeat requests until onLayout
		// clears it.
		if (listener != null && !loading && content != null
				&& t + getHeight() >= content.getHeight()) {
			loading = true;
			loadHeight = content.getHeight();
			if (footer != null && footer.getVisibility() != View.VISIBLE) {
				footer.setVisibility(View.VISIBLE);
				// Showing the footer changes the content height by itself, so the reference height
				// is taken at the next layout instead.
				loadHeight = -1;
			}
			listener.loadMore();
		}
	}

	/**
	 * A load is over once the content height changes, i.e. the next page (or a refresh) arrived.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		View content = getChildAt(0);
		if (loading && content != null) {
			if (loadHeight < 0) {
				loadHeight = content.getHeight();
			} else if (content.getHeight() != loadHeight) {
				loading = false;
			}
		}
	}

	private void pinTabHeader(int scrollY) {
		int middleBottom = middle.getHeight();
		// Tops are summed up the parent chain to get middle's bottom in content coordinates, since
		// middle may be nested.
		for (View v = middle; v != null && v != getChildAt(0); v = (View) v.getParent()) {
			middleBottom += v.getTop();
		}
		boolean pin = scrollY >= middleBottom;
		// The header moves only when the scroll crosses the threshold, not on every scroll step.
		if (pin == pinned) {
			return;
		}
		pinned = pin;
		// The bottom section's top padding takes the header's place, so the content does not jump.
		int height = tabHeader.getHeight();
		if (pin) {
			headerHome = (ViewGroup) tabHeader.getParent();
			// The index is kept so that unpinning puts the header back at its old place.
			headerIndex = headerHome.indexOfChild(tabHeader);
			headerHome.removeView(tabHeader);
			top.addView(tabHeader);
		} else {
			top.removeView(tabHeader);
			headerHome.addView(tabHeader, headerIndex);
			// Unpinning takes away the padding that pinning added.
			height = -height;
		}
		bottom.setPadding(bottom.getPaddingLeft(), bottom.getPaddingTop() + height,
				bottom.getPaddingRight(), bottom.getPaddingBottom());
	}
}
