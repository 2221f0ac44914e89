/*
 * If the tapped view's current text equals the home_city_toggle string, opens the city picker;
 * otherwise starts locating. The view must be a TextView.
 */
package com.braletra.beiji.app.fragment;

import android.view.View;
import android.widget.TextView;

import com.braletra.beiji.R;

class ToggleClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	ToggleClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(final View view) {
		if (((TextView) view).getText().equals(
				fragment.getActivity().getResources()
						.getString(R.string.home_city_toggle))) {

			fragment.openCityPicker();
			return;
		}
		fragment.startLocating();
	}
}
