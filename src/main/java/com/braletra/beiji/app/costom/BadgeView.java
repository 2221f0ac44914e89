package com.braletra.beiji.app.costom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * A small rounded count label laid over a target view (a tab, the cart icon). It is hidden while
 * the count is 0. Sizes given to it are in px.
 */
public class BadgeView extends TextView {
	private int badgeCount;

	public BadgeView(Context context) {
		super(context);
		setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		// 5 dp of side padding, e.g. 10 px at density 2. The corner radius passed below is twice
		// that, 20 px.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
				getResources().getDisplayMetrics());
		setPadding(padding, 0, padding, 0);
		setBadgeBackground(padding * 2, Color.RED);
		setVisibility(View.GONE);
	}

	/**
	 * Puts the badge over the target, wrapping the target in a FrameLayout unless its parent is one.
	 */
	public void setTargetView(View target) {
		// A badge already placed over another view is detached first, so it never appears in two
		// places.
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
		// A target with no parent leaves nowhere to put the badge, which then stays detached.
		if (target == null || target.getParent() == null) {
			return;
		}
		ViewGroup parent = (ViewGroup) target.getParent();
		if (parent instanceof FrameLayout) {
			parent.addView(this);
			return;
		}
		// The wrapper takes the target's index and layout params, so the surrounding layout keeps
		// its place.
		int index = parent.indexOfChild(target);
		ViewGroup.LayoutParams targetParams = target.getLayoutParams();
		parent.removeView(target);
		FrameLayout container = new FrameLayout(getContext());
		container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		container.addView(this);
		parent.addView(container, index, targetParams);
	}

	public void setBadgeBackground(int radius, int color) {
		float[] radii = new float[8];
		Arrays.fill(radii, radius);
		ShapeDrawable background = new ShapeDrawable(new RoundRectShape(radii, null, null));
		background.getPaint().setColor(color);
		setBackground(background);
	}

	public void setBadgeGravity(int gravity) {
		// The cast needs FrameLayout params. The constructor sets them, and adding the badge to a
		// FrameLayout keeps them.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
		params.gravity = gravity;
		setLayoutParams(params);
	}

	public void setBadgeMargin(int left, int top, int right, int bottom) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
		params.setMargins(left, top, right, bottom);
		setLayoutParams(params);
	}

	public void setBadgeCount(int count) {
		setBadgeCount(count, false);
	}

	/**
	 * Shows the count, or hides the badge at 0; with animate, the badge pops in.
	 */
	public void setBadgeCount(int count, boolean animate) {
		badgeCount = count;
		setText(String.valueOf(count));
		// Any count of 0 or below hides the badge, though the text is still set.
		setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		if (animate && count > 0) {
			ScaleAnimation pop = new ScaleAnimation(1.5f, 1f, 1.5f, 1f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			pop.setDuration(300);
			startAnimation(pop);
		}
	}

	public void animateBadgeCount(int count, boolean animate) {
		setBadgeCount(count, animate);
	}

	public int getBadgeCount() {
		return badgeCount;
	}
}
