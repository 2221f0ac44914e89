/*
 * Click listener for the delete dialog's buttons. The button with id button1 sends a GET request
 * to the delete URL with the order's getName() value appended, and DeleteCallback handles the
 * reply. Other ids are ignored.
 */
package com.braletra.beiji.app.adapter;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.model.Cart;
import com.braletra.beiji.net.RequestHelper;

class DeleteConfirmListener implements View.OnClickListener {
	final ActionClickListener parent;
	final int position;

	DeleteConfirmListener(ActionClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:// 确定
			// The position was captured from the action button's tag at the time of the tap. The
			// item there must be a Cart.
			String url = ApiUrls.orderDeleteUrl + ((Cart)this.parent.holder.adapter.items.get(position)).getName();
			LogUtils.i("--------delete_url--------"+url);
			RequestHelper.getRequest(parent.holder.adapter.context, url, new DeleteCallback(this), "正在删除");
			break;
		}
	}
}
