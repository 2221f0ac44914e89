/*
 * Runs when the add-to-cart fly animation ends: it broadcasts the gridtospec flag action with flag
 * true through the holder's adapter, broadcasts market_refresh, and then re-enables the buy button
 * that CardAddClickListener locked.
 */
package com.braletra.beiji.app.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.braletra.beiji.net.FinishListener;

/**
 * @description 把点击添加生成的小图标添加到购物车中，完成后的回调
 * 
 */
class AddSuccessCallback implements FinishListener {

	AddSuccessCallback(final AddResultCallback parent) {
		this.parent = parent;
	}

	final AddResultCallback parent;

	@Override
	public void onFinish() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("flag", true);
		parent.parent.holder.adapter.sendBroadcastAction(bundle, "com.braletra.dyh.gridtospec_flag");
		// 刷新购物车
		parent.parent.holder.adapter.context.sendBroadcast(new Intent("market_refresh"));
		// Ends the lock taken in CardAddClickListener before the request.
		parent.parent.holder.buyButton.setClickable(true);
	}

}
