/*
 * Lays out a horizontal row of clickable cells, one per menu item, and passes a cell click to a
 * listener along with the cell's index. The constructor builds every cell up front. The owner then
 * calls setLayout, setPosition and setOnSwipeItemClickListener, and onClick reads the stored
 * layout and listener at the moment of the click.
 */
package com.braletra.beiji.app.costom.swipemenulistview;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuView extends LinearLayout implements View.OnClickListener {
	private SwipeMenuLayout layout;
	private SwipeMenuListView listView;
	private int position;
    private SwipeMenu menu;
	private OnSwipeItemClickListener onSwipeItemClickListener;

	/**
	 * Cell ids are given as 0, 1, 2 in the order menu.getMenuItems() returns the items, so a menu
	 * with three items gets ids 0 to 2.
	 */
	public SwipeMenuView(SwipeMenu menu, SwipeMenuListView listView) {
		super(menu.getContext());
        this.listView = listView;
        int i = 0;
        this.menu = menu;
        for (SwipeMenuItem item: menu.getMenuItems()) {
            addMenuItem(item, i++);
        }
    }

	private ImageView createIcon(SwipeMenuItem item) {
		ImageView iv = new ImageView(getContext());
		iv.setImageDrawable(item.getIcon());
		return iv;
	}

	/**
	 * 添加菜单项
	 */
	private void addMenuItem(SwipeMenuItem item, int id) {
		LinearLayout.LayoutParams params = new LayoutParams(item.getWidth(),
				ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout parent = new LinearLayout(getContext());
		// The id is also the index passed to onItemClick, so it must match the item's position in
		// the menu.
		parent.setId(id);
		parent.setGravity(Gravity.CENTER);
		parent.setOrientation(VERTICAL);
		parent.setLayoutParams(params);
		parent.setBackground(item.getBackground());
		parent.setOnClickListener(this);
		addView(parent);
		// Icon and title are each optional. When both exist, the vertical orientation stacks the
		// icon above the title. With neither, the cell is still an empty clickable area as wide as
		// the item.
		if (item.getIcon() != null) {
			parent.addView(createIcon(item));
		}
		if (!TextUtils.isEmpty(item.getTitle())) {
			parent.addView(createTitleView(item));
		}
	}

	/**
	 * 条目的文本
	 */
	private TextView createTitleView(SwipeMenuItem item) {
		TextView tv = new TextView(getContext());
		tv.setText(item.getTitle());
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(item.getTitleSize());
		tv.setTextColor(item.getTitleColor());
		tv.setPadding(0,item.getTitlePadding(),0,0);
		return tv;
	}

	/**
	 * Return the layout of this item
	 *
	 * @return layout The layout
     */
	public View getLayout() {
		return layout;
	}

	public OnSwipeItemClickListener getOnSwipeItemClickListener() {
		return onSwipeItemClickListener;
	}

	public int getPosition() {
		return position;
	}

	@Override
	public void onClick(View v) {
		// A click counts only while the layout reports itself open. When a listener is set,
		// setLayout must have been called first, because layout is dereferenced here.
		if (onSwipeItemClickListener != null && layout.isOpen()) {
			onSwipeItemClickListener.onItemClick(this, layout, menu, v.getId());
		}
	}

	/**
	 * Set the layout of this item
	 */
	public void setLayout(SwipeMenuLayout layout) {
		this.layout = layout;
	}

	public void setOnSwipeItemClickListener(OnSwipeItemClickListener onSwipeItemClickListener) {
		this.onSwipeItemClickListener = onSwipeItemClickListener;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
