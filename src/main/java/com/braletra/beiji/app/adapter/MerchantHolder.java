/*
 * Holds the views of one merchant cart row and keeps the row and the adapter's header in step.
 * bind shows a Shop item with getId as the quantity and getLng as the unit price. increase and
 * decrease change the shown row price and header total by one unit price, reading both back from
 * their ￥-prefixed text, and pass the new total to updateShipping.
 */
package com.braletra.beiji.app.adapter;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.model.CartParams;
import com.braletra.beiji.model.Shop;

import java.math.BigDecimal;
import java.math.RoundingMode;

class MerchantHolder {
	public MerchantHolder(final MerchantAdapter adapter, View view){
		this.adapter=adapter;
		nameView = (TextView) view.findViewById(R.id.merchant_item_name);
		imageView = (NetworkImageView) view.findViewById(R.id.order_image);
		decreaseButton = (ImageView) view
				.findViewById(R.id.merchant_item_decrease);
		increaseButton = (ImageView) view
				.findViewById(R.id.merchant_item_increase);
		countView = (TextView) view.findViewById(R.id.merchant_item_quantity);
		priceView = (TextView) view.findViewById(R.id.merchant_item_price);
	}
	
	final MerchantAdapter adapter;
	NetworkImageView imageView;
	private TextView nameView;
	ImageView decreaseButton;
	ImageView increaseButton;
	TextView countView;
	private TextView priceView;

	/**
	 * When position is outside the items list, the params come back with no fields set.
	 */
	final CartParams buildRequest(final int quantity,
			final int position) {
		CartParams params = new CartParams();
		if (adapter.items.size() > position) {
			params.setAccountId(BeiJiApp.accountId);
			params.setCount(quantity);
			params.setGoodsId(((Shop) adapter.items.get(
					position)).getLogo());
			// Uses BeiJiApp.merchantId as the merchant id, unlike the cart path, which uses the
			// item's cover.
			params.setMerchantId(BeiJiApp.merchantId);
		}
		return params;
	}

