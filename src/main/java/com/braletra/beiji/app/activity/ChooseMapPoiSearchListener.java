/*
 * Receives Baidu POI search replies for ChooseMapAddressActivity. A keyword search puts its POIs
 * in the activity's result list, and a detail search recentres the map on the POI.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.lidroid.xutils.util.LogUtils;

class ChooseMapPoiSearchListener implements OnGetPoiSearchResultListener {

    final ChooseMapAddressActivity activity;

    ChooseMapPoiSearchListener(ChooseMapAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        // A failed detail search (no result or no location) leaves the map where it is.
        if (result != null && result.getLocation() != null) {
            activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
        }
        // The confirm button is shown on every detail reply, including one that has no location.
        activity.confirmButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        LogUtils.i("------------搜索结果---------------");
        // The clear button appears on any keyword reply, even a null one. A null result leaves the
        // list unchanged.
        activity.clearButton.setVisibility(View.VISIBLE);
        if (result != null) {
            activity.showSearchResults(result.getAllPoi());
        }
    }
}
