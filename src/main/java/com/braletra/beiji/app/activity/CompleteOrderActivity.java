/*
 * Builds the order confirmation screen: it requests an order preview for the current account and
 * merchant, and showOrderPreview turns the parsed reply into the address block, a goods list, the
 * price rows and fields of orderParams. orderParams is the shared request that collects values
 * from the preview, from the address and time pickers handled in onActivityResult, and from
 * refreshPrice. onCreate must run initViews before initData, because initData attaches the adapter
 * and footer to the list found there, and initListeners runs last. The goods list shows at most
 * three items until showAllGoods fills it with all of them.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.adapter.OrderListAdapter;
import com.braletra.beiji.app.base.BaseActivity;
import com.braletra.beiji.app.fragment.HomeFragment;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.model.Address;
import com.braletra.beiji.model.Order;
import com.braletra.beiji.model.OrderSubmitRequest;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.UiUtils;
import com.braletra.beiji.util.ToastUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CompleteOrderActivity extends BaseActivity
{

	/**
	 * Taken from the preview's status; refreshPrice handles 0 by charging the fee and 1 or 2 by
	 * showing shipping as free.
	 */
	private int							freeShippingType;
	private TextView					totalText;
	private TextView					shippingText;
	private RadioGroup					timeGroup;
	boolean								hasAddress;
	private TextView					payText, finalPriceText, addAddressHint;
	private RadioButton					timeRadio, anyTimeRadio;
	private TextView					addressDetailText;
	private TextView					addressNameText;
	private TextView					addressPhoneText;
	private ImageView					addressIcon;
	TextView							sendTimeText;
	private ListView					goodsListView;
	/**
	 * Items the adapter actually shows; refreshGoodsList and showAllGoods refill it from
	 * orderItems.
	 */
	private List						goodsItems;
	private OrderListAdapter			goodsAdapter;
	EditText							remarkEdit;
	ImageView							moreArrow;
	boolean								addressUsable;
	private RelativeLayout				addressLayout;
	private LinearLayout				moreGoodsLayout;
	private View						footerView;
	/**
	 * Request filled step by step; initData starts it with sendType 0 and sendDate -1, and a
	 * picked time replaces sendDate with a dayNames index.
	 */
	OrderSubmitRequest					orderParams;
	/**
	 * Indexed by the timeType returned from the time picker, so that value must be 0, 1 or 2.
	 */
	private String[]					dayNames	= { "今天", "明天", "后天" };
	TextView							submitButton;
	/**
	 * Order amount from the preview without the delivery fee; refreshPrice adds the fee only to
	 * the displayed final price.
	 */
	private double						totalPrice;
	/**
	 * Full item list of the preview; null until a successful preview has been shown.
	 */
	private List						orderItems;
	boolean								allGoodsShown;
	/**
	 * Static, so every instance shares them and each successful preview overwrites them.
	 */
	public static List					sendTimes;
	public static List					sendTimesAll;
	Animation							arrowAnimation;

	protected void initViews()
	{
		submitButton = (TextView) findViewById(R.id.btn_sure_for_comfirm);
		addressLayout = (RelativeLayout) findViewById(R.id.lay_reference_address);
		timeGroup = (RadioGroup) findViewById(R.id.syn_image_content_list_radios);
		addressNameText = (TextView) findViewById(R.id.local_address_tel);
		addressPhoneText = (TextView) findViewById(R.id.address_number);
		addressDetailText = (TextView) findViewById(R.id.address_tv);
		goodsListView = (ListView) findViewById(R.id.relative_share_cell_listview);
		remarkEdit = (EditText) findViewById(R.id.share_input_pwd);
		totalText = (TextView) findViewById(R.id.totalText);
		shippingText = (TextView) findViewById(R.id.shippingText);
		payText = (TextView) findViewById(R.id.refreshprice_onsize);
		finalPriceText = (TextView) findViewById(R.id.finalPriceText);
		// Inflated without a parent and added under the list in initData; it holds the expand
		// arrow used when there are more than three items.
		footerView = LayoutInflater.from(this).inflate(R.layout.list_footer_for_morebutton, null);
		moreGoodsLayout = (LinearLayout) footerView.findViewById(R.id.morearrow);
		moreArrow = (ImageView) footerView.findViewById(R.id.morearrow_background_ico);
		timeRadio = (RadioButton) findViewById(R.id.specify_time);
		anyTimeRadio = (RadioButton) findViewById(R.id.any_time);
		sendTimeText = (TextView) findViewById(R.id.send1);
		addAddressHint = (TextView) findViewById(R.id.detailvtail_answer);
		addressIcon = (ImageView) findViewById(R.id.local_address_img);
	}

	protected void initData()
	{
		orderParams = new OrderSubmitRequest();
		orderParams.setSendType(0);
		orderParams.setSendDate(-1);
		goodsItems = new ArrayList();
		goodsAdapter = new OrderListAdapter(goodsItems, this);
		goodsListView.setAdapter(goodsAdapter);
		goodsListView.addFooterView(footerView);
		// The preview request starts only after the adapter exists, so its reply can refill
		// goodsItems.
		loadOrderPreview();
	}

	protected void initListeners()
	{
		// 返回按钮
		bindBackButton();
		// 提交订单按钮
		submitButton.setOnClickListener(new CompleteOrderSubmitClickListener(this));
		addressLayout.setOnClickListener(new OpenAddressListener(this));
		timeGroup.setOnCheckedChangeListener(new ShippingTimeListener(this));
		timeRadio.setOnClickListener(new OpenClockListener(this));
		arrowAnimation = AnimationUtils.loadAnimation(this, R.anim.animate_more_goods);
		moreGoodsLayout.setOnClickListener(new AnimateClickListener(this));
		arrowAnimation.setAnimationListener(new ToggleAnimationListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request code 2 is shared by two pickers; result code 10 returns a chosen address in the
		// extra named address.
		if (requestCode == 2 && resultCode == 10)
		{
			Address address = (Address) data.getSerializableExtra("address");
			showAddress(address);
			LogUtils.i("------------是否首单------>" + freeShippingType);
			// substring(1) drops the leading ￥ that showOrderPreview writes, so a total shown as
			// ￥20.0 sends price=20.0; the address id follows sendPriceUrl directly.
			String requestText = ApiUrls.sendPriceUrl + address.getId() + "&merchantId=" + BeiJiApp.merchantId + "&price="
					+ totalText.getText().toString().substring(1);
			LogUtils.i("----------sendPrice_url---" + requestText);
			// Submit is made unclickable before the fee request for the new address goes to
			// OrderInfoCallback.
			submitButton.setClickable(false);
			RequestHelper.getRequest(this, requestText, new OrderInfoCallback(this), null);
		}

		// Result code 4 carries a delivery choice: timeType -1 means any time, otherwise a day
		// index plus a sendTime string.
		if (requestCode == 2 && resultCode == 4)
		{
			int localType = data.getIntExtra("timeType", -1);
			String time = data.getStringExtra("sendTime");
			LogUtils.i("-----type---->" + localType + "==sendTime---->" + time);
			if (localType == -1)
			{
				// Only the any-time radio is checked; orderParams keeps its previous sendDate and
				// sendTime.
				anyTimeRadio.setChecked(true);
			} else
			{
				anyTimeRadio.setChecked(false);
				orderParams.setSendDate(localType);
				orderParams.setSendTime(time);
				sendTimeText.setTextColor(getResources().getColor(R.color.red_text));
				sendTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				sendTimeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				// Two non-breaking spaces separate day and time, so timeType 1 with time 12:00
				// shows dayNames[1], two spaces, then 12:00.
				sendTimeText.setText(Html.fromHtml(dayNames[localType] + "&nbsp;&nbsp;" + time));
			}
		}
	}

	/**
	 * Shows shipping and the final price by freeShippingType: 0 adds shipFee to the total, 1 and 2 show
	 * free shipping and leave the total alone. With 0, a total of 20.0 and a fee of 5.0 show
	 * ￥25.0.
	 */
	void refreshPrice(double shipFee)
	{
		// new BigDecimal(double) keeps the double's exact binary value, so rounding to two places
		// happens only when text or orderParams values are produced.
		BigDecimal total = new BigDecimal(totalPrice);
		BigDecimal sendPrice = new BigDecimal(shipFee);
		switch (freeShippingType)
		{
			case 0:
				// doubleValue drops trailing zeros, so a fee of 5.00 shows as ￥5.0.
				shippingText.setText("￥" + sendPrice.setScale(2, RoundingMode.HALF_UP).doubleValue());
				total = total.add(sendPrice);
				break;

			case 1:
				shippingText.setTextColor(getResources().getColor(R.color.red_text));
				shippingText.setText("首单运费已免");
				break;
			case 2:
				shippingText.setText("￥0.0");
				break;
		}
		// For a status other than 0, 1 or 2 the shipping text is left unchanged and the fee is not
		// added to the final price.
		finalPriceText.setText("￥" + total.setScale(2, RoundingMode.HALF_UP).doubleValue());
		// The fee is recorded even when freeShippingType 1 or 2 shows shipping as free.
		orderParams.setSendPrice(sendPrice.setScale(2, RoundingMode.HALF_UP).doubleValue());
	}

	private void showAddress(Address address)
	{
		// A null address shows the add-address hint but leaves the name, phone and detail texts
		// and the ids in orderParams as they were.
		if (address != null)
		{
			hasAddress = true;
			addressNameText.setText(address.getName());
			addressPhoneText.setText(address.getPhone());
			addressIcon.setVisibility(View.VISIBLE);
			addAddressHint.setVisibility(View.GONE);
			addressDetailText.setText(address.getFullAddress());
			orderParams.setAddressId(address.getId());
			orderParams.setAccountId(address.getAccountId());
		} else
		{
			hasAddress = false;
			addressIcon.setVisibility(View.GONE);
			addAddressHint.setVisibility(View.VISIBLE);
		}
	}

	void showOrderPreview(String jsonResult)
	{
		Map resultMap = ResponseParser.parseOrderPreview(jsonResult);
		// The code entry must be present; only the string 200 counts as success, and anything else
		// shows msg as a toast.
		if (resultMap.get("code").equals("200"))
		{
			Order order = (Order) resultMap.get("data");
			// The preview's address may be null, which switches the screen to the add-address
			// hint.
			showAddress(order.getAddress());
			orderItems = order.getItems();
			refreshGoodsList();
			BigDecimal goodsPrice = new BigDecimal(order.getPrice());
			totalText.setText("￥" + goodsPrice.setScale(2, RoundingMode.HALF_UP).doubleValue());
			orderParams.setPrice(order.getPrice());
			// addressUsable is taken from the order's paid flag.
			addressUsable = order.isPaid();
			freeShippingType = order.getStatus();
			orderParams.setSendPriceFlag(freeShippingType);
			totalPrice = order.getAmount();
			// totalPrice must be set before refreshPrice, which builds the final price from it.
			refreshPrice(order.getDeliveryFee());
			// orderParams.totalPrice gets the amount without the delivery fee, even though the
			// final price row includes the fee for status 0.
			BigDecimal total = new BigDecimal(totalPrice);
			orderParams.setTotalPrice(total.setScale(2, RoundingMode.HALF_UP).doubleValue());
			// 总价与商品价之差
			BigDecimal difference = total.subtract(goodsPrice);
			// With an amount of 25.5 and a goods price of 20 this shows ￥5.5.
			payText.setText("￥" + difference.setScale(2, RoundingMode.HALF_UP).doubleValue());
			// Kept in static fields so the delivery time picker (ClockActivity) can read this
			// preview's time slots.
			sendTimes = order.getCoupons();
			sendTimesAll = order.getTimeSlots();
			// Each row appears only for a non-zero value; orderParams receives all four values
			// either way, zeros included.
			if (order.getDiscount() != 0.0)
			{
				findViewById(R.id.order_reduce_row).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.order_reduce_text)).setText(order.getRemark());
				((TextView) findViewById(R.id.order_reduce_price)).setText("￥" + order.getDiscount());
			}
			if (order.getOriginalPrice() != 0.0)
			{
				// This row's label text comes from the order id field and its price from
				// getOriginalPrice.
				findViewById(R.id.order_discount_row).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.order_discount_text)).setText(order.getOrderId());
				((TextView) findViewById(R.id.order_discount_price)).setText("￥" + order.getOriginalPrice());
			}
			orderParams.setReducePrice(order.getDiscount());
			orderParams.setReduceText(order.getRemark());
			orderParams.setDiscountPrice(order.getOriginalPrice());
			orderParams.setDiscountText(order.getOrderId());
		} else
		{
			ToastUtil.showToast((String) resultMap.get("msg"));
		}
	}

	private void loadOrderPreview()
	{
		// accountId follows orderPreviewUrl directly, so that URL must end with its parameter
		// name; addressId is added only when HomeFragment holds one.
		String requestText = ApiUrls.orderPreviewUrl + BeiJiApp.accountId + "&merchantId="
				+ BeiJiApp.merchantId;
		if (HomeFragment.addressId != null)
			requestText += "&addressId=" + HomeFragment.addressId;
		LogUtils.i("---------orderPreview_url-------->" + requestText);
		// The reply is handed to CompleteOrderCallback.
		RequestHelper.getRequest(this, requestText, new CompleteOrderCallback(this), "加载订单信息...");
	}

	final void refreshGoodsList()
	{
		// 每次默认最多显示3个商品
		goodsItems.clear();
		// With no preview items the list is emptied and the arrow and footer keep their previous
		// state.
		if (orderItems != null)
		{
			if (orderItems.size() > 3)
			{
				// With five items, the first three are copied out of the subList view and the
				// arrow appears.
				goodsItems.addAll(orderItems.subList(0, 3));
				// 显示展开更多商品箭头
				moreArrow.setVisibility(View.VISIBLE);
				// 展开更多商品可点击
				moreGoodsLayout.setClickable(true);
			} else
			{
				goodsItems.addAll(orderItems);
				moreGoodsLayout.setClickable(false);
				// 隐藏展开更多商品箭头
				moreArrow.setVisibility(View.GONE);
			}
		}
		// The height is recomputed after notifying the adapter so the list fits its new rows.
		goodsAdapter.notifyDataSetChanged();
		UiUtils.adjustListViewHeight(goodsListView);
	}

	/**
	 * Shows every preview item but leaves the arrow and footer clickability as refreshGoodsList
	 * set them.
	 */
	final void showAllGoods()
	{
		goodsItems.clear();
		if (orderItems != null)
		{
			goodsItems.addAll(orderItems);
		}
		goodsAdapter.notifyDataSetChanged();
		UiUtils.adjustListViewHeight(goodsListView);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.activity_order);
		// 设置标题
		setTitleText("完成订单");
		initViews();
		initData();
		initListeners();
	}
}
