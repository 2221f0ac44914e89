/*
 * List adapter for cart rows whose items are Shop objects; each row is bound by a CartHolder that
 * reaches back into this adapter's context, items and listView. mergeItems copies quantities from
 * CartParams onto matching rows, and sendBroadcast lets row callbacks notify other screens.
 */
package com.braletra.beiji.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.braletra.beiji.R;
import com.braletra.beiji.model.CartParams;
import com.braletra.beiji.model.Shop;

import java.util.List;

public class CartAdapter extends BaseAdapter {
	Context context;
	List items;
	ListView listView;

	public CartAdapter(Context context, List items, ListView listView) {
		this.context = context;
		this.items = items;
		this.listView = listView;
	}

	/**
	 * The bundle's extras are copied onto the intent.
	 */
	final void sendBroadcast(Bundle bundle, String action) {
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setAction(action);
		// IncreaseResultCallback sends the flag action through here with flag true, and
		// DecreaseResultCallback with flag false.
		this.context.sendBroadcast(intent);
	}

	public void mergeItems(List items) {
		if (items != null) {
			for (int i = 0; i < items.size(); ++i) {
				// Rows are matched by index only: entry i is applied to item i only when its
				// getGoodsId equals the item's getLogo, and entries past this list's size are
				// skipped; getGoodsId must not be null.
				if (i < this.items.size()) {
					CartParams param = (CartParams) items.get(i);
					Shop item = (Shop) this.items.get(i);
					if (param.getGoodsId().equals(item.getLogo())) {
						item.setId(param.getCount());
						this.items.set(i, item);
					}
				}
			}
			notifyDataSetChanged();
		}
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
	public View getView(int position, View convertView, ViewGroup parent) {

		CartHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_cart_item, null);
			holder = new CartHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (CartHolder) convertView.getTag();
		}

		holder.bind( position);
		return convertView;
	}

}
