/*
 * Receives map POI search results for the address picker. Each result hides the progress bar and
 * shows the clear button, and a non-null result switches from the empty layout to the result list
 * and refreshes the suggestions. Detail results are not handled.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

class PoiSearchListener implements OnGetPoiSearchResultListener {
    final LocationAddressActivity activity;

    PoiSearchListener(LocationAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        activity.progressBar.setVisibility(View.GONE);
        activity.clearButton.setVisibility(View.VISIBLE);
        if (poiResult != null) {
            activity.searchResultList.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
            activity.updateSuggestions(poiResult.getAllPoi());
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }
}
