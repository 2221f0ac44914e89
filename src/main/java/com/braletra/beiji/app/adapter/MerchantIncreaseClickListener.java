package com.braletra.beiji.app.adapter;

import android.view.View;

import com.braletra.beiji.model.Shop;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.util.ToastUtil;

class MerchantIncreaseClickListener
  implements android.view.View.OnClickListener
{
  final MerchantHolder section;
  final Shop counter;

  MerchantIncreaseClickListener(MerchantHolder merchantholder, Shop shop)
  {
    super();
    section = merchantholder;
    counter = shop;
  }

  @Override
  public void onClick(View view)
  {
    Integer int1 = (Integer)view.getTag();
    String s = null;
    if (section.countView != null)
    {
      s = section.countView.getText().toString();
    }
    // A score of 0 means no limit. Otherwise the shown count must stay below the score, e.g. count
    // 2 and score 3 is allowed, 3 and 3 is not. A non-numeric count text makes parseInt throw.
    if ((s != null && Integer.parseInt(s) < counter.getScore()) || counter.getScore() == 0)
    {
      // Blocks repeat taps until the request finishes. It is turned back on in
      // MerchantAnimEndCallback after a success, or in MerchantIncreaseCallback after a failure.
      section.increaseButton.setClickable(false);
      RequestHelper.editShop(section.buildRequest(1, int1.intValue()), new MerchantIncreaseCallback(this, int1.intValue()));
    } else
    {
      ToastUtil.showCustomToast(section.adapter.context);
    }
  }
}
