// Replacement for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiDetailResult: one place by uid.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiDetailResult {
    private final LatLng location;

    PoiDetailResult(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}
