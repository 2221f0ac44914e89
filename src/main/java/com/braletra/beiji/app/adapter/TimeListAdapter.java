package com.braletra.beiji.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braletra.beiji.R;

import java.util.List;

/**
 * One-line rows of the delivery time picker; every item must be a LoginCredentials.
 */
public class TimeListAdapter extends BaseAdapter {
	List items;
	private Context context;

	public TimeListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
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
		// A fresh holder is made only for a newly inflated row. A recycled row keeps its holder,
		// and bind rewrites it for this position.
		TextRowHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_time_item, null);
			holder = new TextRowHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (TextRowHolder) convertView.getTag();
		}
		holder.bind(position);
		return convertView;
	}
}
