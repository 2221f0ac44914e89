package com.braletra.beiji.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braletra.beiji.R;

import java.util.List;

/**
 * POI search suggestions; every item must be a PoiInfo.
 */
public class PoiListAdapter extends BaseAdapter {

	private Context context;
	List poiList;

	public PoiListAdapter(Context context, List poiList) {
		this.context = context;
		this.poiList = poiList;
	}

	@Override
	public int getCount() {
		return poiList.size();
	}

	@Override
	public Object getItem(int position) {
		return poiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// As in the other list adapters, the holder travels in the row's tag, so bindItem must
		// reset every field it shows.
		PoiViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_poi_item, null);
			holder = new PoiViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (PoiViewHolder) convertView.getTag();
		}
		holder.bindItem(position);
		return convertView;
	}
}
