/*
 * Binds one location search row: the PoiInfo's name and address fill the two texts, and the
 * adapter's checked flag for the position shows or hides the check and selected icons together.
 */
package com.braletra.beiji.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.braletra.beiji.R;

class PoiSearchHolder {
    public PoiSearchHolder(final PoiSearchAdapter adapter, View view) {
        this.adapter = adapter;
        nameView = (TextView) view.findViewById(R.id.order_name);

        addressView = (TextView) view.findViewById(R.id.order_address);

        checkIcon = (ImageView) view.findViewById(R.id.check_address);

        selectedIcon = (ImageView) view.findViewById(R.id.location_selected);

    }

    final PoiSearchAdapter adapter;

    private TextView nameView; // 地址名称

    private TextView addressView; // 地址

    private ImageView checkIcon;

    private ImageView selectedIcon;

    public void bind(final int position) {
        nameView.setText(((PoiInfo) adapter.items.get(position)).name);
        addressView.setText(((PoiInfo) adapter.items.get(position)).address);
        // Both branches set visibility, since a recycled row may still show the icons of the
        // position it displayed before.
        if (adapter.checked[position]) {
            checkIcon.setVisibility(View.VISIBLE);
            selectedIcon.setVisibility(View.VISIBLE);
        } else {
            checkIcon.setVisibility(View.GONE);
            selectedIcon.setVisibility(View.GONE);
        }
    }

}
