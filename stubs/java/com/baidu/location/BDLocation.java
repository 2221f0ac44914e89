// Stand-in for the Baidu Location SDK's com.baidu.location.BDLocation: one location fix.
package com.baidu.location;

import java.util.List;

public class BDLocation {
    // getLocType(): a fix from GPS, the network or the offline data; any other type is a failed fix.
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;
    private final Address address;
    private final String locationDescribe;
    private final List<Poi> poiList;

    /**
     * Package-private here; the SDK's BDLocation has a public constructor and setters.
     */
    BDLocation(int locType, double latitude, double longitude, String city, Address address, String locationDescribe,
            List<Poi> poiList) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.address = address;
        this.locationDescribe = locationDescribe;
        this.poiList = poiList;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public Address getAddress() {
        return address;
    }

    // Baidu's form: "在<place>附近".
    public String getLocationDescribe() {
        return locationDescribe;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
