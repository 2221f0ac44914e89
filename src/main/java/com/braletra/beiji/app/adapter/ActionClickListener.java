/*
 * Handles taps on an order row's action button. The button's current text chooses between a delete
 * dialog and a cancel dialog. The row position read from the view tag is passed to the confirm
 * listener, which sends the request.
 */
package com.braletra.beiji.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.braletra.beiji.R;
import com.braletra.beiji.util.DialogUtil;

class ActionClickListener implements View.OnClickListener {
	final OrderStatusHolder holder;

	ActionClickListener(OrderStatusHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The text is the only state checked here. OrderStatusHolder and CancelCallback set it to
		// "删除订单" for cancelled orders, so any other text leads to the cancel dialog.
		String btnText = ((TextView)v).getText().toString();
		// OrderStatusHolder.bindOrder sets this Integer tag. A view without one fails on the cast.
		final int position = (Integer) v.getTag();
		
		// 删除订单
		if (btnText.equals("删除订单")) {
			DialogUtil.createDialog(holder.adapter.context, R.string.delete_confirm,
					new int[] { R.string.order_cancel_normal, R.string.hint_cancel_normal },
					new DeleteConfirmListener(this, position)).show();
		} else {
			DialogUtil.createDialog(holder.adapter.context, R.string.cancel_confirm,
					new int[] { R.string.order_cancel_reason1, R.string.hint_cancel_normal },
					new CancelConfirmListener(this, position)).show();
		}
	}
}
