/*
 * Callback run by FlyAnimationListener when the cart fly animation ends.
 */
package com.braletra.beiji.net;

/**
 * 结束监听器
 */
public interface FinishListener {
	public void onFinish();
}