	/**
	 * A total at or below 0 hides the whole header; otherwise the total is shown, plus the
	 * shortfall while it is below BeiJiApp.freeShippingThreshold.
	 */
	private void updateShipping(final double total) {
		if (total > 0) {
			adapter.header.setVisibility(View.VISIBLE);
			adapter.totalView.setText("￥" + total);
			if (total < BeiJiApp.freeShippingThreshold) {
				adapter.shippingHintView.setVisibility(View.VISIBLE);
				// The shortfall is rounded half up to one place; e.g. a threshold of 20 and a
				// total of 12.3 give 7.7, and the two spans below cover just those digits after
				// the two-character prefix.
				String shortfall = String.valueOf(new BigDecimal(
						BeiJiApp.freeShippingThreshold - total).setScale(1,
						BigDecimal.ROUND_HALF_UP).doubleValue());
				SpannableStringBuilder style = new SpannableStringBuilder(
						"还差" + shortfall + "元免运费");
				style.setSpan(new AbsoluteSizeSpan(14, true), 2, 2
						+ shortfall.length(),

						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				style.setSpan(
						new ForegroundColorSpan(adapter.context.getResources()
								.getColor(R.color.usual_color)), 2,
						2 + shortfall.length(),

						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				adapter.shippingHintView.setText(style);
			} else {
				adapter.shippingHintView.setVisibility(View.GONE);
			}
		} else {
			// The total is written even while the header is hidden, since increase and decrease
			// parse it back from this text.
			adapter.totalView.setText("￥" + total);
			adapter.header.setVisibility(View.GONE);
		}
	}

	final void increase(final int position) {
		if (adapter.items.size() > position) {
			Shop item = (Shop) adapter.items
					.get(position);
			// substring(1) removes the ￥ prefix; e.g. ￥5.0 plus a unit price of 2.5 gives ￥7.5,
			// and the header total gets the same unit price, rounded to one place.
			BigDecimal bd = new BigDecimal(Double.parseDouble(priceView.getText().toString().substring(1)));
			BigDecimal unitPrice = new BigDecimal(item.getLng());
			bd = bd.add(unitPrice);
			priceView.setText("￥"
					+ bd.setScale(2, RoundingMode.HALF_UP)
							.doubleValue());

			BigDecimal total = new BigDecimal(
					Double.parseDouble(adapter.totalView.getText().toString().substring(1)));
			total = total.add(unitPrice);
			this.updateShipping(total.setScale(1,
					RoundingMode.HALF_UP).doubleValue());
		}
		// The count update runs after the range check: it reads the shown count, adds one and
		// stores it with setId before notifyDataSetChanged rebinds the rows.
		int quantity = Integer.parseInt(this.countView.getText()
				.toString());
		++quantity;
		this.countView.setText(String.valueOf(quantity));
		((Shop) adapter.items.get(position)).setId(quantity);
		adapter.notifyDataSetChanged();
	}

	final void decrease(final int position) {
		if (adapter.items.size() > position) {
			Shop item = (Shop) adapter.items
					.get(position);
			BigDecimal bd = new BigDecimal(Double.parseDouble(priceView.getText().toString().substring(1)));
			BigDecimal unitPrice = new BigDecimal(item.getLng());
			bd = bd.subtract(unitPrice);
			// A row price still above 0 lowers the count; otherwise DELETE_MERCHANT is broadcast
			// with the position. E.g. ￥2.5 minus 2.5 gives 0 and the broadcast.
			if (bd.doubleValue() > 0) {
				int quantity = Integer.parseInt(this.countView.getText()
						.toString());
				--quantity;
				// A count that would drop to 0 is left as shown, while the price text still
				// updates.
				if (quantity > 0) {
					this.countView.setText(String.valueOf(quantity));
					((Shop) adapter.items.get(position)).setId(quantity);
				}
				priceView.setText("￥"
						+ bd.setScale(2, RoundingMode.HALF_UP)
								.doubleValue());
			} else {
				// 删除那一行
				Intent intent = new Intent("DELETE_MERCHANT");
				intent.putExtra("position", position);
				adapter.context.sendBroadcast(intent);
			}

			// The header total is lowered only when its text is non-empty, since an empty text
			// cannot be parsed past the prefix.
			if (!TextUtils.isEmpty(adapter.totalView.getText())) {
				BigDecimal total = new BigDecimal(
						Double.parseDouble(adapter.totalView.getText().toString().substring(1)));
				total = total.subtract(unitPrice);
				this.updateShipping(total.setScale(1,
						RoundingMode.HALF_UP).doubleValue());
			}
		}
	}

	public void bind(final int position){
		Shop item = (Shop) adapter.items.get(position);
		String url = item.getBusinessHours();
		imageView.setDefaultImageResId(R.drawable.holder2);
		imageView.setErrorImageResId(R.drawable.holder2);
		// A null URL or the literal text null leaves the default holder2 image in place.
		if (url != null && !url.equals("null")) {
			imageView.setImageUrl(url, BeiJiApp.getRequestQueue()
					.getImageLoader());
		}
		nameView.setText(item.getPhone()+item.getAddress());
		countView.setText(String
				.valueOf(item.getId()));
		BigDecimal bd = new BigDecimal(item.getLng());
		BigDecimal quantity = new BigDecimal(item.getId());
		bd = bd.multiply(quantity);// 根据数量计算价格
		priceView.setText("￥"
				+ bd.setScale(2, RoundingMode.HALF_UP).doubleValue());

		// Listeners are replaced on each bind because the tagged position changes when rows are
		// recycled; the increase listener also gets the item itself.
		decreaseButton.setTag(position);
		decreaseButton.setOnClickListener(new MerchantDecreaseClickListener(this));

		increaseButton.setTag(position);
		increaseButton.setOnClickListener(new MerchantIncreaseClickListener(this,item));
	}
}
