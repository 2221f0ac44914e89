/*
 * Adapter for order rows in which items with getMinPrice 1 are extras, shown inside another row
 * rather than as rows of their own. getCount copies items into allItems and removes those extras
 * from items. OrderViewHolder later finds the extras in allItems by matching getLogo.
 */
package com.braletra.beiji.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braletra.beiji.R;
import com.braletra.beiji.model.Shop;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {
	List items;
	private Context context;
	List allItems;

	public OrderListAdapter(List items, Context ctx) {
		this.items = items;
		this.allItems = new ArrayList();
		this.context = ctx;
	}

	@Override
	public int getCount() {
		int count = items.size();
		if (items.size() > 0) {
			// Every getCount call appends the current items again, so allItems can hold repeats
			// until OrderViewHolder removes the shown ones.
			allItems.addAll(items);
			for (int j = 0; j < items.size(); j++) {
				if (((Shop) items.get(j)).getMinPrice() == 1) {
					count--;
					items.remove(j);
					// 删除后下一项移到当前位置
					j--;
				}
			}
		}
		return count;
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
	public View getView(final int position, View v, ViewGroup parent) {
		OrderViewHolder viewHolder;
		if (v == null) {
			v = LayoutInflater.from(context).inflate(
					R.layout.order_list_row, null);
			viewHolder = new OrderViewHolder(this, v);
			v.setTag(viewHolder);
		} else {
			viewHolder = (OrderViewHolder) v.getTag();
		}
		// An empty list binds nothing, so the row keeps its inflated content.
		if (items.size() > 0) {
			viewHolder.bindOrder(position);
		}
		return v;
	}
}
