/*
 * Binds one goods card for StickyGoodsAdapter. bindCount shows either the bought count with a
 * minus button or the discounted price. bindDetails fills the title, photo, tag, address and
 * prices, tags the minus and buy buttons with the position for their listeners, and shows or hides
 * the stock controls. StickyGoodsAdapter.getView calls bindCount before bindDetails on each bind.
 * buildCartItem builds the CartParams that the button listeners send to change the cart.
 */
package com.braletra.beiji.app.adapter;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.model.CartParams;
import com.braletra.beiji.model.Shop;
import com.braletra.beiji.model.Specification;

import java.math.BigDecimal;
import java.math.RoundingMode;

class GoodsCardHolder {
	final StickyGoodsAdapter adapter;
	private TextView titleText;
	/**
	 * priceText and countText share one slot; bindCount decides which of the two is visible.
	 */
	TextView priceText, countText;
	private TextView subtitleText, tagText, originalPriceText;
	private TextView noStockText;

	NetworkImageView photo;// 图片
	/**
	 * bindDetails tags both buttons with the row position, which their click listeners read back.
	 */
	ImageView minusButton, buyButton;
	private LinearLayout stockContainer;// 有货

	public GoodsCardHolder(StickyGoodsAdapter adapter, View view) {
		this.adapter = adapter;
		// 初始化视图
		photo = (NetworkImageView) view.findViewById(R.id.shop_photo);

		minusButton = (ImageView) view.findViewById(R.id.shop_car);
		buyButton = (ImageView) view.findViewById(R.id.shop_buy);

		titleText = (TextView) view.findViewById(R.id.shop_name);
		subtitleText = (TextView) view.findViewById(R.id.shop_address);
		tagText = (TextView) view.findViewById(R.id.goods_sales);
		originalPriceText = (TextView) view.findViewById(R.id.shop_original_price);
		priceText = (TextView) view.findViewById(R.id.shop_price);
		countText = (TextView) view.findViewById(R.id.tv_count);
		noStockText = (TextView) view.findViewById(R.id.no_stock);
		stockContainer = (LinearLayout) view.findViewById(R.id.stock_container);
	}

	// 构建购物车参数
	final CartParams buildCartItem(int position, int count) {
		CartParams cart = new CartParams();
		cart.setAccountId(BeiJiApp.accountId);
		cart.setCount(count);
		cart.setMerchantId(((Shop) adapter.goods.get(position)).getCover());
		cart.setGoodsId(((Shop) adapter.goods.get(position)).getLogo());
		return cart;
	}

	/* 绑定已购数量 */
	public void bindCount(int position) {
		// counts stays empty until StickyGoodsAdapter.updateStats fills it. Until then this method
		// leaves the count and price views unchanged.
		if (adapter.counts.size() > 0) {
			// Once filled, counts has one entry per goods position, so the position indexes it
			// directly.
			int count = adapter.counts.get(position);
			// 已购数量显示
			if (count > 0) {
				countText.setVisibility(View.VISIBLE);
				minusButton.setVisibility(View.VISIBLE);
				priceText.setVisibility(View.GONE);
				countText.setText(String.valueOf(count));
			} else {
				// A negative count is stored back as 0.
				adapter.counts.set(position, 0);
				countText.setVisibility(View.GONE);
				minusButton.setVisibility(View.GONE);
				// A discounted price of exactly 0 hides the price view. Any other price is shown
				// unrounded; for example 9.9 shows "￥9.9".
				String price = String.valueOf(((Shop) adapter.goods.get(position)).getLat());
				if (price != null && ((Shop) adapter.goods.get(position)).getLat() != 0
						&& !price.equals("null")) {
					priceText.setVisibility(View.VISIBLE);
					priceText.setText("￥" + price);
				} else {
					priceText.setVisibility(View.GONE);
				}
			}
		}
	}

	/* 绑定详情项目 */
	public void bindDetails(int position) {
		Shop shop = (Shop) adapter.goods.get(position);
		int status = shop.getStatus();
		// 设置闪购图标
		SpannableStringBuilder spannable = new SpannableStringBuilder();
		// Status 1 puts the flash icon before the title. The img source is the drawable's resource
		// id as decimal text, which ResourceImageGetter parses back.
		if (status == 1) {
			spannable.append(Html.fromHtml("<img src='" + R.drawable.icon_flash_sm
					+ "'/>&nbsp;", new ResourceImageGetter(this), null));
		}
		spannable.append(shop.getPhoneNumber());
		// 追加分类图标
		if (shop.getCategories() != null) {
			// Each category adds an icon taken from adapter.icons at the spec's getCount() index,
			// so that value must be 0 to 2. IconImageGetter parses the resource id back from the
			// source.
			for (int i = 0; i < shop.getCategories().size(); i++) {
				Specification spec = (Specification) shop.getCategories().get(i);
				spannable.append(Html.fromHtml("&nbsp;&nbsp;<img src='"
						+ adapter.icons[spec.getCount()] + "'/>", new IconImageGetter(this),
						null));
			}
		}
		titleText.setText(spannable);
		// 图片设置
		String photoUrl = shop.getBusinessHours();
		photo.setDefaultImageResId(R.drawable.icon_def_cover);
		photo.setErrorImageResId(R.drawable.icon_def_cover);
		// getDimension returns pixels. The value is cast to int and appended as both width and
		// height; for example 120 gives "?imageView2/4/w/120/h/120".
		int size = (int) adapter.context.getResources().getDimension(R.dimen.cover_size);
		// A null URL or the literal text "null" sets no image URL, so the default image stays.
		if (photoUrl != null && !photoUrl.equals("null"))
			photo.setImageUrl(photoUrl + "?imageView2/4/w/" + size + "/h/" + size,
					BeiJiApp.getRequestQueue().getImageLoader());
		// 标签
		if (shop.getDescription() != null && !(shop.getDescription()).equals("")) {
			tagText.setVisibility(View.VISIBLE);
			tagText.setText(shop.getDescription());
		} else
			tagText.setVisibility(View.GONE);
		// 地址
		if (shop.getAddress() != null && !shop.getAddress().equals("")) {
			subtitleText.setVisibility(View.VISIBLE);
			subtitleText.setText(shop.getAddress());
		} else {
			subtitleText.setVisibility(View.GONE);
		}
		// 价格设置
		double price = shop.getLat();// 折扣价
		double originalPrice = shop.getLng(); // 原价
		// BigDecimal rounds half-up to two places, then doubleValue drops trailing zeros from the
		// text; for example 12.5 shows as "￥12.5", not "￥12.50". This text is written even when
		// bindCount has hidden the view.
		priceText.setText("￥"
				+ new BigDecimal(price)
						.setScale(2, RoundingMode.HALF_UP).doubleValue());
		originalPriceText.setText("￥"
				+ new BigDecimal(originalPrice).setScale(2,
						RoundingMode.HALF_UP).doubleValue());
		// New listeners are created on each bind. They find the item through the position tag
		// rather than holding the item.
		minusButton.setTag(position);
		minusButton.setOnClickListener(new CardRemoveClickListener(this));
		buyButton.setTag(position);
		buyButton.setOnClickListener(new CardAddClickListener(this));

		// Sales of 0 replace the stock controls with the no-stock text.
		if (shop.getSales() == 0) {
			stockContainer.setVisibility(View.GONE);
			noStockText.setVisibility(View.VISIBLE);
		} else {
			stockContainer.setVisibility(View.VISIBLE);
			noStockText.setVisibility(View.GONE);
		}
	}
}
