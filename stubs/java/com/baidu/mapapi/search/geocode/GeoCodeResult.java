// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.geocode.GeoCodeResult (forward geocoding
// is never requested; the type is only named by the listener).
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
