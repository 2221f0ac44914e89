/*
 * Posts message 0 to the home handler and sleeps 5 s, repeating until a fix is accepted or
 * retryCount reaches 6.
 */
package com.braletra.beiji.app.fragment;

class LocationPollTask implements Runnable {
	
	HomeFragment home;
	
	LocationPollTask(HomeFragment home){
		this.home = home;
	}

	@Override
	public void run() {

		while (!home.loaded && home.retryCount < 6) {
			home.handler.sendEmptyMessage(0);

			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
