/*
 * Handles the server reply to a cart add started by CardAddClickListener. On success it raises the
 * row's entry in the adapter's counts list by one, shows that count with the minus button, and
 * flies the product photo toward HomeActivity.tabButton. On failure it unlocks the buy button and
 * toasts the error.
 */
package com.braletra.beiji.app.adapter;

import android.view.View;

import com.braletra.beiji.app.activity.HomeActivity;
import com.braletra.beiji.net.ResultCallback;
import com.braletra.beiji.util.ToastUtil;

class AddResultCallback implements ResultCallback {
	AddResultCallback(final CardAddClickListener parent, final int pos) {
		this.parent = parent;
		this.position = pos;
	}

	final CardAddClickListener parent;
	final int position;

	@Override
	public void onResult(final boolean success, final String errorMessage) {
		if (success) {
			parent.holder.countText.setVisibility(View.VISIBLE);
			parent.holder.minusButton.setVisibility(View.VISIBLE);
			parent.holder.adapter.counts.set(position, parent.holder.adapter.counts.get(position) + 1);
			parent.holder.countText.setText(String.valueOf(parent.holder.adapter.counts.get(position)));
			// The finish listener is set before the animation starts, so the buy button stays
			// locked until AddSuccessCallback unlocks it.
			parent.holder.adapter.animator.setFinishListener(new AddSuccessCallback(this));
			parent.holder.adapter.animator.startFlyAnimation(
					parent.holder.photo.getDrawable(), parent.holder.photo, HomeActivity.tabButton);
		} else {
			parent.holder.buyButton.setClickable(true);
			ToastUtil.showToast(errorMessage);
		}
	}

}
