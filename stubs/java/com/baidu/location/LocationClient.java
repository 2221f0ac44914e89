// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClient (a positioning device):
// start() and requestLocation() deliver one fix, later and on the main thread, to the registered
// listeners. The fix comes from Java system properties, so a run can place the user:
//   baidu.location.lat      latitude, GCJ-02 (default 39.9087)
//   baidu.location.lng      longitude, GCJ-02 (default 116.3975)
//   baidu.location.city     city (default 北京市)
//   baidu.location.address  street address (default 中国北京市东城区东长安街)
//   baidu.location.place    nearest place: the POI and the description "在<place>附近" (default 天安门)
//   baidu.location.type     the fix's type (default 161, from the network); any but 61, 66 and 161 gives a
//                           failed fix (no permission, no network) as the SDK does: no place, coordinates 4.9E-324
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentFix();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        // Kept but never read; the SDK follows the option, e.g. its scan span for repeated fixes.
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            mainHandler.post(deliver);
        }
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    // 0: request sent; 1: the client is not started.
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        mainHandler.post(deliver);
        return 0;
    }

    private static BDLocation currentFix() {
        String place = System.getProperty("baidu.location.place", "天安门");
        int type = Integer.parseInt(System.getProperty("baidu.location.type", "161"));
        if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeOffLineLocation
                && type != BDLocation.TypeNetWorkLocation) {
            return new BDLocation(type, Double.MIN_VALUE, Double.MIN_VALUE, null, null, null,
                    Collections.<Poi>emptyList());
        }
        return new BDLocation(type, Double.parseDouble(System.getProperty("baidu.location.lat", "39.9087")),
                Double.parseDouble(System.getProperty("baidu.location.lng", "116.3975")),
                System.getProperty("baidu.location.city", "北京市"),
                new Address(System.getProperty("baidu.location.address", "中国北京市东城区东长安街")),
                "在" + place + "附近", Collections.singletonList(new Poi(place)));
    }
}
