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
    
    private ImageView typeIcon;
    private TextView nameText, priceText, subtitleText;
    private ImageView addButton;
    private ImageView badgeImage;
    
    public AddressViewHolder(AddressAdapter adapter, View view) {
        this.adapter = adapter;
        // 初始化视图
        nameText = (TextView)view.findViewById(R.id.menu_item_name);
        addButton = (ImageView)view.findViewById(R.id.menu_item_add);
        priceText = (TextView)view.findViewById(R.id.menu_item_price);
        subtitleText = (TextView)view.findViewById(R.id.menu_item_sub);
        typeIcon = (ImageView)view.findViewById(R.id.menu_item_icon);
        badgeImage = (ImageView)view.findViewById(R.id.product_photo_badge);
    }

    // 绑定地址项
    public void bind(int position) {
        Address address = (Address) adapter.items.get(position);
        
        nameText.setText(address.getName());
        priceText.setText(address.getFullAddress());
        subtitleText.setText(address.getPhone());
		// getRegion() indexes adapter.icons and must stay within that array's range.
		typeIcon.setImageResource(adapter.icons[address.getRegion()]);
        addButton.setTag(position);
        // Status 0 shows the badge and any other value hides it.
        if(address.getStatus()==0){
        	badgeImage.setVisibility(View.VISIBLE);
        }else{
        	badgeImage.setVisibility(View.GONE);
        }
        addButton.setOnClickListener(new EditAddressClickListener(this));
    }
}
