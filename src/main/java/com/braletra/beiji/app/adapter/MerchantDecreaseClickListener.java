package com.braletra.beiji.app.adapter;

import android.view.View;

import com.braletra.beiji.net.RequestHelper;

/**
 * Disables the button and sends a count of -1 built by MerchantHolder for the tagged position.
 */
class MerchantDecreaseClickListener implements View.OnClickListener {
	final MerchantHolder holder;

	MerchantDecreaseClickListener(final MerchantHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(final View view) {
		// Disabled before the request so repeated taps cannot send duplicate decrements.
		holder.decreaseButton.setClickable(false);
		int position = (Integer) view.getTag();
		RequestHelper.editShop(holder.buildRequest(-1,
				position), new MerchantDecreaseCallback(this,
				position));
	}
}
