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

  MerchantIncreaseCallback(MerchantIncreaseClickListener orderclicklistener, int i)
  {
    super();
    listener = orderclicklistener;
    position = i;
  }

  @Override
  public void onResult(boolean flag, String s)
  {
    if (flag)
    {
      // The count is updated before the animation so the row shows the new value at once.
      listener.section.increase(position);
      listener.section.adapter.helper.setFinishListener(new MerchantAnimEndCallback(this));
      listener.section.adapter.helper.startFlyAnimation(listener.section.imageView.getDrawable(), listener.section.imageView, HomeActivity.tabButton);
    }
    else
    {
      listener.section.increaseButton.setClickable(true);
      ToastUtil.showToast(s);
    }
  }
}
