/*
 * Attached to HomeFragment's title text; a tap opens the same city picker as the icon.
 */
package com.braletra.beiji.app.fragment;

import android.view.View;

class CityTitleClickListener implements View.OnClickListener {
	
	HomeFragment home;
	
	CityTitleClickListener(HomeFragment home){
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		this.home.openCityPicker();
	}

}
