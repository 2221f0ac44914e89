/*
 * Binds one category row from the owning CategoryAdapter. The title comes from the Tag at that
 * position, and a type icon appears only for the entry whose id is -1. The check mark, the
 * selected text state and the highlight background follow checkedStates at the same index.
 */
package com.braletra.beiji.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braletra.beiji.R;
import com.braletra.beiji.model.Tag;

class CategoryViewHolder {
	
	private ImageView checkIcon;
	private TextView titleView;
	private ImageView typeIcon;
	private LinearLayout rowLayout;
	final CategoryAdapter owner;

	public CategoryViewHolder(CategoryAdapter adapter, View convertView) {
		owner = adapter;
		
		checkIcon = (ImageView)convertView.findViewById(R.id.item_checkbox);
		titleView = (TextView)convertView.findViewById(R.id.item_title);
		typeIcon = (ImageView)convertView.findViewById(R.id.item_logo);
		rowLayout = (LinearLayout)convertView.findViewById(R.id.goods_category_other);
	}

	/**
	 * categories and checkedStates are read at the same index, so they must stay the same length.
	 * A null entry in checkedStates fails the Boolean unboxing.
	 */
	public void bindItem(int position) {
		//id为-1的项显示类型图标
		if(((Tag) owner.categories.get(position)).getId() == -1) {
			typeIcon.setVisibility(View.VISIBLE);
		} else {
			typeIcon.setVisibility(View.GONE);
		}
		
		String name = ((Tag) owner.categories.get(position)).getName();
		titleView.setText(name);		
		//设置勾勾和底色
		if((Boolean) owner.checkedStates.get(position))
		{
			titleView.setSelected(true);
			checkIcon.setVisibility(View.VISIBLE);
			rowLayout.setBackgroundColor(owner.context.getResources().getColor(
							R.color.my_shop_goods_category_item_highlighted_bg));
		}
		else
		{
			titleView.setSelected(false);
			checkIcon.setVisibility(View.GONE);
			rowLayout.setBackgroundColor(owner.context.getResources().getColor(
							R.color.background_gray));
		}
	}
}
