/*
 * Caches the name TextView of a SimpleTextAdapter row, filled in by that adapter.
 */
package com.braletra.beiji.app.adapter;

import android.widget.TextView;

public class SimpleTextHolder {
	public SimpleTextHolder(SimpleTextAdapter adapter){
		this.adapter=adapter;
	}
	final SimpleTextAdapter adapter;
	TextView nameView;
}
