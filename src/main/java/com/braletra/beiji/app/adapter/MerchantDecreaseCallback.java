package com.braletra.beiji.app.adapter;

import android.content.Intent;

import com.braletra.beiji.util.ToastUtil;
import com.braletra.beiji.net.ResultCallback;

/**
 * Result of the decrease request fired from the merchant list. The decrease button is turned off
 * before the request and turned back on here for both outcomes.
 */
class MerchantDecreaseCallback implements ResultCallback
{
  final MerchantDecreaseClickListener section;
  final int position;

  MerchantDecreaseCallback(MerchantDecreaseClickListener merchantdecreaseclicklistener, int i)
  {
    super();
    section = merchantdecreaseclicklistener;
    position = i;
  }

  @Override
  public void onResult(boolean flag, String s)
  {
    // Re-enabled before the flag check so a failed request does not leave the button stuck.
    section.holder.decreaseButton.setClickable(true);
    if (flag)
    {
      section.holder.decrease(position);
      section.holder.adapter.context.sendBroadcast(new Intent("REFRESH_ORDER_VIEW"));
    }
    else
    {
      ToastUtil.showToast(s);
    }
  }
}
