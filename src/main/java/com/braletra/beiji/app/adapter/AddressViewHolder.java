/*
 * Binds one address row. The constructor looks up the row's views once. bind fills them from the
 * Address at a position in the adapter's items, tags the edit button with that position, and
 * attaches an EditAddressClickListener that reads the position back.
 */
package com.braletra.beiji.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braletra.beiji.R;
import com.braletra.beiji.model.Address;

/**
 * Row holder for an address item, built on AddressAdapter.
 */
class AddressViewHolder {
    final AddressAdapter adapter;
    
    private ImageView regionIcon;
    private TextView nameText, addressText, phoneText;
    private ImageView editButton;
    private ImageView defaultBadge;
    
    public AddressViewHolder(AddressAdapter adapter, View view) {
        this.adapter = adapter;
        // 初始化视图
        nameText = (TextView)view.findViewById(R.id.menu_item_name);
        editButton = (ImageView)view.findViewById(R.id.menu_item_add);
        addressText = (TextView)view.findViewById(R.id.menu_item_price);
        phoneText = (TextView)view.findViewById(R.id.menu_item_sub);
        regionIcon = (ImageView)view.findViewById(R.id.menu_item_icon);
        defaultBadge = (ImageView)view.findViewById(R.id.product_photo_badge);
    }

    // 绑定地址项
    public void bind(int position) {
        Address address = (Address) adapter.items.get(position);
        
        nameText.setText(address.getName());
        addressText.setText(address.getFullAddress());
        phoneText.setText(address.getPhone());
		// The region value is used directly as an index into adapter.icons, so it must fall within
		// that array's bounds.
		regionIcon.setImageResource(adapter.icons[address.getRegion()]);
        // The position tag tells the edit listener which item was tapped.
        editButton.setTag(position);
        // Status 0 shows the badge and every other status hides it. Setting visibility in both
        // branches clears a badge left on a recycled row.
        if(address.getStatus()==0){
        	defaultBadge.setVisibility(View.VISIBLE);
        }else{
        	defaultBadge.setVisibility(View.GONE);
        }
        editButton.setOnClickListener(new EditAddressClickListener(this));
    }
}
