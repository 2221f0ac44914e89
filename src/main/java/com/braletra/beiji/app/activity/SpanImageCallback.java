/*
 * Once the bitmap loads, it sets it as an image span over the first two characters of the given
 * description and shows the result in the description view. The text must hold at least two
 * characters, or setSpan throws.
 */
package com.braletra.beiji.app.activity;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.braletra.beiji.net.BitmapCallback;

/**
 * 商品描述前边的图片按钮
 */
class SpanImageCallback implements BitmapCallback {
	final SpannableStringBuilder spannable;
	final DetailActivity activity;
	
	SpanImageCallback(DetailActivity activity,SpannableStringBuilder spannable){
		this.activity=activity;
		this.spannable=spannable;
	}
	
	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		// 0为起始索引,2为结束索引
		spannable.setSpan(new ImageSpan(activity, bitmap, 5), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		activity.descText.setText(spannable);
	}
}
