/*
 * Fills one order row from OrderListAdapter.items. A second line shows an extra item, kept in
 * allItems, that has the same getLogo.
 */
package com.braletra.beiji.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braletra.beiji.R;
import com.braletra.beiji.model.Shop;

import java.math.BigDecimal;
import java.math.RoundingMode;

class OrderViewHolder {
	
	private LinearLayout extraRow;
	private TextView extraQtyView;
	private TextView extraNameView;
	private TextView nameView;
	private TextView quantityView;
	private TextView totalView;
	final OrderListAdapter owner;

	public OrderViewHolder(OrderListAdapter adapter, View convertView) {
		owner = adapter;
		
		extraNameView = (TextView)convertView.findViewById(R.id.tv_extra_item);
		nameView = (TextView)convertView.findViewById(R.id.tv_item);
		extraQtyView = (TextView)convertView.findViewById(R.id.tv_qty2);
		quantityView = (TextView)convertView.findViewById(R.id.tv_qty);
		totalView = (TextView)convertView.findViewById(R.id.tv_item_totol);
		extraRow = (LinearLayout)convertView.findViewById(R.id.order_row_extra);
	}

	public void bindOrder(int position) {
		Shop order = (Shop) owner.items.get(position);
		extraRow.setVisibility(View.GONE);
		// Only getMinPrice 0 fills the main line. getId serves as the quantity and getLng as the
		// unit price.
		if (order.getMinPrice() == 0) {
			nameView.setText(order.getPhoneNumber());
			quantityView.setText(order.getId() + "份");
			// The product is rounded half-up to two places. For example, 12.5 × 3 gives 37.50,
			// shown as ￥37.5 after doubleValue.
			BigDecimal bd = new BigDecimal(order.getLng());
			BigDecimal b2 = new BigDecimal(order.getId());
			bd = bd.multiply(b2);
			bd = bd.setScale(2, RoundingMode.HALF_UP); // 四舍五入
			totalView.setText("￥" + bd.doubleValue());
		}
		// Removing the visible items leaves only the extras in allItems. If several extras match,
		// the last one's name and quantity stay shown.
		owner.allItems.removeAll(owner.items);
		for (int i = 0; i < owner.allItems.size(); i++) {
			Shop extra = (Shop) owner.allItems.get(i);
			if (extra.getLogo().equals(order.getLogo())
					&& extra.getMinPrice() == 1) {
				extraRow.setVisibility(View.VISIBLE);
				extraNameView.setText(extra.getPhoneNumber());
				extraQtyView.setText(extra.getId() + "份");
			}
		}
	}
}
