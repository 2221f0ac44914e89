// Replacement for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiSearch (Baidu's place search
// server): it searches the place list in com.baidu.mapapi.search.core.PlaceList. Results arrive
// later, on the main thread, as from the server.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    // Releases the search: results still on their way reach no listener.
    public void destroy() {
        listener = null;
    }

    // Page pageNum (from 0) of the city's places whose name or address holds the keyword.
    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = PlaceList.inCity(option.city, option.keyword);
        int from = Math.min(option.pageNum * option.pageCapacity, found.size());
        int to = Math.min(from + option.pageCapacity, found.size());
        final PoiResult result = new PoiResult(from < to ? new ArrayList<PoiInfo>(found.subList(from, to)) : null);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        PoiInfo place = PlaceList.byUid(option.uid);
        final PoiDetailResult result = new PoiDetailResult(place != null ? place.location : null);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiDetailResult(result);
                }
            }
        });
        return true;
    }
}
