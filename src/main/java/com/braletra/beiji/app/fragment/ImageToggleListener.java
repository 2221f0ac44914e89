/*
 * Flips the order detail's goods list between collapsed and fully expanded each time an animation
 * ends, swapping the more/close icon and toggling the owner's expanded flag; the start and repeat
 * callbacks do nothing.
 */
package com.braletra.beiji.app.fragment;

import android.view.animation.Animation;

import com.braletra.beiji.R;

class ImageToggleListener implements Animation.AnimationListener {

    final OrderDetailFragment owner;

    ImageToggleListener(OrderDetailFragment orderDetailFragment) {
        owner = orderDetailFragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is read before it is flipped, so each finished animation reverses whichever
        // state was showing.
        if (owner.expanded) {
            owner.refreshGoodsView();
            owner.moreIcon.setImageResource(R.drawable.btn_jytzr_more_nor);
            owner.expanded = false;
        } else {
            owner.showAllGoods();
            owner.moreIcon.setImageResource(R.drawable.btn_jytzr_close_nor);
            owner.expanded = true;
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
