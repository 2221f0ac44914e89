/*
 * Handles taps on ChooseMapAddressActivity's search list, whose row 0 is an extra entry above the
 * searchItems rows. Row 0 requests a location and shows the confirm button. Any other row becomes
 * the single selection, leaves reverse geocoding mode and starts a detail search for its POI.
 */
package com.braletra.beiji.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.lidroid.xutils.util.LogUtils;

class PoiListItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseMapAddressActivity activity;

    PoiListItemClickListener(ChooseMapAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            activity.requestLocation();
            activity.confirmButton.setVisibility(View.VISIBLE);
        } else {
            // 减去第一项
            --position;
            // For example, tapping screen row 3 selects searchItems index 2.
            if (position != activity.selectedSearchIndex) {
                activity.selectedSearch[activity.selectedSearchIndex] = false;
                activity.selectedSearch[position] = true;
                activity.selectedSearchIndex = position;
                activity.searchAdapter.notifyDataSetChanged();
            }
            // After a map move, the tapped row is marked again even if it was already selected.
            if (activity.reverseGeocoding) {
                activity.selectedSearch[position] = true;
                activity.selectedSearchIndex = position;
                activity.searchAdapter.notifyDataSetChanged();
                activity.reverseGeocoding = false;
            }
            PoiInfo info = activity.searchItems.get(position);
            LogUtils.i("------------Uid---------------" + activity.searchItems.get(position).uid);
            // The detail result recentres the map through ChooseMapPoiSearchListener.
            activity.poiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(info.uid));
            // Clearing reverseGeocoding makes ConfirmAddressClickListener read searchItems at
            // selectedSearchIndex instead of currentLocation.
            activity.reverseGeocoding = false;
        }
    }
}
