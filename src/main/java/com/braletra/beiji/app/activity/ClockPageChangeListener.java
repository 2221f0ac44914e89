/*
 * Slides ClockActivity's tab cursor image when the ViewPager moves among pages 0, 1 and 2. Each
 * tab has a fixed X offset: 0, firstTabX or secondTabX. A TranslateAnimation runs from the old
 * page's offset to the new one, and fillAfter keeps the cursor where it lands, so the next slide
 * starts from there. After the 300 ms slide, ClockAnimationListener highlights the new tab.
 */
package com.braletra.beiji.app.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class ClockPageChangeListener implements ViewPager.OnPageChangeListener {

    final ClockActivity activity;
    int firstTabX;
    int secondTabX;

    ClockPageChangeListener(ClockActivity activity) {
        this.activity = activity;

        // 第一个tab的X坐标
        firstTabX = activity.cursorWidth + activity.cursorOffset * 2;
        // 第二个tab的X坐标
        secondTabX = firstTabX * 2;
    }

    @Override
    public void onPageSelected(int position) {
        Animation animation = null;

        switch (position) {
            case 0:
                if (activity.currentPage == 1) {
                    animation = new TranslateAnimation(firstTabX, 0, 0, 0);
                } else if (activity.currentPage == 2) {
                    animation = new TranslateAnimation(secondTabX, 0, 0, 0);
                }
                break;
            case 1:
                if (activity.currentPage == 0) {
                    // Page 0 rests at 0, as case 0 ends there.
                    animation = new TranslateAnimation(0, firstTabX, 0, 0);
                } else if (activity.currentPage == 2) {
                    animation = new TranslateAnimation(secondTabX, firstTabX, 0, 0);
                }
                break;
            case 2:
                if (activity.currentPage == 0) {
                    animation = new TranslateAnimation(0, secondTabX, 0, 0);
                } else if (activity.currentPage == 1) {
                    animation = new TranslateAnimation(firstTabX, secondTabX, 0, 0);
                }
                break;
        }
        animation.setFillAfter(true);
        animation.setDuration(300);
        activity.cursorImage.startAnimation(animation);
        // The switch above reads currentPage as the page being left, so it is updated only after
        // the animation is chosen.
        activity.currentPage = position;
        animation.setAnimationListener(new ClockAnimationListener(this));
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
