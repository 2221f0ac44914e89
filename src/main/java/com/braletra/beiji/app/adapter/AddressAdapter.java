package com.braletra.beiji.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braletra.beiji.R;

import java.util.List;

/**
 * Saved-address list. The context must be an Activity, since the row's edit button starts
 * NewAddressActivity from it.
 */
public class AddressAdapter extends BaseAdapter {

    Context context;
    List items;
    // One icon per Address.getRegion() value: local, other province, emigration, oversea.
    int[] icons = { R.drawable.ic_address_region_local,
            R.drawable.ic_address_region_other_province,
            R.drawable.ic_address_region_emigration,
            R.drawable.ic_address_region_oversea };

    public AddressAdapter(Context context, List items) {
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
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        // Rows are recycled. A view is inflated and given a holder only when none is passed in.
        // Otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_address_item, null);
            holder = new AddressViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        // bind runs for every row, recycled or new, so it must set every field the row shows.
        holder.bind(position);
        return convertView;
    }
}
