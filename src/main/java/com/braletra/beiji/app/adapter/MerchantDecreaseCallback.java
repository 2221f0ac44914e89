/*
 * Handles the server reply to a decrease request for one row. On success it lowers the count at
 * that position in the holder and broadcasts REFRESH_ORDER_VIEW; on failure it shows the error
 * text in a toast.
 */
package com.braletra.beiji.app.adapter;

import android.content.Intent;

import com.braletra.beiji.util.ToastUtil;
import com.braletra.beiji.net.ResultCallback;

class MerchantDecreaseCallback implements ResultCallback
{
  final MerchantDecreaseClickListener listener;
  /**
   * Holds the row index captured when the request was sent, used for the local count change.
   */
  final int position;

  MerchantDecreaseCallback(MerchantDecreaseClickListener listener, int position)
  {
    super();
    this.listener = listener;
    this.position = position;
  }

  @Override
  public void onResult(boolean success, String errorMessage)
  {
    // Re-enabled before the success check so a failed request does not leave the button stuck.
    listener.holder.decreaseButton.setClickable(true);
    if (success)
    {
      listener.holder.decrease(position);
      listener.holder.adapter.context.sendBroadcast(new Intent("REFRESH_ORDER_VIEW"));
    }
    else
    {
      ToastUtil.showToast(errorMessage);
    }
  }
}
