package com.braletra.beiji.net;

/**
 * 版本容器项改变监听器
 */
public interface VersionListener {
	public void onVersionChanged(String key);
}
