package com.braletra.beiji.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppRegister extends BroadcastReceiver {
	private final String appId = "YOUR_WECHAT_APP_ID";

	@Override
	public void onReceive(Context context, Intent intent) {

		final com.c.a.b.g.a_2 api = com.c.a.b.g.c.a(context, null);

		api.a(appId);
	}
}
