// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapView (a map renderer): a plain view that
// holds the map controller and draws no map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    // Releases the map: moves still on their way reach no status listener.
    public void onDestroy() {
        map.setOnMapStatusChangeListener(null);
    }
}
