/*
 * When the marker animation that follows a map move ends, reverse geocodes the centre saved in
 * selectedLatLng. It then sets reverseGeocoding, which makes ConfirmAddressClickListener use
 * currentLocation.
 */
package com.braletra.beiji.app.activity;

import android.view.animation.Animation;

class MarkerAnimationListener implements Animation.AnimationListener {

    final ChooseMapAddressActivity activity;

    MarkerAnimationListener(ChooseMapAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.reverseGeocode(activity.selectedLatLng);
        activity.reverseGeocoding = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
