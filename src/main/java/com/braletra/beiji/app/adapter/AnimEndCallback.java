/*
 * After the fly animation ends, broadcasts flag true on the grid-to-spec action and re-enables the
 * row's add button.
 */
package com.braletra.beiji.app.adapter;

import android.os.Bundle;

import com.braletra.beiji.net.FinishListener;

class AnimEndCallback implements FinishListener {

	AnimEndCallback(AddCallback parent) {
		this.parent = parent;
	}
	
	final AddCallback parent;
	
	@Override
	public void onFinish() {
		Bundle b = new Bundle();
		b.putBoolean("flag", true);
		parent.parent.holder.owner.sendBroadcastAction(b, "com.braletra.dyh.gridtospec_flag");
		parent.parent.holder.addButton.setClickable(true);
	}
}
