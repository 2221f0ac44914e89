package com.braletra.beiji.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.braletra.beiji.model.LoginCredentials;

/**
 * Binds one row to the time of a LoginCredentials item; every item must be of that type.
 */
class TextRowHolder {
	public TextRowHolder(final OrderListAdapter2 adapter, View view) {
		this.adapter = adapter;
		// The view is looked up by a raw numeric resource id.
		nameView = (TextView) view.findViewById(2131361985);
	}
	final OrderListAdapter2 adapter;
	private TextView nameView;
	public void bind(final int position){
		nameView.setText(((LoginCredentials) adapter.items.get(position)).getTime());
	}
}
