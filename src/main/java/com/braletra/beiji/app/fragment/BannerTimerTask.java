package com.braletra.beiji.app.fragment;

import java.util.TimerTask;

/**
 * Timer task that moves the banner one page forward.
 */
class BannerTimerTask extends TimerTask {
	final HomeFragment fragment;

	BannerTimerTask(HomeFragment fragment) {
		this.fragment = fragment;
	}

	// Advances the banner to the next page, wrapping around at the end.
	public void run() {
		if (this.fragment.dots != null && this.fragment.dots.length > 0) {
			// Wraps with modulo, e.g. with 3 dots index 2 goes to 0; the view change is posted
			// through the handler.
			this.fragment.currentDot = ((this.fragment.currentDot + 1) % this.fragment.dots.length);
			this.fragment.handler.sendEmptyMessage(1);
		}
	}
}
