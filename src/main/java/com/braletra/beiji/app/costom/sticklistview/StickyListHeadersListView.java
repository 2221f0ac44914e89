package com.braletra.beiji.app.costom.sticklistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A list whose items are grouped by the adapter's header id: the first item of each group shows the
 * group's header above it, and the header of the group at the top stays pinned there until the
 * next group's header pushes it out. Positions given to it and item ids are the adapter's.
 */
public class StickyListHeadersListView extends ListView {
	private StickyHeaderAdapter adapter;
	private StickyHeaderChangedListener headerChangedListener;
	private boolean headersSticky = true;
	private boolean drawingListUnderStickyHeader = true;
	private View stickyHeader;
	private int stickyPosition = -1;
	private long stickyHeaderId;
	private int stickyOffset;

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(StickyHeaderAdapter adapter) {
		this.adapter = adapter;
		stickyPosition = -1;
		super.setAdapter(new GroupAdapter());
	}

	public void setOnStickyHeaderChangedListener(StickyHeaderChangedListener listener) {
		this.headerChangedListener = listener;
	}

	public void setAreHeadersSticky(boolean sticky) {
		this.headersSticky = sticky;
		invalidate();
	}

	/**
	 * False clips the list below the pinned header.
	 */
	public void setDrawingListUnderStickyHeader(boolean drawUnder) {
		this.drawingListUnderStickyHeader = drawUnder;
		invalidate();
	}

	@Override
	public void setSelection(int position) {
		super.setSelection(position + getHeaderViewsCount());
	}

	private boolean isFirstOfGroup(int position) {
		return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
	}

	/**
	 * Picks the header of the group at the top and where it is drawn.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int position = getFirstVisiblePosition() - getHeaderViewsCount();
		if (adapter == null || !headersSticky || getChildCount() == 0 || position < 0
				|| position >= adapter.getCount()) {
			stickyPosition = -1;
			return;
		}
		long headerId = adapter.getHeaderId(position);
		if (stickyPosition < 0 || headerId != stickyHeaderId) {
			stickyHeader = adapter.getHeaderView(position, stickyHeader, this);
			// The header has no parent to give it layout parameters; a reused one needs them to take new text.
			stickyHeader.setLayoutParams(generateDefaultLayoutParams());
			stickyHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			stickyHeader.layout(0, 0, getWidth(), stickyHeader.getMeasuredHeight());
			stickyHeaderId = headerId;
			if (headerChangedListener != null) {
				headerChangedListener.onStickyHeaderChanged(this, stickyHeader, position, headerId);
			}
		}
		stickyPosition = position;
		// The next group's first row pushes the pinned header up.
		stickyOffset = 0;
		if (position + 1 < adapter.getCount() && isFirstOfGroup(position + 1) && getChildCount() > 1) {
			stickyOffset = Math.min(0, getChildAt(1).getTop() - stickyHeader.getHeight());
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (stickyPosition < 0) {
			super.dispatchDraw(canvas);
			return;
		}
		canvas.save();
		if (!drawingListUnderStickyHeader) {
			canvas.clipRect(0, stickyOffset + stickyHeader.getHeight(), getWidth(), getHeight());
		}
		super.dispatchDraw(canvas);
		canvas.restore();
		canvas.save();
		canvas.translate(0, stickyOffset);
		canvas.clipRect(0, 0, getWidth(), stickyHeader.getHeight());
		stickyHeader.draw(canvas);
		canvas.restore();
	}

	/**
	 * Puts the group header above each group's first item.
	 */
	private class GroupAdapter extends BaseAdapter {

		GroupAdapter() {
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					stickyPosition = -1;
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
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
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row = (LinearLayout) convertView;
			View header = null;
			View item = null;
			if (row == null) {
				row = new LinearLayout(getContext());
				row.setOrientation(LinearLayout.VERTICAL);
				row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			} else {
				header = (View) row.getTag();
				item = row.getChildAt(row.getChildCount() - 1);
				row.removeAllViews();
			}
			if (isFirstOfGroup(position)) {
				header = adapter.getHeaderView(position, header, row);
				row.setTag(header);
				row.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			row.addView(adapter.getView(position, item, row), new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return row;
		}
	}
}
