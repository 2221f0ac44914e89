/*
 * List adapter for goods rows that pairs goodsList with a parallel goodsCounts list of cart
 * quantities. updateCounts fills the counts from cart records, and getView reuses one
 * GoodsViewHolder per row view. The holder's click listeners and callbacks change goodsCounts and
 * call sendBroadcastAction after cart edits. The CartAnimator and the flyTarget view serve the add
 * animation.
 */
package com.braletra.beiji.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braletra.beiji.R;
import com.braletra.beiji.model.CartParams;
import com.braletra.beiji.model.Shop;
import com.braletra.beiji.net.CartAnimator;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends BaseAdapter {
	
	/**
	 * Indexed by a specification's getCount in GoodsViewHolder.bindGoods, so only the values 0 to
	 * 2 pick an icon.
	 */
	int[] iconResIds = new int[]{R.drawable.spec_category_icon_warm, R.drawable.spec_category_icon_traditional, R.drawable.spec_category_icon_spicy};

	public GoodsListAdapter(Context context, List goods, View flyTarget) {
		this.context = context;
		this.goodsList = goods;
		this.flyTarget = flyTarget;

		goodsCounts = new ArrayList<Integer>();
		animator = new CartAnimator(context);
	}

	List goodsList;
	Context context;
	CartAnimator animator;
	View flyTarget;

	// 每种商品的数量
	List<Integer> goodsCounts;
	// 购物车中已选商品的记录
	private List countRecords;
	
	final void sendBroadcastAction(Bundle b, String action) {
		Intent intent = new Intent();
		intent.putExtras(b);
		intent.setAction(action);
		context.sendBroadcast(intent);
	}

	public void updateCounts(List records) {
		countRecords = records;
		for (int i = 0; i < goodsList.size(); i++) {
			// Each pass inserts a zero at i, then overwrites it with the count of the first record
			// whose goods id equals the item's getLogo. Items with no matching record keep zero.
			goodsCounts.add(i, 0);
			for (int j = 0; j < countRecords.size(); j++) {
				if (((Shop)goodsList.get(i)).getLogo().equals(
								((CartParams)countRecords.get(j)).getGoodsId())) {
					goodsCounts.set(i, ((CartParams)countRecords.get(j)).getCount());
					break;
				}
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int i) {
		return goodsList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// getLogo must be a numeric string, or parseLong throws.
		return Long.parseLong(((Shop)goodsList.get(i)).getLogo());
	}

	@Override
	public View getView(final int i, View v, ViewGroup container) {
		GoodsViewHolder viewHolder;
		if (v == null) {
			v = LayoutInflater.from(context).inflate(
					R.layout.shop_merchandise_list_row, null);

			viewHolder = new GoodsViewHolder(this, v);
			v.setTag(viewHolder);
		} else {
			viewHolder = (GoodsViewHolder) v.getTag();
		}
		
		// The count is set first because updateCount clears the icon container that bindGoods then
		// fills.
		viewHolder.updateCount(i);
		viewHolder.bindGoods(i);

		return v;
	}
}
