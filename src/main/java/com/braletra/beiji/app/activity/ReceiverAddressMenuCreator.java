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
		SwipeMenuItem	addressItem = new SwipeMenuItem(activity.getApplicationContext());
        addressItem.setIcon(R.drawable.command_address_default_selector);
        addressItem.setTitle("");
        addressItem.setTitleColor(Color.parseColor(""));
        addressItem.setTitleSize(12);
        addressItem.setBackground(new ColorDrawable(Color.rgb(0x99, 0x99, 0x99)));// set item background
        addressItem.setWidth(DensityUtil.dpToPx(60));// set item width
        addressItem.setPadding(DensityUtil.dpToPx(10));
        menu.addMenuItem(addressItem);// add to menu
 
        SwipeMenuItem editItem = new SwipeMenuItem(activity.getApplicationContext());
        editItem.setBackground(new ColorDrawable(Color.rgb(0xfd, 0xaa, 0x81)));// set item background
        editItem.setWidth(1);// set item width
        menu.addMenuItem(editItem);// add to menu
        
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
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
