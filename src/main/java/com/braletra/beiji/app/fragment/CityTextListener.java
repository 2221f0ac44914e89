package com.braletra.beiji.app.fragment;

import android.view.View;

/**
 * Opens the city picker from the city icon.
 */
class CityTextListener implements View.OnClickListener {
	
	HomeFragment home;
	
	CityTextListener(HomeFragment home){
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		this.home.openCityPicker();
	}

}
