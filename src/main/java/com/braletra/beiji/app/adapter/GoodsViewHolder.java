/*
 * Caches the views of one goods row and fills them from the adapter's goodsList and goodsCounts.
 * GoodsListAdapter.getView calls updateCount and then bindGoods for each position. updateCount
 * clears the spec icons and sets the quantity, remove button and unit-total visibility. bindGoods
 * sets the text, photo, badges and icons, and attaches fresh add and remove listeners. Those
 * listeners and their callbacks reach back through this holder to change the same views after cart
 * requests.
 */
package com.braletra.beiji.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.model.Shop;
import com.braletra.beiji.model.Specification;
import com.braletra.beiji.util.DensityUtil;

import java.util.List;

class GoodsViewHolder {
	
	final GoodsListAdapter owner;
	
	private TextView nameView;
	private TextView tagView;
	private LinearLayout badgeLayout;
	private TextView descView;
	private TextView priceView;
	TextView totalView;
	NetworkImageView photoView;
	private LinearLayout iconsContainer;
	ImageView addButton;
	ImageView removeButton;
	TextView countView;

	
	public GoodsViewHolder(GoodsListAdapter adapter, View convertView) {
		owner = adapter;
		
		nameView = (TextView)convertView.findViewById(R.id.merchandise_title);
		descView = (TextView)convertView.findViewById(R.id.merchandise_descr);
		priceView = (TextView)convertView.findViewById(R.id.merchandise_price);
		totalView = (TextView)convertView.findViewById(R.id.merchandise_total);
		photoView = (NetworkImageView)convertView.findViewById(R.id.merchandise_photo);
		tagView = (TextView)convertView.findViewById(R.id.free_tag);
		badgeLayout = (LinearLayout)convertView.findViewById(R.id.consume_badges_wrapper);
		addButton = (ImageView)convertView.findViewById(R.id.merchandise_plus);
		removeButton = (ImageView)convertView.findViewById(R.id.merchandise_minus);
		countView = (TextView)convertView.findViewById(R.id.merchandise_quantity);
		iconsContainer = (LinearLayout)convertView.findViewById(R.id.merchandise_spec);
	}
	
	private void addIcon(int resid) {
		ImageView imageView = new ImageView(owner.context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		imageView.setImageResource(resid);
		//控制图片间距
    	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
    			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	// Adds a 5 dp right margin between icons, converted to pixels.
    	layoutParams.setMargins(0, 0, DensityUtil.dpToPx(5), 0);
    	iconsContainer.addView(imageView, layoutParams);
	}

	public void updateCount(int index) {
		iconsContainer.removeAllViews();
		
		// Rows past the end of goodsCounts, as before updateCounts runs, keep whatever the reused
		// view last showed for the count and total.
		if (index < owner.goodsCounts.size()) {
			String price = String.valueOf(((Shop)owner.goodsList.get(index)).getLat());
			Integer count = owner.goodsCounts.get(index);
			if (count > 0) {
				countView.setVisibility(View.VISIBLE);
				removeButton.setVisibility(View.VISIBLE);
				totalView.setVisibility(View.GONE);
				countView.setText(String.valueOf(count));
			} else {
				// A negative count is reset to zero here.
				owner.goodsCounts.set(index, 0);
				countView.setVisibility(View.GONE);
				removeButton.setVisibility(View.GONE);
				// A zero getLat or the text "null" hides the unit total. Otherwise the total shows
				// as ￥ plus the value; for example, 12.5 gives ￥12.5.
				if (price == null || price.equals("null") || ((Shop)owner.goodsList.get(index)).getLat() == 0) {
					totalView.setVisibility(View.GONE);
				} else {
					totalView.setVisibility(View.VISIBLE);
					totalView.setText("￥" + price);
				}
			}
		}
	}

	/**
	 * 绑定数据
	 */
	public void bindGoods(int i) {
		Shop shop = (Shop)owner.goodsList.get(i);
		nameView.setText(shop.getPhone());
		descView.setText(shop.getDescription());
		priceView.setText("￥" + String.valueOf(shop.getLng()));
		
		String photoUrl = shop.getBusinessHours();
		photoView.setDefaultImageResId(R.drawable.ic_food_cover);
		photoView.setErrorImageResId(R.drawable.ic_food_cover);
		int photoSize = (int)owner.context.getResources().getDimension(R.dimen.goods_photo_size);
		// The row photo size in pixels is appended as width and height. For example, a size of 120
		// gives ?imageView2/4/w/120/h/120.
		if(photoUrl != null && !photoUrl.equals("null"))
			photoView.setImageUrl(photoUrl + "?imageView2/4/w/" + photoSize + "/h/" + photoSize, BeiJiApp.getRequestQueue().getImageLoader());
		
		// The tag carries the position to the click listeners, which read it back when clicked.
		addButton.setTag(i);
		addButton.setOnClickListener(new AddClickListener(this));
		removeButton.setTag(i);
		removeButton.setOnClickListener(new RemoveClickListener(this));
				
		// Zero sales shows the free tag instead of the badge row.
		if (shop.getSales() == 0) {
			badgeLayout.setVisibility(View.GONE);
			tagView.setVisibility(View.VISIBLE);
		} else {
			badgeLayout.setVisibility(View.VISIBLE);
			tagView.setVisibility(View.GONE);
		}
		
		// Status 1 adds the recommend icon ahead of the spec icons.
		if (shop.getStatus() == 1) {
			addIcon(R.drawable.spec_category_icon_recommend);
		}
		
		List specs = shop.getCategories();
		if (specs != null) {
			for (int j = 0; j < specs.size(); j++) {
				// Each spec's getCount picks one of the three iconResIds, so it must be 0, 1 or 2.
				addIcon(owner.iconResIds[((Specification)specs.get(j)).getCount()]);
			}
		}
	}
}
