/*
 * Handles the About screen's update-check click: when NetworkUtil reports a usable network it asks
 * the owning AboutActivity to check for updates, and otherwise it shows the no-network toast.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

import com.braletra.beiji.util.NetworkUtil;
import com.braletra.beiji.util.ToastUtil;

/**
 * 关于界面检查更新按钮的监听器
 */
class AboutClickListener implements View.OnClickListener {
	final AboutActivity activity;
	
	AboutClickListener(AboutActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil.isNetworkAvailable()) {
			activity.checkUpdate();
		} else {
			ToastUtil.showToast(com.braletra.beiji.R.string.noNetwork);
		}
	}
}
