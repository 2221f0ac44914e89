/*
 * Handles the server reply to a cancel request. On code "200" it switches the tapped row to its
 * cancelled look and records status 9 in the adapter's statuses. Otherwise it shows the server's
 * message. It reaches the row through CancelConfirmListener and then ActionClickListener.
 */
package com.braletra.beiji.app.adapter;

import android.view.View;
import android.widget.Toast;

import com.braletra.beiji.R;
import com.braletra.beiji.util.ToastUtil;
import com.braletra.beiji.net.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CancelCallback implements StringCallback {
	final CancelConfirmListener parent;

	CancelCallback(CancelConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			String code = jsonObject.getString("code");
			String msg = jsonObject.getString("msg");
			if (code.equals("200")) {
				ToastUtil.showToast("取消成功！");
				// These view changes match case 9 of OrderStatusHolder.bindOrder, so the row looks
				// the same before and after its next rebind.
				parent.parent.holder.cancelStatusText.setVisibility(View.VISIBLE);
				parent.parent.holder.cancelStatusText.setText(R.string.order_status9);
				parent.parent.holder.deliveryStatusText.setVisibility(View.GONE);
				parent.parent.holder.payButton.setVisibility(View.GONE);
				// With this text, the next tap on the button opens the delete dialog instead of
				// the cancel dialog.
				parent.parent.holder.actionButton.setText("删除订单");
				// 改变缓存中订单状态
				parent.parent.holder.adapter.statuses.set(parent.position, 9);
			}else{
				Toast.makeText(parent.parent.holder.adapter.context, msg, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// A body that is not JSON, or that lacks "code" or "msg", ends up here and is reported
			// as a network error.
			e.printStackTrace();
			ToastUtil.showToast(R.string.hint_network_exception);
		}
	}
}
