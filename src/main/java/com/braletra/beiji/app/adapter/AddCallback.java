/*
 * Handles the reply to an add-one cart request. On success it shows the count and the remove
 * button, bumps goodsCounts at the row's position, and starts the fly animation toward the cart
 * view; AnimEndCallback re-enables the add button when the animation finishes. On failure it
 * re-enables the button at once and shows the server message.
 */
package com.braletra.beiji.app.adapter;

import android.view.View;
import android.widget.Toast;

import com.braletra.beiji.net.ResultCallback;

class AddCallback implements ResultCallback {
	
	final AddClickListener parent;
	final int position;

	AddCallback(AddClickListener parent, final int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onResult(boolean result, String msg) {
		if (result) {
			parent.holder.countView.setVisibility(View.VISIBLE);
			parent.holder.removeButton.setVisibility(View.VISIBLE);
			parent.holder.owner.goodsCounts.set(position, parent.holder.owner.goodsCounts.get(position) + 1);
			parent.holder.countView.setText(String.valueOf(parent.holder.owner.goodsCounts.get(position)));

			parent.holder.owner.animator.setFinishListener(new AnimEndCallback(this));
			parent.holder.owner.animator.startFlyAnimation(
					parent.holder.photoView.getDrawable(), parent.holder.photoView, parent.holder.owner.flyTarget);
		} else {
			parent.holder.addButton.setClickable(true);
			Toast.makeText(parent.holder.owner.context, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
