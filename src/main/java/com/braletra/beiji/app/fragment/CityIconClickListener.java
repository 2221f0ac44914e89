/*
 * Attached to HomeFragment's city icon; a tap opens the city picker through openCityPicker.
 */
package com.braletra.beiji.app.fragment;

import android.view.View;

class CityIconClickListener implements View.OnClickListener {
	
	HomeFragment home;
	
	CityIconClickListener(HomeFragment home){
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		this.home.openCityPicker();
	}

}
