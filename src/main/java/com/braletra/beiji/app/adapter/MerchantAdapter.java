/*
 * List adapter for a merchant's cart rows, each bound by a MerchantHolder. It also owns the header
 * views for the cart total and the free-shipping hint, which the holders update after each
 * quantity change, and one CartAnimator for all rows.
 */
package com.braletra.beiji.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braletra.beiji.R;
import com.braletra.beiji.net.CartAnimator;

import java.util.List;

public class MerchantAdapter extends BaseAdapter {
	Context context;
	List items;
	LinearLayout header;
	CartAnimator animator;
	TextView totalView;
	TextView shippingHintView;

	public MerchantAdapter(Context context, List cartItems,
			LinearLayout header) {
		this.context = context;
		this.items = cartItems;
		this.header = header;
		// Both views are looked up inside the header passed in, so that layout must contain
		// total_view and shipping_hint.
		totalView = (TextView) this.header
				.findViewById(R.id.total_view);
		shippingHintView = (TextView) this.header
				.findViewById(R.id.shipping_hint);
		animator = new CartAnimator(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		MerchantHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_merchant_item, null);
			holder = new MerchantHolder(this, convertView);
			convertView.setTag(holder);

		} else {
			holder = (MerchantHolder) convertView.getTag();
		}
		// Binding runs on every call, since a recycled view may have shown another position.
		holder.bind(position);
		
		
		return convertView;
	}
}
