/*
 * Holds the views of one cart row and binds a Shop item to them, with getId read as the quantity
 * and getLng as the unit price. The quantity buttons get new listeners on every bind because
 * recycled rows change position.
 */
package com.braletra.beiji.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braletra.beiji.R;
import com.braletra.beiji.model.Shop;

import java.math.BigDecimal;
import java.math.RoundingMode;

class CartHolder {
	public CartHolder(final CartAdapter adapter, View view){
		this.adapter=adapter;
		nameView = (TextView) view
				.findViewById(R.id.product_name);
		priceView = (TextView) view
				.findViewById(R.id.product_price);
		decreaseButton = (ImageView) view
				.findViewById(R.id.product_decrease);
		increaseButton = (ImageView) view
				.findViewById(R.id.product_increase);
		quantityView = (TextView) view
				.findViewById(R.id.product_quantity);
	}
	final CartAdapter adapter;
	
	private TextView nameView;
	TextView priceView;
	TextView quantityView;
	ImageView decreaseButton;
	ImageView increaseButton;
	
	public void bind(final int position){
		Shop item = (Shop) adapter.items.get(position);
		nameView.setText(item.getPhone());
		quantityView.setText(String.valueOf(item.getId()));
		// Line price is getLng times the quantity, rounded half up to two places; e.g. quantity 3
		// and 2.5 give 7.50, shown as ￥7.5 since doubleValue drops the trailing zero.
		BigDecimal bd = new BigDecimal(
				item.getId());
		bd = new BigDecimal(item.getLng())
				.multiply(bd);// 根据数量计算价格
		priceView.setText("￥"
				+ bd.setScale(2, RoundingMode.HALF_UP)
						.doubleValue());

		decreaseButton.setTag(position);
		decreaseButton.setOnClickListener(new DecreaseClickListener(this));

		increaseButton.setTag(position);
		increaseButton.setOnClickListener(new IncreaseClickListener(this));
	}
}
