/*
 * Order payment screen that also receives WeChat SDK callbacks. onCreate creates wxApi, inflates
 * the layout, then runs initViews, initData and initListeners in that order, because data and
 * listeners need the bound views. initData loads the order from the launch intent and starts a
 * one-second timer that drives the countdown through WXPayHandler. The pay button dispatches on
 * payType to one of three requests: an order-state update, a WeChat prepay request, or a pay-later
 * update. The WeChat prepay reply is parsed into payParams, copied into payRequest and sent, and
 * the result returns through onResp to handlePayResult. The listener and callback classes read and
 * write this activity's package-private fields directly.
 */
package com.braletra.beiji.wxapi;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.app.activity.MyOrderActivity;
import com.braletra.beiji.app.base.BaseActivity;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.model.Promotion;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.pay.PaymentService;
import com.braletra.beiji.util.DialogUtil;
import com.braletra.beiji.util.ToastUtil;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.xmlpull.v1.XmlPullParser;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	private final String appId = "YOUR_WECHAT_APP_ID";
	private IWXAPI wxApi;
	private LinearLayout payLayout;
	private TextView orderIdText, priceText, totalText;
	private RadioGroup payTypeGroup;
	private RadioButton placeOrderRadio;
	/**
	 * Built on the thread that constructs the activity; it takes countdown ticks (what 0) and
	 * payment result strings (what 1).
	 */
	Handler handler = new WXPayHandler(this);
	TextView countdownText, payButton;
	/**
	 * Element-name to text map from the prepay XML; WeChatPayCallback sets it just before
	 * fillPayRequest and sendPayRequest read it.
	 */
	Map payParams;
	private PayReq payRequest;
	Promotion order;
	/**
	 * Holds 0, 1 or 2 and chooses the branch in PayClickListener; it is also sent to the server as
	 * the payType parameter.
	 */
	int payType;
	PaymentService paymentService;
	Timer timer;

	private void showMessageById(int id) {
		String message = getResources().getString(id);
		finishWithMessage(message);
	}

	/**
	 * Shared exit path: show a toast, open the order list, broadcast "refresh_order" so listeners
	 * reload, and close this screen.
	 */
	private void finishWithMessage(String message) {
		ToastUtil.showToast(message);
		startActivity(new Intent(WXPayEntryActivity.this, MyOrderActivity.class));
		sendBroadcast(new Intent("refresh_order"));
		finish();
	}

	/**
	 * Asks the server to update the order state with the current payType; CreateOrderCallback
	 * handles the reply.
	 */
	final void startOrderPayment() {
		String url = ApiUrls.orderUpdateStateUrl + "orderId=" + order.getDescription() + "&payType=" + payType;
		LogUtils.i("-------------pay_url------------" + url);
		RequestHelper.getRequest(this, url,new CreateOrderCallback(this), "正在创建支付订单号...");
	}

	final void startWeChatPay() {
		// WeChat must be installed and report an API level of at least PAY_SUPPORTED_SDK_INT;
		// otherwise only a one-button exit dialog is shown.
		if (wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
			// The price is sent in whole cents: amount × 100, rounded half-up to two places, then
			// cut to an int, so 12.34 gives 1234. Rounding first absorbs tiny floating-point error
			// such as 1233.9999999999998.
			String url = ApiUrls.orderWechatPayUrl + order.getDescription() + "&price="
					+ new BigDecimal(order.getAmount() * 100).setScale(2, RoundingMode.HALF_UP).intValue();
			LogUtils.i("--------WeChatPay_Url-----" + url);
			RequestHelper.getRequest(this, url, new WeChatPayCallback(this), "正在创建支付订单号...");
		} else {
			Dialog dialog = DialogUtil.showDialog(this, R.string.tip_not_support_wxpay, new int[] {
					R.string.exit, }, null);
			dialog.show();
		}
	}

	/**
	 * The same order-state request as startOrderPayment, reached when payType is 2, but
	 * PayResultCallback handles the reply.
	 */
	final void startLaterPay() {
		String url = ApiUrls.orderUpdateStateUrl + "orderId=" + order.getDescription() + "&payType=" + payType;
		LogUtils.i("-------------pay_url------------" + url);
		RequestHelper.getRequest(this, url,new PayResultCallback(this), "稍后...");
	}

	/**
	 * Reached from the back key and the title-bar back action; MyOrderClickListener leaves the
	 * screen only for button1.
	 */
	final void showCancelDialog() {
		Dialog dialog = DialogUtil.showDialog(this, R.string.order_canel, new int[] {
				R.string.re_think, R.string.cancel }, new MyOrderClickListener(this));
		dialog.show();
	}

	/**
	 * Copies the prepay fields from payParams into payRequest, with packageValue fixed to
	 * "Sign=WXPay"; a missing key leaves the matching field null.
	 */
	final void fillPayRequest() {
		payRequest.appId = (String) payParams.get("appid");
		payRequest.partnerId = (String) payParams.get("partnerid");
		payRequest.prepayId = (String) payParams.get("prepayid");
		payRequest.packageValue = "Sign=WXPay";
		payRequest.nonceStr = (String) payParams.get("noncestr");
		payRequest.timeStamp = (String) payParams.get("timestamp");
		payRequest.sign = (String) payParams.get("sign");
	}

	/**
	 * Registers the appid from the server's reply, not the appId constant, before sending; WeChat
	 * then reports the outcome through onResp.
	 */
	final void sendPayRequest() {
		wxApi.registerApp((String) payParams.get("appid"));
		wxApi.sendReq(payRequest);
	}

	/**
	 * Flattens a one-level XML document into a map from element name to text, skipping the root
	 * element named "xml"; for example, <xml><appid>a</appid></xml> gives {appid=a}. On any parse
	 * error the result is null, not a partial map.
	 */
	public Map parseXml(String xmlData) {
		Map xmlMap = null;
		try {
			xmlMap = new HashMap();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xmlData));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String nodeName = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:

					break;
				case XmlPullParser.START_TAG:
					if (!"xml".equals(nodeName)) {
						// nextText reads up to the matching end tag, so an element holding child
						// elements throws, and the whole result becomes null.
						xmlMap.put(nodeName, parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			Log.e("orion", e.toString());
			xmlMap = null;
		}
		return xmlMap;
	}

	@Override
	protected void initViews() {
		payTypeGroup = (RadioGroup) findViewById(R.id.order_pay_info_pay_type);
		payLayout = (LinearLayout) findViewById(R.id.layout);
		payButton = (TextView) findViewById(R.id.order_pay_info_pay_button);

		orderIdText = (TextView) findViewById(R.id.order_pay_info_order_id);
		priceText = (TextView) findViewById(R.id.order_pay_info_need_pay_sum);
		totalText = (TextView) findViewById(R.id.order_pay_info_benefit_sum);
		countdownText = (TextView) findViewById(R.id.order_pay_info_count_down);
		placeOrderRadio = (RadioButton) findViewById(R.id.order_pay_info_pay_type_place_order);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * Only WeChat pay responses are handled; the pay button is re-enabled before the result code
	 * is processed.
	 */
	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			payButton.setClickable(true);
			handlePayResult(resp.errCode);
		}
	}

	/**
	 * Takes both WeChat errCode values (0 success, -1 failure, -2 cancel) and the codes sent by
	 * WXPayHandler message 1 (9000 success, 8000 still confirming). Success and -1 leave the
	 * screen through finishWithMessage; 8000, -2 and unknown codes only show a toast and keep the
	 * screen open.
	 */
	void handlePayResult(int resultCode) {
		switch (resultCode) {
		case 9000:
			showMessageById(R.string.pay_success);
			break;
		case 8000:
			ToastUtil.showToast("支付确认中...");
			break;
		case 0:
			showMessageById(R.string.pay_success);
			break;
		case -1:
			finishWithMessage("支付失败，请稍后重新尝试");
			break;
		case -2:
			ToastUtil.showToast("支付取消");
			break;
		default:
			ToastUtil.showToast("支付取消");
		}
	}

	@Override
	protected void initData() {
		// Needs wxApi from onCreate and the views bound by initViews. The intent extra "type"
		// chooses where the order comes from: 0 reads a serialized Promotion and 1 parses a result
		// string, and a failed parse ends the screen.
		timer = new Timer();
		paymentService = PaymentService.create(this, handler);
		// Passes the launch intent to the SDK, which calls back into onResp when it holds a WeChat
		// response.
		wxApi.handleIntent(getIntent(), this);
		payRequest = new PayReq();
		int type = getIntent().getIntExtra("type", -1);
		if (type == 0) {
			order = (Promotion) getIntent().getSerializableExtra("order");
		} else if (type == 1) {
			order = ResponseParser.parsePayment(getIntent().getStringExtra("result"));
			if (order == null) {
				finishWithMessage("支付失败，请稍后重新尝试");
				return;
			}
		}
		orderIdText.setText(order.getDescription());
		// First tick runs at once, then every 1000 ms, until the order expires or onDestroy
		// cancels the timer.
		timer.schedule(new RefreshTask(this), 0, 1000);
		priceText.setText("￥" + new BigDecimal(order.getAmount()).setScale(2, RoundingMode.HALF_UP).doubleValue());
		totalText.setText("￥" + new BigDecimal(order.getAmount()).setScale(2, RoundingMode.HALF_UP).doubleValue());
		// payType starts at 0, so a pay tap goes to startOrderPayment until the user picks another
		// option.
		payType = 0;
		// For an order of type 1, the place-order option is disabled with greyed text and icon,
		// and the extra layout is shown.
		if (order.getType() == 1) {
			placeOrderRadio.setEnabled(false);
			placeOrderRadio.setTextColor(getResources().getColor(R.color.text_disable));
			Drawable drawable = getResources().getDrawable(R.drawable.platformpay_disabled_selector);
			// setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
			// minimum width and height first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			placeOrderRadio.setCompoundDrawables(drawable, null, null, null);
			payLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initListeners() {
		setBackClickListener(new CancelClickListener(this));
		payTypeGroup.setOnCheckedChangeListener(new PayTypeChangeListener(this));
		payButton.setOnClickListener(new PayClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before initData because initData passes the launch intent to wxApi.
		wxApi = WXAPIFactory.createWXAPI(this, appId);
		inflateContent(R.layout.order_pay_info_content);
		setTitleText("订单支付");
		initViews();
		initData();
		initListeners();
	}

	/**
	 * Cancels the timer so no tick posts to the handler after the activity is gone.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * The back key opens the cancel dialog instead of closing the screen; super.onKeyDown is not
	 * called for any key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			showCancelDialog();
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}
}
