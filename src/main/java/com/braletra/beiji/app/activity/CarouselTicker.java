/*
 * Advances the detail carousel's page index by one, wrapping by the dot count (with 3 dots, page 2
 * becomes 0), then sends empty message 0 to the activity's handler.
 */
package com.braletra.beiji.app.activity;

class CarouselTicker implements Runnable {
    final DetailActivity activity;

    CarouselTicker(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.currentPage = (activity.currentPage + 1) % activity.dots.length;
        activity.handler.sendEmptyMessage(0);
    }
}
