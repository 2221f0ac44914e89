package com.braletra.beiji.app.adapter;

import android.content.Intent;

import com.braletra.beiji.net.FinishListener;

/**
 * Runs when the fly-to-cart animation ends. Here the increase button becomes clickable again after
 * a success, and only here is the order view asked to refresh.
 */
class MerchantAnimEndCallback implements FinishListener
{
  final MerchantIncreaseCallback callback;

  MerchantAnimEndCallback(MerchantIncreaseCallback callback)
  {
    super();
    this.callback = callback;
  }

  @Override
  public void onFinish()
  {
    // The holder is reached through the chain: the increase callback, its click listener, then
    // that listener's holder.
    callback.listener.holder.increaseButton.setClickable(true);
    callback.listener.holder.adapter.context.sendBroadcast(new Intent("REFRESH_ORDER_VIEW"));
  }
}
