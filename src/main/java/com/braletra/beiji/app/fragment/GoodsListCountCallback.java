/*
 * Handles the reply to a goods count request. ResponseParser.parseCart turns the reply into a map.
 * A code of "200" hands the num_list nested lists to the owner's adapter through updateCounts, and
 * any other code shows the msg entry as a toast.
 */
package com.braletra.beiji.app.fragment;

import java.util.List;
import java.util.Map;

import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

class GoodsListCountCallback implements StringCallback {
	
	GoodsListFragment owner;
	
	GoodsListCountCallback(GoodsListFragment owner){
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(String result) {
		Map<String, Object> map = ResponseParser.parseCart(result);
		Object code = map.get("code");
		if (code.equals("200")) {
			List<List<Integer>> numList = (List<List<Integer>>) map.get("num_list");
			owner.adapter.updateCounts(numList);
		} else {
			ToastUtil.showToast((String) map.get("msg"));
		}

	}

}
