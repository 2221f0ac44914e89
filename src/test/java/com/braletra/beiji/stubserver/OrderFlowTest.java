package com.braletra.beiji.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.model.Address;
import com.braletra.beiji.model.Cart;
import com.braletra.beiji.model.CartParams;
import com.braletra.beiji.model.Order;
import com.braletra.beiji.model.OrderDetail;
import com.braletra.beiji.model.OrderSubmitRequest;
import com.braletra.beiji.model.Promotion;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.net.ResponseParser;

/**
 * Order: preview of the cart, token, the insert signed by OrderSubmitRequest, list by state,
 * pay on delivery, counts, detail, progress, cancel and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {

	private Activity context;

	@BeforeClass
	public static void startServer() throws Exception {
		StubBackend.ensureStarted();
	}

	@Before
	public void setUp() {
		context = Robolectric.buildActivity(Activity.class).setup().get();
		BeiJiApp.deviceId = "860000000000501";
		BeiJiApp.channelCode = "m1";
	}

	private static void add(String goodsId) {
		CartParams params = new CartParams();
		params.setAccountId(BeiJiApp.accountId);
		params.setMerchantId(BeiJiApp.channelCode);
		params.setGoodsId(goodsId);
		params.setCount(1);
		assertEquals(true, AppCalls.result(cb -> RequestHelper.editShop(params, cb))[0]);
	}

	@Test
	public void previewSignedInsertListPayLaterDetailCancelDelete() throws Exception {
		String id = AppCalls.login(context, "13700000501");
		add("1002");
		add("1002");
		add("1001");
		Address home = new Address();
		home.setAccountId(id);
		home.setName("Li Lei");
		home.setRole(0);
		home.setPhone("13700000501");
		home.setCity("Beijing");
		home.setCityCode("11");
		home.setArea("Dongcheng");
		home.setAddress("Room 201");
		home.setRegion(0);
		home.setLnt(116.4);
		home.setLat(39.91);
		assertEquals("200", AppCalls.code(AppCalls.post(context, ApiUrls.addressInsertUrl + home)));

		Order preview = (Order) ResponseParser.parseOrderPreview(AppCalls.get(context,
				ApiUrls.orderPreviewUrl + id + "&merchantId=" + BeiJiApp.channelCode)).get("data");
		assertTrue(preview.isPaid()); // addressUsable
		assertEquals(65.3, preview.getAmount(), 0.001);
		assertEquals(5.0, preview.getDiscount(), 0.001); // reducePrice
		assertEquals(2, preview.getItems().size());

		String token = new JSONObject(AppCalls.get(context, ApiUrls.secureUrl + id)).getJSONObject("body")
				.getString("token");
		OrderSubmitRequest request = new OrderSubmitRequest();
		request.setAccountId(preview.getAddress().getAccountId());
		request.setAddressId(preview.getAddress().getId());
		request.setSendType(0);
		request.setSendDate(-1);
		request.setTotalPrice(60.3);
		request.setSendPrice(preview.getDeliveryFee());
		request.setDiscountPrice(preview.getOriginalPrice());
		request.setDiscountText(preview.getOrderId());
		request.setReducePrice(preview.getDiscount());
		request.setReduceText(preview.getRemark());
		request.setRemark("请放在门口");
		Promotion placed = ResponseParser.parsePayment(
				AppCalls.postForm(context, ApiUrls.orderInsertUrl, request.buildParams(token)));
		String orderId = placed.getDescription();
		assertEquals(60.3, placed.getAmount(), 0.001); // 65.3 - 5 reduction, first order ships free
		assertEquals(0, placed.getType()); // pay on delivery allowed

		List toPay = (List) ResponseParser.parseCoupons(AppCalls.get(context,
				ApiUrls.orderListUrl + id + "&current=" + 1 + "&state=" + 0)).get("list");
		assertEquals(orderId, ((Cart) toPay.get(0)).getName());

		assertEquals("200", AppCalls.code(AppCalls.get(context,
				ApiUrls.orderUpdateStateUrl + "orderId=" + orderId + "&payType=" + 2)));
		assertEquals(2, ((Cart) ((List) ResponseParser.parseCoupons(AppCalls.get(context,
				ApiUrls.orderListUrl + id + "&current=" + 1 + "&state=" + 1)).get("list")).get(0)).getQuantity());
		assertEquals(1, new JSONObject(AppCalls.get(context, ApiUrls.countOrderUrl + id)).getJSONObject("body")
				.getInt("2"));

		OrderDetail detail = (OrderDetail) ResponseParser.parseOrderDetail(
				AppCalls.get(context, ApiUrls.orderDetailUrl + orderId)).get("detail");
		assertEquals(60.3, detail.getTotalPrice(), 0.001);
		assertEquals(2, detail.getItems().size());
		assertEquals("Li Lei", detail.getAddress().getName());
		assertEquals(2, ((List) ResponseParser.parseOrderTraces(
				AppCalls.get(context, ApiUrls.orderOperationUrl + orderId)).get("list")).size());

		assertEquals("400", AppCalls.code(AppCalls.get(context, ApiUrls.orderDeleteUrl + orderId))); // still open
		assertEquals("200", AppCalls.code(AppCalls.get(context, ApiUrls.orderCancelUrl + orderId)));
		assertEquals("200", AppCalls.code(AppCalls.get(context, ApiUrls.orderDeleteUrl + orderId)));
		assertNull(ResponseParser.parseCoupons(AppCalls.get(context, ApiUrls.orderListUrl + id + "&current=" + 1))
				.get("list"));
	}
}
