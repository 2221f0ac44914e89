/*
 * Broadcast receiver that, for any broadcast it receives, creates a WeChat API handle and
 * registers the configured app id with the WeChat SDK.
 */
package com.braletra.beiji.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	private final String appId = "YOUR_WECHAT_APP_ID";

	@Override
	public void onReceive(Context context, Intent intent) {

		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);

		api.registerApp(appId);
	}
}
