/*
 * List adapter for map search results, where each item is a PoiInfo and the checked array flags
 * which rows are selected. PoiSearchHolder reads both by position, so checked must be at least as
 * long as items.
 */
package com.braletra.beiji.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braletra.beiji.R;

import java.util.List;

public class PoiSearchAdapter extends BaseAdapter {

    private Context context;

    List items;

    boolean[] checked;

    public PoiSearchAdapter(Context context, List items, boolean[] checked) {

        this.context = context;
        this.items = items;
        this.checked = checked;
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
        PoiSearchHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_location_item, null);
            holder = new PoiSearchHolder(this, convertView);
            convertView.setTag(R.id.poi, items.get(position));
            // The holder sits under the keyed R.id.holder tag, so the poi tag on the same view
            // does not overwrite it.
            convertView.setTag(R.id.holder, holder);
        } else {
            holder = (PoiSearchHolder) convertView.getTag(R.id.holder);
        }

        holder.bind(position);
        return convertView;
    }
}
