/*
 * Plain list adapter for goods. Each row inflates goods_item and fills four text views from the
 * Shop at that position. A GoodsItemHolder only carries those views during the bind.
 */
package com.braletra.beiji.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braletra.beiji.R;
import com.braletra.beiji.model.Shop;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {

	private List goods;
	private Context context;

	public GoodsAdapter(Context context, List goods) {
		// Both fields are set only when context and goods are both non-null.
		if (goods != null && context != null) {
			this.context = context;
			this.goods = goods;
		}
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
		// The id is getLogo() parsed as a long, so that value must be numeric text; for example
		// "1024" gives id 1024.
		return Long.parseLong(((Shop) goods.get(position)).getLogo());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused: a fresh row is inflated on every call.
		convertView = LayoutInflater.from(context).inflate(R.layout.goods_item,null);
		GoodsItemHolder holder = new GoodsItemHolder(this);
		holder.nameText = (TextView) convertView.findViewById(R.id.goods_name);
		holder.brandText = (TextView) convertView.findViewById(R.id.goods_brand);
		holder.salesText = (TextView) convertView.findViewById(R.id.goods_sales);
		holder.priceText = (TextView) convertView.findViewById(R.id.goods_price);
		Shop shop = (Shop) goods.get(position);
		holder.nameText.setText(shop.getPhone());
		holder.brandText.setText("远山自营");
		holder.salesText.setText("月售" + shop.getMinPrice());
		// getLng() is formatted to two decimals; for example 12.5 shows as "￥12.50".
		holder.priceText.setText("￥" + String.format("%.2f", shop.getLng()));
		return convertView;
	}

}
