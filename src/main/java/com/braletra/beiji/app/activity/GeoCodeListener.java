/*
 * Handles reverse geocoding replies for ChooseMapAddressActivity and ignores forward geocoding
 * results. A non-null reply fills the nearby list from its POIs and closes the search panel.
 */
package com.braletra.beiji.app.activity;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;

class GeoCodeListener implements OnGetGeoCoderResultListener {

    final ChooseMapAddressActivity activity;

    GeoCodeListener(ChooseMapAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result leaves the list and the panel as they were.
        if (result != null) {
            // Looks up the first POI's detail only when not reverse geocoding and there is a POI.
            if (!activity.reverseGeocoding && result.getPoiList() != null && !result.getPoiList().isEmpty()) {
                // ChooseMapPoiSearchListener receives the detail reply, recentres the map on this
                // POI and shows the confirm button.
                activity.poiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(result.getPoiList().get(0).uid));
            }
            activity.showNearbyResults(result.getPoiList());
            activity.hideSearchPanel();
        }
    }
}
