/*
 * A flow layout fed by a CustomAdapter. bindItems rebuilds every child from the adapter and
 * attaches one shared listener that maps a tapped child back to its index. Measuring and layout
 * both go through placeItems, which walks the visible children in order and starts a new line at
 * the right padding edge. The measure pass also records widestLine, which onMeasure uses as its
 * wanted width. No views are recycled: each refresh removes and recreates every item.
 */
package com.custom.vg.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out its adapter's items left to right, wrapping onto a new line when a line is full, with
 * dividerWidth between items and dividerHeight between lines. Items that are GONE take no place.
 * Clicks report the item's position; the parent argument is null, as this is no AdapterView.
 */
public class CustomListView extends ViewGroup {
    private CustomAdapter adapter;
    private int dividerWidth;
    private int dividerHeight;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private int widestLine;
    private final ItemListener itemListener = new ItemListener();

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(CustomAdapter adapter) {
        this.adapter = adapter;
        // Links the adapter to this view so that refresh rebuilds here. An adapter given to two
        // views only refreshes the last one.
        adapter.setListView(this);
        bindItems();
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
        requestLayout();
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        requestLayout();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    /**
     * One child per adapter position, built anew.
     */
    void bindItems() {
        removeAllViews();
        // getCount is called again on each pass, and each child is built with no view to reuse.
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            child.setOnClickListener(itemListener);
            child.setOnLongClickListener(itemListener);
            addView(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
            }
        }
        // An unspecified width gives one unbroken line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int height = placeItems(maxWidth, false);
        // resolveSize caps the wanted size at an AT_MOST limit and uses an EXACTLY size as given.
        setMeasuredDimension(resolveSize(widestLine, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width actually granted, so line breaks can differ from the ones measured.
        placeItems(r - l, true);
    }

    /**
     * Walks the items in lines no wider than width; returns the height they take.
     */
    private int placeItems(int width, boolean layout) {
        // The last x an item may reach on a line.
        int right = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        // Reset here because both passes recompute it; only the value from onMeasure is used.
        widestLine = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The x > paddingLeft test keeps an item wider than the line alone on its own line
            // instead of breaking before it each time. Example with width 300, no padding, divider
            // 10 and items 120 wide: 0 to 120, then 130 to 250; the next would end at 380, past
            // 300, so it starts a new line at x 0.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += lineHeight + dividerHeight;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            // The divider after the last item of a line is not counted.
            widestLine = Math.max(widestLine, x + w + getPaddingRight());
            x += w + dividerWidth;
            lineHeight = Math.max(lineHeight, h);
        }
        // With no visible children the height is the top padding plus the bottom padding.
        return y + lineHeight + getPaddingBottom();
    }

    private class ItemListener implements OnClickListener, OnLongClickListener {

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The child index equals the adapter position only because bindItems adds one
                // child per position, in order.
                int position = indexOfChild(v);
                onItemClickListener.onItemClick(null, v, position, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int position = indexOfChild(v);
            // With no listener set, the long click is not consumed.
            return onItemLongClickListener != null
                    && onItemLongClickListener.onItemLongClick(null, v, position, position);
        }
    }
}
