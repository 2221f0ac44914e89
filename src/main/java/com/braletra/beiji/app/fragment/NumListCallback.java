/*
 * Parses a cart reply for GoodsFragment. On code "200" the num_list maps go to the goods adapter's
 * updateStats; any other code shows the server's msg.
 */
package com.braletra.beiji.app.fragment;

import java.util.List;
import java.util.Map;

import com.braletra.beiji.util.ToastUtil;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.StringCallback;

class NumListCallback implements StringCallback {
	final GoodsFragment fragment;

	NumListCallback(GoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String result) {
		Map map = ResponseParser.parseCart(result);
		if (map.get("code").equals("200")) {
			List<Map<String, Object>> list = (List) map.get("num_list");
			fragment.goodsAdapter.updateStats(list);
		} else {
			ToastUtil.showToast((String) map.get("msg"));
		}
	}
}
