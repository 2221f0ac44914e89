/*
 * Handles taps on MineFragment's name view. An empty name, which loadUserInfo sets when the user
 * is logged out, leads to gotoLogin. Otherwise MineActivity opens with request code 1.
 */
package com.braletra.beiji.app.fragment;

import android.content.Intent;
import android.view.View;

import com.braletra.beiji.app.activity.MineActivity;

class MineClickListener implements View.OnClickListener {

	final MineFragment fragment;

	MineClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.nameView.getText().equals("")) {
			fragment.gotoLogin();
		} else {
			Intent intent = new Intent(fragment.getActivity(), MineActivity.class);
			fragment.startActivityForResult(intent, 1);
		}
	}
}
