/*
 * Holds the settings of one button. Every field keeps its Java default, null or 0, until its
 * setter runs. Only the icon is resolved here, from a resource id through the stored context. The
 * other values are stored as given.
 */
package com.braletra.beiji.app.costom.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: its look and width in px. SwipeMenuView builds the button from it.
 */
public class SwipeMenuItem {
	private final Context context;
	private int id;
	private String title;
	private Drawable icon;
	private Drawable background;
	private int titleColor;
	private int titleSize;
	private int width;
	private int titlePadding;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(int resId) {
		// The drawable is loaded now, when the icon is set. Resources.getDrawable throws
		// Resources.NotFoundException for an unknown id.
		this.icon = context.getResources().getDrawable(resId);
	}

	public Drawable getBackground() {
		return background;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public int getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public int getTitleSize() {
		return titleSize;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * The space above the title.
	 */
	public int getTitlePadding() {
		return titlePadding;
	}

	/**
	 * Sets titlePadding, the same value getTitlePadding returns.
	 */
	public void setPadding(int padding) {
		this.titlePadding = padding;
	}
}
