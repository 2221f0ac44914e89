package com.braletra.beiji.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.braletra.beiji.R;
import com.braletra.beiji.model.LoginCredentials;

/**
 * Binds one row to the time of a LoginCredentials item; every item must be of that type.
 */
class TextRowHolder {
	public TextRowHolder(final TimeListAdapter adapter, View view) {
		this.adapter = adapter;
		nameView = (TextView) view.findViewById(R.id.time_item_text);
	}
	final TimeListAdapter adapter;
	private TextView nameView;
	public void bind(final int position){
		nameView.setText(((LoginCredentials) adapter.items.get(position)).getTime());
	}
}
