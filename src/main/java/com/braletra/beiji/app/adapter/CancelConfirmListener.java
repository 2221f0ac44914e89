/*
 * Click listener for the cancel dialog's buttons. Only the button with id button1 acts: it sends a
 * GET request to the cancel URL with the order's getName() value appended, and CancelCallback
 * handles the reply. Other ids are ignored.
 */
package com.braletra.beiji.app.adapter;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.model.Cart;
import com.braletra.beiji.net.RequestHelper;

class CancelConfirmListener implements View.OnClickListener {
	final ActionClickListener parent;
	final int position;

	CancelConfirmListener(ActionClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:// 确定
			// The item at the saved position must be a Cart, or the cast fails.
			String url = ApiUrls.orderCancelUrl + ((Cart)this.parent.holder.adapter.items.get(position)).getName();
			LogUtils.i("--------cancel_url--------"+url);
			RequestHelper.getRequest(parent.holder.adapter.context, url, new CancelCallback(this), "正在取消");
			break;
		}
	}
}
