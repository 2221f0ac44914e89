package com.braletra.beiji.app.adapter;

import android.view.View;

import com.braletra.beiji.model.Shop;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.util.ToastUtil;

/**
 * Adds one unit of the row's goods. Past the score limit a custom toast is shown and no request is
 * sent.
 */
class MerchantIncreaseClickListener
  implements View.OnClickListener
{
  final MerchantHolder holder;
  final Shop item;

  MerchantIncreaseClickListener(MerchantHolder holder, Shop item)
  {
    super();
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void onClick(View view)
  {
    int position = (Integer)view.getTag();
    // count stays null when the row has no count view, and then only a score of 0 lets the
    // increase through.
    String count = null;
    if (holder.countView != null)
    {
      count = holder.countView.getText().toString();
    }
    // A score of 0 means no limit. Otherwise the shown count must stay below the score, e.g. count
    // 2 and score 3 is allowed, 3 and 3 is not. A non-numeric count text makes parseInt throw.
    if ((count != null && Integer.parseInt(count) < item.getScore()) || item.getScore() == 0)
    {
      // Blocks repeat taps until the request finishes. It is turned back on in
      // MerchantAnimEndCallback after a success, or in MerchantIncreaseCallback after a failure.
      holder.increaseButton.setClickable(false);
      RequestHelper.editShop(holder.buildRequest(1, position), new MerchantIncreaseCallback(this, position));
    } else
    {
      ToastUtil.showCustomToast(holder.adapter.context);
    }
  }
}
