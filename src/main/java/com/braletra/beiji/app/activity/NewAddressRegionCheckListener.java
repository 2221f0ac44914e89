/*
 * Turns the checked region radio button into a numeric region on the activity's address model:
 * local gives 0, other province 1, emigration 2 and oversea 3. Any other checked id leaves the
 * region as it was.
 */
package com.braletra.beiji.app.activity;

import android.widget.RadioGroup;

import com.braletra.beiji.R;

class NewAddressRegionCheckListener implements RadioGroup.OnCheckedChangeListener {

	final NewAddressActivity activity;
	
	NewAddressRegionCheckListener(NewAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.command_new_address_region_type_local:
			activity.address.setRegion(0);
			break;
		case R.id.command_new_address_region_type_other_province:
			activity.address.setRegion(1);
			break;
		case R.id.command_new_address_region_type_emigration:
			activity.address.setRegion(2);
			break;
		case R.id.command_new_address_region_type_oversea:
			activity.address.setRegion(3);
			break;
		}
	}

}
