/*
 * Runs an app update download. startDownload launches a DownloadThread, which fills this object's
 * package-private fields and posts messages to the handler. The handler updates the progress views
 * and calls installApk once the stream ends. cancel only sets the flag that the thread checks
 * after each chunk.
 */
package com.braletra.beiji.net;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;

import java.io.File;
import java.util.Arrays;

public class UpdateManager {

	boolean cancelled = false;
	int progress;
	ProgressBar progressBar;
	TextView progressText;
	Activity activity;
	String saveDir;
	private HttpUtils httpUtils;
	int downloadedBytes = 0;
	long totalBytes = 0;

	/**
	 * The handler binds to the looper of the constructing thread, so build this object on the main
	 * thread so that handler code can touch the views.
	 */
	Handler handler = new UpdateHandler(this);

	public UpdateManager(ProgressBar progressBar, TextView progressText,
			Activity activity) {
		super();
		this.progressBar = progressBar;
		this.activity = activity;
		this.progressText = progressText;
		httpUtils = new HttpUtils(5 * 1000);
	}

	public void startDownload() {
		new DownloadThread(UpdateManager.this).start();
	}

	public void cancel() {
		cancelled = true;
	}

	final void installApk() {

		File apkFile = new File(saveDir, "beiji.apk");
		if (!apkFile.exists()) {
			return;
		}
		// The APK is deleted instead of installed when it has no signatures, when its package name
		// differs from this app's, or when its signatures differ from those of the installed app.
		if (!matchesInstalledPackage(apkFile)) {
			apkFile.delete();
			return;
		}

		// 通过Intent安装APK文件
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkFile.getPath()),
				"application/vnd.android.package-archive");
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(i);
	}

	private boolean matchesInstalledPackage(File apkFile) {
		PackageManager pm = activity.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !activity.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(
					activity.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the signature arrays element by element, so their count and
			// order must both match.
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
