/*
 * xUtils request callback that closes the progress dialog on either outcome. On success it passes
 * the response body to the string callback. On failure it only closes the dialog, so the string
 * callback never hears of the error.
 */
package com.braletra.beiji.net;

import android.app.Dialog;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class DialogResponseCallback extends RequestCallBack<String> {

	final Dialog dialog;
	final StringCallback callback;

	DialogResponseCallback(Dialog dialog, StringCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		callback.onResponse(responseInfo.result);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}
}
