package com.braletra.beiji.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braletra.beiji.R;

import java.util.List;

/**
 * Left category list of the market page. checkedStates runs parallel to categories and holds one
 * Boolean per row.
 */
public class CategoryAdapter extends BaseAdapter {

	Context context;
	List categories;
	List checkedStates;

	public CategoryAdapter(Context context, List categories, List checkedStates) {
		this.context = context;
		this.categories = categories;
		this.checkedStates = checkedStates;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is made only for a freshly inflated row. Recycled rows reuse the holder kept in
		// their tag, and bindItem runs every time so the row shows the item at this position.
		CategoryViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_category_item, null);
			holder = new CategoryViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}
		holder.bindItem(position);
		return convertView;
	}
}
