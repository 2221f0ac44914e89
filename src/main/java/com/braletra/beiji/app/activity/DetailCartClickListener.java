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
        // Null when there are no gallery views, so the animation below gets no image instead of
        // failing on an empty list.
        final Drawable drawable = activity.imageViews == null || activity.imageViews.size() <= 0 ? null : ((ImageView) activity.imageViews.get(0)).getDrawable();
        // The finish listener is set before the animation starts, so completion always triggers
        // editCart.
        activity.cartAnimator.setFinishListener(new AddCartCallback(this));
        activity.plusButton.setClickable(false);
        // A limitCount of 0 disables the limit; otherwise a cart count at or above it shows a
        // toast instead of the animation.
        if (Integer.parseInt(activity.cartCountText.getText().toString()) >= activity.limitCount && activity.limitCount != 0) {
            ToastUtil.showCustomToast(activity);
        } else {
            activity.cartAnimator.startFlyAnimation(drawable, activity.imagePager, activity.cartIcon);
        }
    }
}
