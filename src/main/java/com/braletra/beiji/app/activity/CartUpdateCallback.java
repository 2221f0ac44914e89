/*
 * Receives the result of a detail-page cart change. It always re-enables both buttons; on success
 * it adds count to both the shown count and cartCount, sets the minus button's clickability and
 * reloads price info, and on failure it toasts the message.
 */
package com.braletra.beiji.app.activity;

import com.braletra.beiji.net.ResultCallback;
import com.braletra.beiji.util.ToastUtil;

class CartUpdateCallback implements ResultCallback {
	final int count;
	final DetailActivity activity;

	CartUpdateCallback(DetailActivity activity, int count) {
		this.activity = activity;
		this.count=count;
	}

	@Override
	public void onResult(boolean result, String msg) {
		activity.minusButton.setClickable(true);// 这两个按钮恢复可点击
		activity.plusButton.setClickable(true);
		if (result) {
			// The cart count text must hold an integer; other text makes parseInt throw.
			int currentCount = Integer.parseInt(activity.cartCountText.getText().toString());
			currentCount += count;
			activity.cartCount = activity.cartCount+count;
			//设置购物车中数量
			if (currentCount >= 0) {
				activity.minusButton.setClickable(true);
				if (currentCount == 0) {
					activity.minusButton.setClickable(false);
				}
				activity.cartCountText.setText(String.valueOf(currentCount));
			} else {
				activity.minusButton.setClickable(false);// 小于的话就不可点击
			}
			activity.loadPriceInfo(true);
		} else {
			ToastUtil.showToast(msg);

		}
	}
}
