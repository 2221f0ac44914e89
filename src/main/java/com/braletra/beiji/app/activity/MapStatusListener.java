package com.braletra.beiji.app.activity;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

/**
 * Hides the confirm button while the map moves, and on stop saves the centre and runs the marker
 * animation.
 */
class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {

    final ChooseMapAddressActivity activity;

    MapStatusListener(ChooseMapAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
        activity.confirmButton.setVisibility(View.GONE);
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        activity.selectedLatLng = status.target;
        // MarkerAnimationListener reverse geocodes selectedLatLng when this animation ends.
        activity.markerImage.startAnimation(activity.markerAnimation);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }
}
