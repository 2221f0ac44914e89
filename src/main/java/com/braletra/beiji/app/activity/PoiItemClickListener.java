/*
 * Returns a search suggestion as the picked address: the tapped POI's name, coordinates and city
 * go into a result intent with type 1 and result code 3, and then the activity closes.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.core.PoiInfo;

class PoiItemClickListener implements AdapterView.OnItemClickListener {
    final LocationAddressActivity activity;

    PoiItemClickListener(LocationAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions index the activity's suggestions list, so that list must match what the
        // result list shows.
        PoiInfo poiInfo = (PoiInfo) activity.suggestions.get(position);
        Intent intent = new Intent();
        intent.putExtra("name", poiInfo.name);
        intent.putExtra("lat", poiInfo.location.latitude);
        intent.putExtra("lng", poiInfo.location.longitude);
        intent.putExtra("city", poiInfo.city);
        intent.putExtra("type", 1);//标识为搜索选址。
        activity.setResult(3, intent);
        activity.finish();
    }
}
