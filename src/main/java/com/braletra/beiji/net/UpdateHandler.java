/*
 * Turns DownloadThread's messages into UI work on the looper of the thread that created the
 * UpdateManager.
 */
package com.braletra.beiji.net;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class UpdateHandler extends Handler {
	final UpdateManager manager;

	UpdateHandler(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Message 1 shows the bar at the current percentage, for example "已下载:50%".
		case 1:
			manager.progressBar.setVisibility(View.VISIBLE);
			manager.progressBar.setProgress(manager.progress);
			manager.progressText.setText("已下载:" + manager.progress + "%");
			break;
		// Message 2 finishes the activity and then starts installation.
		case 2:
			manager.activity.finish();
			manager.installApk();
			break;
		}
	}
}
