// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BaiduMap (the map controller): it keeps the
// map status (the centre) and tells the status listener, later on the main thread, when the code
// moves the map.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

public class BaiduMap {

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MapStatus status = new MapStatus(null);
    private OnMapStatusChangeListener listener;

    BaiduMap() {
    }

    // Nothing is drawn, so there is no zoom to clamp.
    public void setMaxAndMinZoomLevel(float max, float min) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }

    // A move by code jumps to the new centre: there are no drag frames, so only start and finish
    // are reported.
    public void setMapStatus(MapStatusUpdate update) {
        final MapStatus moved = new MapStatus(update.target);
        status = moved;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onMapStatusChangeStart(moved);
                    listener.onMapStatusChangeFinish(moved);
                }
            }
        });
    }
}
