/*
 * Shows one order's details, fetched by the orderId argument. onCreateView injects and binds the
 * views, then init sets up the adapter and footer and sends the request, and setupAnimation wires
 * the footer's click animation. This order holds because the footer views from bindViews are
 * needed by both later steps. OrderDetailCallback passes the reply to parseDetail, which fills the
 * header, address and price rows. refreshGoodsView limits the list to three items, while
 * showAllGoods swaps in every item; both are package-visible, like moreIcon and slideAnimation.
 */
package com.braletra.beiji.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.app.adapter.OrderListAdapter;
import com.braletra.beiji.app.base.BaseFragment;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.util.ToastUtil;
import com.braletra.beiji.model.Address;
import com.braletra.beiji.model.OrderDetail;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.UiUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderDetailFragment extends BaseFragment {
	private ListView listView;
	private TextView statusText, orderNoText, dateText, nameText, addressText, phoneText, payAmountText, freightText, discountText, totalText;
	private OrderListAdapter adapter;
	/**
	 * goodsItems is the list the adapter shows, and allGoods holds every item of the order.
	 * Keeping the two apart lets the shown list be cut to three items or restored.
	 */
	private List goodsItems;
	private List allGoods;
	private View footerView;
	private String orderId;
	private LinearLayout moreLayout;
	Animation slideAnimation;
	private LinearLayout discountLayout;
	private LinearLayout freightLayout;
	boolean expanded;
	ImageView moreIcon;
	private TextView freightValue;
	private TextView freightLabel;
	private TextView discountValue;
	private TextView discountLabel;

	//解析数据
	void parseDetail(String response) {
		Map result = ResponseParser.parseOrderDetail(response);
		// A 200 answer without its order (no body) has no "detail": its message is shown.
		if (result.get("code").equals("200") && result.get("detail") != null) {
			OrderDetail detail = (OrderDetail) result.get("detail");
			allGoods = detail.getItems();
			refreshGoodsView();
			// A send type outside the listed cases leaves this null, and TextView shows null as no
			// text.
			String statusStr = null;
			switch (detail.getSendType()) {
			case 0:
				statusStr = "";
				break;
			case 1:
				statusStr = "";
				break;
			case 2:
				statusStr = "";
				break;
			case 3:
				statusStr = "";
				break;
			case 4:
				statusStr = "";
				break;
			case 5:
				statusStr = "";
				break;
			case 9:
				statusStr = "";
				break;
			case 10:
				statusStr = "";
				break;
			}
			statusText.setText(statusStr);
			orderNoText.setText(detail.getNote());
			dateText.setText(detail.getDeliveryTime());
			nameText.setText(detail.getPhone());
			Address address = detail.getAddress();
			String addType = address.getRole().intValue() == 0 ? "" : "";
			String nickName = address.getName()+" "+addType+address.getPhone();
			addressText.setText(nickName);
			phoneText.setText(address.getFullAddress());
			// Each optional price row is made visible only for a non-zero amount. A zero amount
			// leaves the row's visibility as it was.
			if (detail.getOriginalPrice() != 0) {
				freightLayout.setVisibility(View.VISIBLE);
				freightLabel.setText(detail.getOrderId());// 标签文字
				freightValue.setText(detail.getOriginalPrice()+"");
				
			}
			if (detail.getPrice() != 0) {// 优惠
				discountLayout.setVisibility(View.VISIBLE);
				discountLabel.setText(detail.getRemark());// 标签文字
				discountValue.setText(detail.getPrice()+"");// 优惠文字
			}
			// For example, 12.125 plus 3.0 gives 15.125, which rounds half-up to 15.13. Because
			// the result goes through doubleValue before becoming text, trailing zeros drop, so
			// 15.5 shows as "15.5", not "15.50".
			double totalSum = detail.getOriginalPrice() + detail.getPrice();// 总额
			totalText.setText(new BigDecimal(totalSum).setScale(2, RoundingMode.HALF_UP).doubleValue()+"");
			payAmountText.setText(new BigDecimal(detail.getTotalPrice()).setScale(2, RoundingMode.HALF_UP).doubleValue()+"");
			// Only statuses 0 to 2 change the freight text: 0 shows the send price rounded to two
			// places, and 1 shows the free-first-order note in orange. Any other status leaves the
			// text as it was.
			switch (detail.getStatus()) {
			case 0:
				freightText.setText(new BigDecimal(detail.getSendPrice()).setScale(2, RoundingMode.HALF_UP).doubleValue()+"");
				break;
			case 1:
				freightText.setTextColor(getResources().getColor(R.color.text_orange));
				freightText.setText("首单运费已免");
				break;
			case 2:
				freightText.setText("");
				break;
			}
			// The discount is rounded the same way and also loses trailing zeros.
			double  discount=new BigDecimal(detail.getDiscount()).setScale(2, RoundingMode.HALF_UP).doubleValue();
			discountText.setText(discount+"");
		} else {
			ToastUtil.showToast((String) result.get("msg"));
		}
	}

	final void refreshGoodsView() {
		// The shown list is rebuilt from allGoods on each call, so calling this after showAllGoods
		// collapses it back to three items. With 5 goods, items 0 to 2 show and the more icon
		// appears; with 3 goods, all show and the more row cannot be clicked.
		goodsItems.clear();
		if (allGoods.size() > 3) {// 3个以上显示》
			// 展示3个
			goodsItems.addAll(allGoods.subList(0, 3));
			moreIcon.setVisibility(View.VISIBLE);
			moreLayout.setClickable(true);
		} else {// 3个以下现实全部
			goodsItems.addAll(allGoods);
			moreLayout.setClickable(false);
			moreIcon.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
		UiUtils.adjustListViewHeight(listView);
	}

	final void showAllGoods() {
		goodsItems.clear();
		goodsItems.addAll(allGoods);
		adapter.notifyDataSetChanged();
		UiUtils.adjustListViewHeight(listView);
	}

	// 加载详情
	private void loadDetail() {
		String url = ApiUrls.orderDetailUrl + orderId;
		LogUtils.i("----------URL_ORDER_DETAIL-------------->" + url);
		RequestHelper.getRequest(getActivity(), url,new OrderDetailCallback(this),"");
	}

	protected void init() {
		// orderId must be in the arguments. A null id is still concatenated into the URL, as the
		// text "null".
		orderId = getArguments().getString("orderId");
		goodsItems = new ArrayList();
		adapter = new OrderListAdapter(goodsItems, getActivity());
		listView.setAdapter(adapter);
		// The footer holds the more row that refreshGoodsView shows or makes unclickable.
		listView.addFooterView(footerView);
		loadDetail();
	}

	protected void bindViews(View layout) {
		// The footer is inflated with no parent because addFooterView attaches it in init.
		// moreLayout and moreIcon are looked up in the footer, not in the main layout.
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_order_detail_icon, null);
		moreLayout = (LinearLayout) footerView.findViewById(R.id.goods_more_layout);
		moreIcon = (ImageView) footerView.findViewById(R.id.detail_more);
		listView = (ListView) layout.findViewById(R.id.list_items_detail);
		statusText = (TextView) layout.findViewById(R.id.text_status);
		orderNoText = (TextView) layout.findViewById(R.id.text_orderNo);
		dateText = (TextView) layout.findViewById(R.id.text_date);
		nameText = (TextView) layout.findViewById(R.id.text_name);
		addressText = (TextView) layout.findViewById(R.id.text_address);
		phoneText = (TextView) layout.findViewById(R.id.text_phone);
		payAmountText = (TextView) layout.findViewById(R.id.text_paySum);
		freightText = (TextView) layout.findViewById(R.id.text_sendPrice);
		discountText = (TextView) layout.findViewById(R.id.text_discount);
		totalText = (TextView) layout.findViewById(R.id.text_totalSum);
		discountLayout = (LinearLayout) layout.findViewById(R.id.order_discount_layout);
		freightLayout = (LinearLayout) layout.findViewById(R.id.order_deliver_layout);
		freightValue = (TextView) layout.findViewById(R.id.text_original_price);
		freightLabel = (TextView) layout.findViewById(R.id.text_original_price_tag);
		discountValue = (TextView) layout.findViewById(R.id.text_discount_value);
		discountLabel = (TextView) layout.findViewById(R.id.text_discount_tag);
	}

	protected void setupAnimation() {
		slideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_animation);
		// Tapping the more row starts the slide animation on the icon, and ImageToggleListener
		// receives the animation's events.
		moreLayout.setOnClickListener(new ImageClickListener(this));
		slideAnimation.setAnimationListener(new ImageToggleListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_order_details, container, false);
		if (rootView != null) {
			ViewUtils.inject(this, rootView);
			bindViews(rootView);
			init();
			setupAnimation();
		}
		return rootView;
	}
}
