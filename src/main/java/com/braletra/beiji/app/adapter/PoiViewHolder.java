/*
 * Caches the name and address views of a point-of-interest row. It fills them from the PoiInfo at
 * that position in the owning PoiListAdapter's poiList.
 */
package com.braletra.beiji.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.braletra.beiji.R;

class PoiViewHolder {
	
	private TextView nameView;
	private TextView addressView;
	final PoiListAdapter owner;
	
	public PoiViewHolder(PoiListAdapter adapter, View convertView) {
		owner = adapter;
		
		nameView = (TextView)convertView.findViewById(R.id.poi_name_tv);
		addressView = (TextView)convertView.findViewById(R.id.poi_address_tv);
	}
	
	public void bindItem(int position) {
		nameView.setText(((PoiInfo) owner.poiList.get(position)).name);
		addressView.setText(((PoiInfo) owner.poiList.get(position)).address);
	}
}
