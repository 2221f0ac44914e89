// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.core.PoiInfo: one place of a search result.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public String uid;
    public LatLng location;

    PoiInfo(String name, String address, String city, String uid, LatLng location) {
        this.name = name;
        this.address = address;
        this.city = city;
        this.uid = uid;
        this.location = location;
    }
}
