/*
 * An Html.ImageGetter that reads the img source as a decimal drawable resource id. It loads the
 * drawable through the adapter's context and sizes it to its minimum width and height.
 * GoodsCardHolder uses it for the flash icon.
 */
package com.braletra.beiji.app.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

class ResourceImageGetter implements Html.ImageGetter {
	final GoodsCardHolder holder;

	ResourceImageGetter(GoodsCardHolder holder) {
		this.holder = holder;
	}

	@Override
	public Drawable getDrawable(String source) {
		// A source that is not numeric throws NumberFormatException.
		int resId = Integer.parseInt(source);
		Drawable drawable = holder.adapter.context.getResources().getDrawable(resId);
		// A drawable without bounds has an empty rectangle and would not show inside the text.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		return drawable;
	}

}
