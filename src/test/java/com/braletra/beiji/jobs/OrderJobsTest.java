/*
 * Tests ordering, paying and order history on Robolectric against the stub backend. Before each
 * test a new account logs in under a new phone number, the server time is synced, merchant m1 is
 * chosen, and one goods and one address are saved, so the order form can fill itself. Tests move
 * through CompleteOrderActivity, WXPayEntryActivity, MyOrderActivity and the detail screen, and
 * read the server's copy of an order through detail(), which asserts code 200 and returns the
 * body. Pay results come in through onResp with a PayResp or through PayTask's test flag;
 * rowAfter() and detailAfter() place an order, send the server a change and open the order list.
 */
package com.braletra.beiji.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.braletra.beiji.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braletra.beiji.R;
import com.braletra.beiji.Screens;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.activity.ClockActivity;
import com.braletra.beiji.app.activity.CompleteOrderActivity;
import com.braletra.beiji.app.activity.MyOrderActivity;
import com.braletra.beiji.app.activity.OrderDetailActivity;
import com.braletra.beiji.app.activity.OrderListActivity;
import com.braletra.beiji.app.activity.TuiHuoActivity;
import com.braletra.beiji.app.adapter.TabPagerAdapter;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.model.Promotion;
import com.braletra.beiji.stubserver.AppCalls;
import com.braletra.beiji.stubserver.StubBackend;
import com.braletra.beiji.wxapi.WXPayEntryActivity;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayResp;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 19-23: place an order, pay, my orders, order detail, returns. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

	/**
	 * Counts the accounts made so far; static, so each test instance takes the next number and
	 * logs in under a phone no earlier test used.
	 */
	private static int phones;
	/**
	 * The logged-in account, used by addToCart and by the address inserted in setup.
	 */
	private String accountId;

	/** A user as the app keeps one after login (prefs userInfo), with a cart and an address at merchant m1. */
	@Before
	public void loggedInWithCart() throws Exception {
		Screens.backend();
		// What the app's start does (BeiJiApp.onCreate), now that the backend is up: the pay screen's
		// countdown reads the server time.
		BeiJiApp.syncServerTime();
		// The count is padded to six digits after a fixed prefix, so the first test ends in
		// 000001.
		String phone = String.format("13960%06d", ++phones);
		accountId = AppCalls.login(RuntimeEnvironment.getApplication(), phone);
		// The cart and the addresses are read for merchant m1, the same merchant addToCart uses.
		BeiJiApp.merchantId = "m1";
		// Waits until the time sync has answered, since the pay screen's countdown needs that
		// time.
		assertTrue(Screens.until(() -> BeiJiApp.getServerTimeText() != null));
		// One goods in the cart lets the order form show a total and submit.
		addToCart("1002");
		StubBackend.call(ApiUrls.addressInsertUrl + "accountId=" + accountId + "&name=Li&role=0&phone=" + phone
				+ "&city=Beijing&area=Dongcheng&address=Room%20201&region=0", "");
	}

	@Test
	public void job19PlaceAnOrderWithTimeAndRemark() throws Exception {
		// A second goods joins the one added in setup.
		addToCart("1001");
		CompleteOrderActivity screen = Screens.start(CompleteOrderActivity.class, new Intent());
		// The contact name appears once the form has loaded the saved address.
		assertTrue(Screens.until(() -> text(screen, R.id.local_address_tel).equals("Li")));
		assertEquals("满30减2", text(screen, R.id.order_reduce_text));
		// The address row opens the saved addresses to pick from; their rows stop at a hidden colour.
		screen.findViewById(R.id.lay_reference_address).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivity();
		// The address list is opened in pick mode, type 1.
		assertEquals(1, pick.getIntExtra("type", -1));
		screen.findViewById(R.id.specify_time).performClick();
		ClockActivity clock = Screens.next(screen);
		// The second tab is tomorrow; its list sits in the pager's second child.
		clock.findViewById(R.id.tab_two).performClick();
		ListView tomorrow = (ListView) ((ViewPager) clock.findViewById(R.id.viewPager)).getChildAt(1)
				.findViewById(R.id.listView);
		// Choosing the first of tomorrow's slots finishes the clock screen with that time.
		tomorrow.performItemClick(null, 0, 0);
		// Hands the chosen time back to the order form.
		result(screen, clock);
		assertTrue(text(screen, R.id.send1).startsWith("明天"));
		((EditText) screen.findViewById(R.id.share_input_pwd)).setText("门口");
		// Keeps the previewed price to compare with what the server charges.
		String shown = text(screen, R.id.finalPriceText);
		screen.findViewById(R.id.btn_sure_for_comfirm).performClick();
		assertTrue(Screens.until(() -> shadowOf(screen).peekNextStartedActivity() != null));
		// The pay screen shows the new order's id, which is then used to fetch the order from the
		// server.
		String orderId = text(Screens.next(screen), R.id.order_pay_info_order_id);
		assertTrue(detail(orderId).getString("expectTime").startsWith("明天"));
		assertEquals(shown, "￥" + detail(orderId).getDouble("realPayPrice")); // the preview's price is charged
	}

	@Test
	public void job20PayWeChatMissingAlipayUnpaidThenPayLater() throws Exception {
		WXPayEntryActivity pay = placeOrder();
		assertTrue(Screens.until(() -> text(pay, R.id.order_pay_info_count_down).startsWith("剩余支付时间：")));
		pay.findViewById(R.id.order_pay_info_pay_type_wx).performClick();
		pay.findViewById(R.id.order_pay_info_pay_button).performClick();
		// Choosing WeChat pay shows the not-supported dialog instead of paying.
		assertEquals(pay.getString(R.string.tip_not_support_wxpay), dialogText());
		pay.findViewById(R.id.order_pay_info_pay_type_ali).performClick();
		pay.findViewById(R.id.order_pay_info_pay_button).performClick();
		// With PayTask's test flag off, Alipay answers with a cancel.
		assertTrue(Screens.until(() -> "支付取消".equals(toast())));
		// The order is still unpaid on the server, state 0.
		assertEquals(0, detail(text(pay, R.id.order_pay_info_order_id)).getInt("state"));
		pay.findViewById(R.id.order_pay_info_pay_type_place_order).performClick();
		pay.findViewById(R.id.order_pay_info_pay_button).performClick();
		assertTrue(Screens.until(pay::isFinishing));
		assertEquals(pay.getString(R.string.tip_order_create_success), toast());
		assertEquals(MyOrderActivity.class, Screens.activityClass(shadowOf(pay).getNextStartedActivity()));
		// After pay later the server holds the order in state 2.
		assertEquals(2, detail(text(pay, R.id.order_pay_info_order_id)).getInt("state"));
	}

	/** A placed order whose answer lacks the order id: the pay screen offers no payment and opens the orders. */
	@Test
	public void job20PayScreenLeavesAnAnswerWithoutItsOrderId() {
		// A hand-written answer with code 200 but no order id in its body.
		WXPayEntryActivity pay = Screens.start(WXPayEntryActivity.class, new Intent().putExtra("type", 1).putExtra("result",
				"{\"code\":\"200\",\"msg\":\"ok\",\"body\":{\"totalPrice\":29.9,\"expireTime\":\"2099-01-01 00:00:00\"}}"));
		// The screen finishes during start and opens the orders instead.
		assertTrue(pay.isFinishing());
		assertEquals(MyOrderActivity.class, Screens.activityClass(shadowOf(pay).getNextStartedActivity()));
	}

	@Test
	public void job21MyOrdersCancelDeleteAndPay() throws Exception {
		String orderId = text(placeOrder(), R.id.order_pay_info_order_id);
		// State 0 opens the list of orders waiting for payment, where the new order comes first.
		View toPay = firstRow(Screens.start(OrderListActivity.class, new Intent().putExtra("state", 0)));
		assertEquals(orderId, ((TextView) toPay.findViewById(R.id.order_title)).getText().toString());
		MyOrderActivity orders = Screens.start(MyOrderActivity.class, new Intent());
		View row = firstRow(orders);
		assertEquals("待支付", ((TextView) row.findViewById(R.id.step_label1)).getText().toString());
		// A row's pay button opens the pay screen again for that order.
		row.findViewById(R.id.order_pay_btn).performClick();
		assertEquals(WXPayEntryActivity.class, Screens.activityClass(shadowOf(orders).getNextStartedActivity()));
		// The first tap on the order button cancels: after the confirm dialog the server has the
		// order in state 9 and the button turns into delete.
		row.findViewById(R.id.order_btn).performClick();
		confirm();
		assertTrue(Screens.until(() -> "删除订单".equals(((TextView) row.findViewById(R.id.order_btn)).getText())));
		assertEquals(9, detail(orderId).getInt("state"));
		// The second tap on the same button deletes the order.
		row.findViewById(R.id.order_btn).performClick();
		confirm();
		assertTrue(Screens.until(() -> "已删除！".equals(toast())));
		// Once deleted, the server answers 404 for the order.
		assertEquals("404", new JSONObject(StubBackend.call(ApiUrls.orderDetailUrl + orderId, null)).getString("code"));
	}

	/** An order tab's view taken down and made again (a host's detach and attach) leaves one receiver. */
	@Test
	public void orderTabViewMadeAgainListensOnce() {
		MyOrderActivity orders = Screens.start(MyOrderActivity.class, new Intent());
		// The first fragment in the pager's adapter is the all-orders tab.
		Fragment all = ((TabPagerAdapter) ((ViewPager) orders.findViewById(R.id.viewPager_App)).getAdapter()).fragments.get(0);
		// Counts the receivers for this action before the fragment's view is taken down and made
		// again.
		long before = Screens.receivers("refresh_order");
		orders.getSupportFragmentManager().beginTransaction().detach(all).commit();
		orders.getSupportFragmentManager().beginTransaction().attach(all).commit();
		Screens.run(1000); // the screen's answers land too, so that no like request waits on them later
		assertEquals(before, Screens.receivers("refresh_order"));
	}

	@Test
	public void job21AllOrdersStateListsTheOrder() throws Exception {
		String orderId = text(placeOrder(), R.id.order_pay_info_order_id);
		// State 5 opens the list of all orders.
		View row = firstRow(Screens.start(OrderListActivity.class, new Intent().putExtra("state", 5)));
		assertEquals(orderId, ((TextView) row.findViewById(R.id.order_title)).getText().toString());
	}

	@Test
	public void job22OrderDetailAndProgress() throws Exception {
		String orderId = text(placeOrder(), R.id.order_pay_info_order_id);
		MyOrderActivity orders = Screens.start(MyOrderActivity.class, new Intent());
		View row = firstRow(orders);
		// The row's parent is the list, which gets the item click.
		ListView list = (ListView) row.getParent();
		list.performItemClick(row, 0, 0);
		OrderDetailActivity detail = Screens.next(orders);
		assertTrue(Screens.until(() -> orderId.equals(text(detail, R.id.text_orderNo))));
		// The address line starts with the contact name.
		assertTrue(text(detail, R.id.text_address).startsWith("Li "));
		assertTrue(Screens.until(() -> "订单已提交，等待支付".equals(text(detail, R.id.text_view0))));
	}

	@Test
	public void job23ReturnsCallCustomerService() {
		TuiHuoActivity returns = Screens.start(TuiHuoActivity.class, new Intent());
		returns.findViewById(R.id.call_phone).performClick();
		Intent dial = shadowOf(returns).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-1234567", dial.getDataString());
	}

	// The pay result codes (WXPayEntryActivity.handlePayResult), from Alipay and from WeChat's callback.

	@Test
	public void alipayPaid9000ShowsSuccessAndOpensOrders() {
		WXPayEntryActivity pay = placeOrder();
		// The flag makes PayTask answer as paid (9000); finally turns it off again, so later tests
		// get the cancel.
		PayTask.setPaidForTests(true);
		try {
			pay.findViewById(R.id.order_pay_info_pay_button).performClick();
			assertTrue(Screens.until(pay::isFinishing));
		} finally {
			PayTask.setPaidForTests(false);
		}
		assertEquals(pay.getString(R.string.pay_success), toast());
		assertEquals(MyOrderActivity.class, Screens.activityClass(shadowOf(pay).getNextStartedActivity()));
	}

	@Test
	public void weChatResultMinus1ShowsFailureAndOpensOrders() {
		// -1 from WeChat ends in a failure toast and the order list.
		WXPayEntryActivity pay = payResult(-1);
		assertEquals("支付失败，请稍后重新尝试", toast());
		assertEquals(MyOrderActivity.class, Screens.activityClass(shadowOf(pay).getNextStartedActivity()));
	}

	@Test
	public void weChatResultMinus2IsCancelledAndStays() {
		assertFalse(payResult(-2).isFinishing());
		assertEquals("支付取消", toast());
	}

	@Test
	public void result8000IsBeingConfirmedAndStays() {
		assertFalse(payResult(8000).isFinishing());
		assertEquals("支付确认中...", toast());
	}

	@Test
	public void pastExpiryShowsTimeOutAndExits() {
		// An expiry far in the past, so the countdown runs out at once.
		WXPayEntryActivity pay = payScreen("2000-01-01 00:00:00", 0);
		assertTrue(Screens.until(() -> "支付时间已过期".equals(text(pay, R.id.order_pay_info_count_down))));
		assertEquals(pay.getString(R.string.order_time_out), dialogText());
		confirm();
		assertTrue(pay.isFinishing());
	}

	@Test
	public void orderWithoutPayOnDeliveryDisablesPayLater() {
		// Type 1 on the order marks it as having no pay on delivery, which disables the pay-later
		// choice.
		assertFalse(payScreen("2099-01-01 00:00:00", 1).findViewById(R.id.order_pay_info_pay_type_place_order)
				.isEnabled());
	}

	// Order states as the list row shows them (OrderStatusHolder) and as the progress shows them.

	@Test
	public void rowOfPayLaterOrderIsPlacedWithoutPay() {
		// Sending payType=2 to the state update makes the order pay-later on the server.
		View row = rowAfter(id -> ApiUrls.orderUpdateStateUrl + "orderId=" + id + "&payType=2");
		assertEquals("已下单", ((TextView) row.findViewById(R.id.step_label1)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.order_pay_btn).getVisibility());
	}

	@Test
	public void progressOfPayLaterOrderHasTwoSteps() {
		Activity detail = detailAfter(id -> ApiUrls.orderUpdateStateUrl + "orderId=" + id + "&payType=2");
		assertTrue(Screens.until(() -> "已下单，货到付款".equals(text(detail, R.id.text_view1))));
		assertEquals(View.GONE, detail.findViewById(R.id.layout_status4).getVisibility());
	}

	@Test
	public void progressOfCancelledOrderEndsCancelled() {
		// Cancelling on the server makes the progress end at the cancelled step.
		Activity detail = detailAfter(id -> ApiUrls.orderCancelUrl + id);
		assertTrue(Screens.until(() -> "用户已取消订单".equals(text(detail, R.id.text_view5))));
		assertEquals(View.GONE, detail.findViewById(R.id.layout_status1).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.image_line5).getVisibility());
	}

	/** The pay screen as an order row's pay button opens it (type 0), for an order expiring then. */
	private static WXPayEntryActivity payScreen(String expireTime, int noPayOnDelivery) {
		// Promotion carries the order here: description holds the order id, amount the price,
		// title the expiry and type the no-pay-on-delivery flag.
		Promotion order = new Promotion();
		order.setDescription("20240601000000001");
		order.setAmount(29.9);
		order.setTitle(expireTime);
		order.setType(noPayOnDelivery);
		// Type 0 is the way an order row's pay button opens the screen.
		return Screens.start(WXPayEntryActivity.class, new Intent().putExtra("type", 0).putExtra("order", order));
	}

	/** WeChat's answer to a pay request, as it calls the pay screen back. */
	private static WXPayEntryActivity payResult(int errCode) {
		WXPayEntryActivity pay = payScreen("2099-01-01 00:00:00", 0);
		PayResp resp = new PayResp();
		resp.errCode = errCode;
		// Calls onResp directly, as WeChat's callback would.
		pay.onResp(resp);
		return pay;
	}

	/**
	 * Maps an order id to the server URL of a change; it may throw, which changed() turns into an
	 * AssertionError.
	 */
	private interface Setup {
		String url(String orderId) throws Exception;
	}

	/** The row of a new order, after the server was told the given change. */
	private View rowAfter(Setup change) {
		changed(change);
		return firstRow(Screens.start(MyOrderActivity.class, new Intent()));
	}

	/** The detail screen of a new order after the given change, opened by tapping its row. */
	private Activity detailAfter(Setup change) {
		changed(change);
		MyOrderActivity orders = Screens.start(MyOrderActivity.class, new Intent());
		View row = firstRow(orders);
		((ListView) row.getParent()).performItemClick(row, 0, 0);
		return Screens.next(orders);
	}

	private void changed(Setup change) {
		// Each change is made on its own new order, placed through the form and the pay screen.
		String orderId = text(placeOrder(), R.id.order_pay_info_order_id);
		try {
			// body() asserts that the server accepted the change.
			body(StubBackend.call(change.url(orderId), null));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Job 19's way to an order: ship now, submit; returns the pay screen it opens. */
	private static WXPayEntryActivity placeOrder() {
		// Ships now: the form is submitted as soon as the saved address has loaded.
		CompleteOrderActivity screen = Screens.start(CompleteOrderActivity.class, new Intent());
		assertTrue(Screens.until(() -> text(screen, R.id.local_address_tel).equals("Li")));
		screen.findViewById(R.id.btn_sure_for_comfirm).performClick();
		assertTrue(Screens.until(() -> shadowOf(screen).peekNextStartedActivity() != null));
		return Screens.next(screen);
	}

	/** The first order row of the list (on the shown tab). */
	private static View firstRow(Activity orders) {
		// A one-element array lets the lambda hand the found row out.
		View[] row = new View[1];
		assertTrue(Screens.until(() -> {
			// The list may not exist yet while the tab's fragment is attaching, so a null means
			// polling again.
			ListView list = (ListView) orders.findViewById(R.id.list_view);
			row[0] = list == null ? null : list.getChildAt(0);
			return row[0] != null;
		}));
		return row[0];
	}

	/** The first button of the latest dialog (确定). */
	private static void confirm() {
		// button1 is the dialog's first button, 确定.
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
	}

	private static String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
	}

	private static String toast() {
		// String.valueOf turns a missing toast into the text "null", so comparisons fail instead
		// of throwing.
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	private JSONObject detail(String orderId) throws Exception {
		return body(StubBackend.call(ApiUrls.orderDetailUrl + orderId, null));
	}

	/** Hands the result of a finished screen back to the one that started it for a result. */
	private static void result(Activity to, Activity from) {
		// The screen handing back must already have finished with its result set.
		assertTrue(from.isFinishing());
		// Takes the caller's pending for-result request so the result reaches it under that
		// request.
		shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
				shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	private void addToCart(String goodsId) throws Exception {
		// Posts one cart line with count 1 for this account at m1 to the cart-edit call.
		StubBackend.call(ApiUrls.cartEditUrl + "/0", "[{\"accountId\":\"" + accountId + "\",\"merchantId\":\"m1\",\"goodsId\":\""
				+ goodsId + "\",\"count\":1}]");
	}

	private static JSONObject body(String answer) throws Exception {
		JSONObject json = new JSONObject(answer);
		// The whole answer is the assertion message, so a failure shows the server's reply.
		assertEquals(answer, "200", json.getString("code"));
		// optJSONObject gives null when the body is missing or not an object.
		return json.optJSONObject("body");
	}
}
