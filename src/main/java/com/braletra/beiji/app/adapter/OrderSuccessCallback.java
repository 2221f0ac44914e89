package com.braletra.beiji.app.adapter;

import android.content.Intent;

import com.braletra.beiji.net.FinishListener;

/**
 * Runs when the fly-to-cart animation ends. Only here does the increase button become clickable
 * again, and only here is the order view asked to refresh.
 */
class OrderSuccessCallback implements FinishListener
{
  final PlaceOrderCallback callback;

  OrderSuccessCallback(PlaceOrderCallback placeordercallback)
  {
    super();
    callback = placeordercallback;
  }

  @Override
  public void onFinish()
  {
    callback.listener.section.increaseButton.setClickable(true);
    callback.listener.section.adapter.context.sendBroadcast(new Intent("REFRESH_ORDER_VIEW"));
  }
}
