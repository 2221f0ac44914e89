/*
 * Turns the checked role radio button into a role on the address model: common gives 0 and company
 * gives 1. Any other id leaves the role unchanged.
 */
package com.braletra.beiji.app.activity;

import android.widget.RadioGroup;

import com.braletra.beiji.R;

class NewAddressTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

	final NewAddressActivity activity;
	
	NewAddressTypeCheckListener(NewAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.command_new_address_character_type_common:
			activity.address.setRole(0);
			break;
		case R.id.command_new_address_character_type_company:
			activity.address.setRole(1);
			break;
		}
	}

}
