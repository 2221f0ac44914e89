// Replacement for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiResult: one page of a city search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
    private final List<PoiInfo> allPoi;

    PoiResult(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
    }

    // The page's places; null when nothing was found, as with Baidu's server.
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
