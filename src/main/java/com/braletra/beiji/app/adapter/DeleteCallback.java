/*
 * Handles the server reply to a delete request. On code "200" it removes the order and its status
 * at the same position, broadcasts "refresh_order" when no orders remain, and refreshes the list.
 * Other codes show the server's message.
 */
package com.braletra.beiji.app.adapter;

import android.content.Intent;

import com.braletra.beiji.R;
import com.braletra.beiji.util.ToastUtil;
import com.braletra.beiji.net.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteCallback implements StringCallback {
	final DeleteConfirmListener parent;

	DeleteCallback(DeleteConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			String code = jsonObject.getString("code");
			String msg = jsonObject.getString("msg");
			if (code.equals("200")) {
				// items and statuses are removed at the same index so they stay aligned for
				// OrderStatusHolder.bindOrder.
				parent.parent.holder.adapter.items.remove(parent.position);
				parent.parent.holder.adapter.statuses.remove(parent.position);
				if (parent.parent.holder.adapter.items.size() == 0) {
					// 发送广播
					parent.parent.holder.adapter.context.sendBroadcast(new Intent("refresh_order"));
				}
				ToastUtil.showToast("已删除！");
				// The refresh runs after both removals so the rows are rebuilt against the shorter
				// lists.
				parent.parent.holder.adapter.notifyDataSetChanged();
			} else
				ToastUtil.showToast(msg);
		} catch (JSONException e) {
			// Malformed JSON is reported as a network error.
			e.printStackTrace();
			ToastUtil.showToast(R.string.hint_network_exception);
		}
	}
}
