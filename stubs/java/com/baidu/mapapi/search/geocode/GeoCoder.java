// Replacement for the Baidu Map SDK's com.baidu.mapapi.search.geocode.GeoCoder (Baidu's geocoding
// server): a reverse geocode gives the places of com.baidu.mapapi.search.core.PlaceList nearest to
// the point. Results arrive later, on the main thread, as from the server.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;

public class GeoCoder {
    // Nearby means within 5 km; at most 10 places, nearest first.
    private static final double NEARBY_METRES = 5000;
    private static final int NEARBY_MAX = 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    // Releases the geocoder: results still on their way reach no listener.
    public void destroy() {
        listener = null;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(
                new ArrayList<PoiInfo>(PlaceList.nearest(option.location, NEARBY_METRES, NEARBY_MAX)));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }
}
