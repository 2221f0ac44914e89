/*
 * xUtils request callback that closes the progress dialog on either outcome. On success it passes
 * the response body to the string callback. On failure it instead shows the failure message that
 * xUtils supplies as a short toast in the given context, and the string callback is not called.
 */
package com.braletra.beiji.net;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class DialogToastCallback extends RequestCallBack<String> {

	final Dialog dialog;
	final StringCallback callback;
	final Context context;

	DialogToastCallback(Dialog dialog, StringCallback callback, Context context) {
		this.dialog = dialog;
		this.callback = callback;
		this.context = context;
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
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
