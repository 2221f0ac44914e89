/*
 * List adapter that shows the name of each Tag item in a single text row, using the Tag's own id
 * as the row id instead of the position.
 */
package com.braletra.beiji.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braletra.beiji.R;
import com.braletra.beiji.model.Tag;

import java.util.List;

public class SimpleTextAdapter extends BaseAdapter {

	private Context context;

	public SimpleTextAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	private List items;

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
		return ((Tag) this.items.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder with the address_name view is created and stored as the tag only on
		// inflation; every call then reads it back and sets the name, so recycled rows are
		// refreshed too.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_text, null);
			SimpleTextHolder holder = new SimpleTextHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.address_name);
			convertView.setTag( holder);

		}

		SimpleTextHolder holder = (SimpleTextHolder) convertView.getTag();
		Tag tag = (Tag) items.get(position);
		holder.nameView.setText(tag.getName());
		return convertView;
	}
}
