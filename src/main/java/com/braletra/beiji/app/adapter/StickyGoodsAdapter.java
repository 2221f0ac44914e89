/*
 * Adapter for goods cards grouped under sticky headers. Each goods item's getSendPrice() value is
 * its header id, and the header shows the name of the brand Tag with that id. counts holds the
 * bought quantity per goods position and is rebuilt by updateStats from cart stats.
 * GoodsCardHolder reads goods, counts, icons and context directly when binding. Rows and headers
 * reuse their holders through the view tag.
 */
package com.braletra.beiji.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braletra.beiji.R;
import com.braletra.beiji.app.costom.sticklistview.StickyHeaderAdapter;
import com.braletra.beiji.model.CartParams;
import com.braletra.beiji.model.Shop;
import com.braletra.beiji.model.Tag;
import com.braletra.beiji.net.CartAnimator;

import java.util.ArrayList;
import java.util.List;

public class StickyGoodsAdapter extends BaseAdapter implements StickyHeaderAdapter {

	Context context;
	/**
	 * GoodsCardHolder indexes this array by Specification.getCount(), so valid indexes are 0 to 2.
	 */
	int[] icons = { R.drawable.icon_drawer_job, R.drawable.icon_qy, R.drawable.icon_school };
	List goods;
	/**
	 * counts is parallel to goods by position once updateStats has run, and empty before that.
	 */
	List<Integer> counts;// 商品、已购数量
	private List brands;// 品牌
	CartAnimator animator;
	private List stats;
	/**
	 * Copies the bundle into a new Intent with the given action and broadcasts it through the
	 * context.
	 */
	final void sendBroadcastAction(Bundle bundle, String action) {
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setAction(action);
		context.sendBroadcast(intent);
	}
	
	public StickyGoodsAdapter(Context context, List goods, List brands) {
		this.context = context;
		this.goods = goods;
		this.brands = brands;
		// counts starts empty, so GoodsCardHolder.bindCount does nothing until updateStats is
		// called.
		this.counts = new ArrayList();
		animator = new CartAnimator(context);
	}

	@Override
	public long getHeaderId(int position) {
		// Items with equal getSendPrice values share a header.
		return ((Shop) goods.get(position)).getSendPrice();
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_group_header, null);
			holder.headerText = (TextView) convertView.findViewById(R.id.group_header);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		int headerId = ((Shop) goods.get(position)).getSendPrice();
		// Every brand is checked, so the last match sets the text. With no match the text stays as
		// it was, which on a reused header view is the previous group's name.
		for (int i = 0; i < brands.size(); i++) {
			if (headerId == ((Tag) brands.get(i)).getId()) {
				holder.headerText.setText(((Tag) brands.get(i)).getName());
			}
		}
		return convertView;
	}
	
	/**
	 * counts is rebuilt by goods position and defaults to 0. The first stat with a matching goods id
	 * wins.
	 */
	public void updateStats(List stats){
		this.stats = stats;
		counts.clear();
		// For example, goods with logos "7" and "8" and stats holding goods id "8" with count 3
		// give counts [0, 3].
		for (int i = 0; i < goods.size(); i++) {
			// add(i, 0) appends here, because counts was just cleared and grows by one on each
			// pass.
			counts.add(i, 0);
			for (int j = 0; j < this.stats.size(); j++) {
				// getLogo() is the receiver of equals, so it must be non-null for every goods
				// item.
				if (((Shop) goods.get(i)).getLogo().equals(((CartParams) this.stats.get(j)).getGoodsId())) {
					counts.set(i, ((CartParams) this.stats.get(j)).getCount());
					break;
				}
			}
		}
		// The refresh makes visible cards rebind with the new counts.
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		// As in GoodsAdapter, getLogo() must be numeric text for this parse.
		return Long.parseLong(((Shop) goods.get(position)).getLogo());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsCardHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_card1, null);
			holder = new GoodsCardHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (GoodsCardHolder) convertView.getTag();
		}
		// bindCount runs first. bindDetails then writes priceText's text but not its visibility,
		// so bindCount alone decides whether the price or the count shows.
		holder.bindCount(position); 
		holder.bindDetails(position);

		return convertView;
	}
}
