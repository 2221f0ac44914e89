// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapStatus: the map's state, here its centre.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public final LatLng target;

    MapStatus(LatLng target) {
        this.target = target;
    }
}
