/*
 * Handles the server reply to an increase request for one row. On success it raises the count at
 * that position locally and plays the fly animation from the row image to HomeActivity.tabButton.
 * The increase button stays disabled until the animation ends.
 */
package com.braletra.beiji.app.adapter;

import com.braletra.beiji.app.activity.HomeActivity;
import com.braletra.beiji.util.ToastUtil;
import com.braletra.beiji.net.ResultCallback;

/**
 * Result of the increase request. On failure a toast is shown and the increase button is made
 * clickable again.
 */
class MerchantIncreaseCallback implements ResultCallback
{
  final MerchantIncreaseClickListener listener;
  final int position;

  MerchantIncreaseCallback(MerchantIncreaseClickListener listener, int position)
  {
    super();
    this.listener = listener;
    this.position = position;
  }

  @Override
  public void onResult(boolean success, String errorMessage)
  {
    if (success)
    {
      listener.holder.increase(position);
      // The finish listener is set before the animation starts, so MerchantAnimEndCallback is sure
      // to run when this flight ends.
      listener.holder.adapter.animator.setFinishListener(new MerchantAnimEndCallback(this));
      listener.holder.adapter.animator.startFlyAnimation(listener.holder.imageView.getDrawable(), listener.holder.imageView, HomeActivity.tabButton);
    }
    else
    {
      listener.holder.increaseButton.setClickable(true);
      ToastUtil.showToast(errorMessage);
    }
  }
}
