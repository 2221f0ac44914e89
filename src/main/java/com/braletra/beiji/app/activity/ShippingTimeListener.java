/*
 * Reacts to the delivery-time radio group, handling only the any-time option: it resets the order
 * to send type 0 with send date -1 and restyles the time text as a grey, 12sp, normal-weight
 * prompt to pick a slot.
 */
package com.braletra.beiji.app.activity;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.RadioGroup;

import com.braletra.beiji.R;

/**
 * 配送时间选择的监听器
 */
class ShippingTimeListener implements RadioGroup.OnCheckedChangeListener {
	final CompleteOrderActivity activity;
	
	ShippingTimeListener(CompleteOrderActivity activity){
		this.activity=activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.any_time) {
			activity.orderParams.setSendType(0);
			activity.orderParams.setSendDate(-1);
			activity.sendTimeText.setTextColor(activity.getResources().getColor(R.color.grey_big));
			activity.sendTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			activity.sendTimeText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			activity.sendTimeText.setText("需要选择定时区间");
		}
	}
}
