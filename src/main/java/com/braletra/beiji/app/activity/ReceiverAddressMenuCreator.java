/*
 * Builds the swipe menu shown on each address row. It adds three items in this order: a
 * default-address item, a divider and a third item. That order fixes the indexes
 * ReceiverAddressMenuItemListener switches on: 0 sets the default, 1 is the divider and 2 deletes.
 */
package com.braletra.beiji.app.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.braletra.beiji.R;
import com.braletra.beiji.app.costom.swipemenulistview.SwipeMenu;
import com.braletra.beiji.app.costom.swipemenulistview.SwipeMenuCreator;
import com.braletra.beiji.app.costom.swipemenulistview.SwipeMenuItem;
import com.braletra.beiji.util.DensityUtil;

class ReceiverAddressMenuCreator implements SwipeMenuCreator {

	final ReceiverAddressActivity activity;
	
	ReceiverAddressMenuCreator(ReceiverAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		// Items are built on the application context. Widths go through DensityUtil.dpToPx, so the
		// 60 dp buttons keep the same physical size on screens of any density.
		SwipeMenuItem	defaultItem = new SwipeMenuItem(activity.getApplicationContext());
        defaultItem.setIcon(R.drawable.command_address_default_selector);
        defaultItem.setTitle("");
        defaultItem.setTitleColor(Color.parseColor(""));
        defaultItem.setTitleSize(12);
        defaultItem.setBackground(new ColorDrawable(Color.rgb(0x99, 0x99, 0x99)));// set item background
        defaultItem.setWidth(DensityUtil.dpToPx(60));// set item width
        defaultItem.setPadding(DensityUtil.dpToPx(10));
        menu.addMenuItem(defaultItem);// add to menu
 
        SwipeMenuItem dividerItem = new SwipeMenuItem(activity.getApplicationContext());
        dividerItem.setBackground(new ColorDrawable(Color.rgb(0xfd, 0xaa, 0x81)));// set item background
        // The divider width is 1 raw pixel, not converted from dp, so it stays a hairline on every
        // density.
        dividerItem.setWidth(1);// set item width
        menu.addMenuItem(dividerItem);// add to menu
        
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        // This third item sits at menu index 2, which the item listener handles by asking the user
        // to confirm a delete.
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xe3, 0x22,
        		0x23)));// set item background
        deleteItem.setIcon(R.drawable.command_address_edit_selector);
        deleteItem.setTitle("");
        deleteItem.setTitleColor(Color.parseColor(""));
        deleteItem.setTitleSize(12);
        deleteItem.setWidth(DensityUtil.dpToPx(60));// set item width
        deleteItem.setPadding(10);
        menu.addMenuItem(deleteItem);// add to menu

	}

}
