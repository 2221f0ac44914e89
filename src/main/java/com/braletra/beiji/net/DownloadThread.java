/*
 * Background thread that downloads the update package to external storage and reports progress to
 * its UpdateManager. It writes the save directory, the total and downloaded byte counts and the
 * percentage straight into the manager's fields. It posts message 1 after each read and message 2
 * when the stream ends. Setting the manager's cancelled flag stops the loop after the current
 * chunk.
 */
package com.braletra.beiji.net;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadThread extends Thread {

	final UpdateManager manager;

	DownloadThread(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		try {
			// When external storage is not mounted, the thread ends at once and posts no message.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String sdpath = Environment.getExternalStorageDirectory() + "/";
				manager.saveDir = sdpath + "BeiJi/Download";
				// The source address comes from the beiji.download system property, with a
				// built-in default when that property is unset.
				URL url = new URL(System.getProperty("beiji.download", "https://m.store.example/download/app.apk"));
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.connect();
				manager.totalBytes = conn.getContentLength();
				InputStream is = conn.getInputStream();
				File file = new File(manager.saveDir);
				if (!file.exists()) {
					file.mkdirs();
				}

				File ApkFile = new File(manager.saveDir, "beiji.apk");
				FileOutputStream fos = new FileOutputStream(ApkFile);
				try {
					byte buf[] = new byte[1024];
					do {
						int numread = is.read(buf);
						if (numread > 0)
							manager.downloadedBytes += numread;
						// For example, 512000 of 1024000 bytes gives (int) (0.5 × 100) = 50.
						manager.progress = (int) (((float) manager.downloadedBytes / manager.totalBytes) * 100);
						manager.handler.sendEmptyMessage(1);
						if (numread <= 0) {
							manager.handler.sendEmptyMessage(2);// 下载完成通知安装
							break;
						}
						fos.write(buf, 0, numread);
					} while (!manager.cancelled);// 点击取消就停止下载.
				} finally {
					fos.close();
					is.close();
				}
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
