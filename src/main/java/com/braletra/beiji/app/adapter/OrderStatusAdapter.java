/*
 * Adapter for the order status menu rows. The three colors are read from resources once, and
 * statuses is a separate list set from outside with setStatuses. Each row is bound by an
 * OrderStatusHolder built with this adapter.
 */
package com.braletra.beiji.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braletra.beiji.R;

import java.util.List;

public class OrderStatusAdapter extends BaseAdapter {
	
	List items;
	Context context;
	List statuses;
	int normalColor;
	int selectedColor;
	int disabledColor;
	
	public OrderStatusAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		this.normalColor = context.getResources().getColor(R.color.orderspecpage_listview_normalcolor);
		this.selectedColor = context.getResources().getColor(R.color.orderspecpage_listview_selectedcolor);
		this.disabledColor = context.getResources().getColor(R.color.orderspecpage_listview_disabledcolor);
	}

	public List getStatuses() {
		return statuses;
	}

	public void setStatuses(List statuses) {
		this.statuses = statuses;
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
	public View getView(final int position, View v, ViewGroup parent) {
		// A new row view and holder are made on every call and the recycled view is not reused, so
		// no state carries over between positions.
		v = LayoutInflater.from(context).inflate(R.layout.order_sepc_menu_row, null);
		OrderStatusHolder viewHolder = new OrderStatusHolder(this, v);
		v.setTag(viewHolder);
		
		// A position past the end of items gets an unbound inflated row.
		if (position < items.size()) {
			viewHolder.bindOrder(position);
		}
		return v;
	}
}
