package com.braletra.beiji.app.fragment;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appends one page of goods and stores the page count. A JSON error is logged and told to the
 * user; the loading view stays hidden.
 */
class GoodsPageCallback implements StringCallback {
	
	GoodsListFragment owner;
	
	GoodsPageCallback(GoodsListFragment owner){
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(String result) {
		
		// Set before parsing, so the flag is on even when the response fails.
		owner.loaded = true;
		
		
		if(owner.loadingLayout.getVisibility() == View.VISIBLE){
			owner.loadingLayout.setVisibility(View.GONE);
		}
		
		try {
			JSONObject jsonObj = new JSONObject(result);

			String code = jsonObj.getString("code");
			String msg = jsonObj.getString("msg");

			if (code.equals("200")) {
				
				owner.footerView.setVisibility(View.VISIBLE);
				
				// Each tab keeps its own page count, under its index.
				GoodsListFragment.maxPage[owner.index] = jsonObj.getJSONObject("body").getInt("pageCount");
				owner.updateEmptyView();
				LogUtils.i("----------加载数据成功！------------");

				List goodsList = ResponseParser.parseGoodsList(jsonObj.getJSONObject("body").getJSONArray("goods"));
				// 修改数据集
				owner.goods.addAll(goodsList);
				owner.adapter.notifyDataSetChanged();
				owner.loadMerchantCount();
			} else {
				owner.footerView.setVisibility(View.GONE);
				ToastUtil.showToast(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(R.string.hint_network_exception);
		}
	}

}
