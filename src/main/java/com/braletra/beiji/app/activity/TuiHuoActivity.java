/*
 * Inflates the activity_tuihuo layout and wires its back button and call_phone view to listeners
 * that receive this activity, which also holds the fixed servicePhone string.
 */
package com.braletra.beiji.app.activity;

import android.app.Activity;
import android.os.Bundle;

import com.braletra.beiji.R;

public class TuiHuoActivity extends Activity {
	final String servicePhone = "400-1234567";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuihuo);
		findViewById(R.id.backButton).setOnClickListener(
				new TuiHuoBackClickListener(this));// 返回按钮
		findViewById(R.id.call_phone).setOnClickListener(
				new TuiHuoCallClickListener(this));// 拨打电话
	}
}
