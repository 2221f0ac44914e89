/*
 * Handles a tap on the nearby POI list of ChooseMapAddressActivity. It moves the single selection
 * mark to the tapped row, then returns that POI's coordinates, city and a display address to the
 * caller with result code 2 and closes the activity.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.lidroid.xutils.util.LogUtils;

class AddressResultItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseMapAddressActivity activity;

    AddressResultItemClickListener(ChooseMapAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only one row is marked at a time, and -1 means no row was marked yet, so there is
        // nothing to clear.
        if (position != activity.selectedNearbyIndex) {
            if (activity.selectedNearbyIndex != -1) {
                activity.selectedNearby[activity.selectedNearbyIndex] = false;
            }
            activity.selectedNearby[position] = true;
            activity.selectedNearbyIndex = position;
            activity.nearbyAdapter.notifyDataSetChanged();
        }
        PoiInfo info = activity.nearbyItems.get(position);
        Intent intent = new Intent();
        intent.putExtra("lat", info.location.latitude);
        intent.putExtra("lng", info.location.longitude);
        // 排除·
        String plainName = info.name.replaceAll("[·]", "");
        LogUtils.i("------str---->" + plainName);
        String area;
        // 地址中不含名称时拼接名称
        if (!info.address.contains(plainName)) {
            // Only the containment test drops the dot, so the appended name keeps it. For example,
            // address "X路1号" with name "A·B" gives "X路1号A·B".
            area = info.address + info.name;
        } else {
            area = info.address;
        }
        intent.putExtra("area", area);
        intent.putExtra("city", info.city);
        // 返回所选地址
        activity.setResult(2, intent);
        activity.finish();
    }
}
