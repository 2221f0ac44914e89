package com.braletra.beiji.app.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.braletra.beiji.util.ToastUtil;

class DetailCartClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailCartClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Null when there are no gallery views, so the share step below gets no image instead of
        // failing on an empty list.
        final Drawable drawable = activity.imageViews == null || activity.imageViews.size() <= 0 ? null : ((ImageView) activity.imageViews.get(0)).getDrawable();
        // The finish listener is set before sharing, so completion always triggers collect.
        activity.shareHelper.setFinishListener(new AddCartCallback(this));
        activity.shareButton.setClickable(false);
        // A categoryId of 0 disables the limit; otherwise a reserve count at or above it shows a
        // toast instead of sharing.
        if (Integer.parseInt(activity.reserveText.getText().toString()) >= activity.categoryId && activity.categoryId != 0) {
            ToastUtil.showCustomToast(activity);
        } else {
            activity.shareHelper.startFlyAnimation(drawable, activity.imagePager, activity.cartIcon);
        }
    }
}
