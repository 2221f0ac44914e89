/*
 * xUtils file-download callback. Its only effect is on success, when it copies the reported
 * content length into its manager's totalBytes. Start and progress events defer to the base class,
 * and failures are ignored.
 */
package com.braletra.beiji.net;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class UpdateCallback extends RequestCallBack<File> {

	UpdateManager manager;

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		super.onLoading(total, current, isUploading);
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {

		manager.totalBytes = responseInfo.contentLength;

	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}
}
