package com.braletra.beiji.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.model.CartParams;
import com.braletra.beiji.model.FilterState;
import com.braletra.beiji.model.Location;
import com.braletra.beiji.model.Shop;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.net.ResponseParser;

/** Cart of a guest: +1/-1 edits within stock and limit, the lists and totals, delete a line, clear. */
@RunWith(RobolectricTestRunner.class)
public class CartFlowTest {

	private Activity context;

	@BeforeClass
	public static void startServer() throws Exception {
		StubBackend.ensureStarted();
	}

	@Before
	public void setUp() {
		context = Robolectric.buildActivity(Activity.class).setup().get();
		BeiJiApp.deviceId = "860000000000201";
		BeiJiApp.channelCode = "m1";
	}

	private static Object[] edit(String goodsId, int delta) {
		CartParams params = new CartParams();
		params.setMerchantId(BeiJiApp.channelCode);
		params.setGoodsId(goodsId);
		params.setCount(delta);
		return AppCalls.result(cb -> RequestHelper.editShop(params, cb));
	}

	@Test
	public void guestEditsListsDeletesAndClears() {
		assertEquals(true, edit("1002", 1)[0]);
		assertEquals(true, edit("1002", 1)[0]);
		Object[] refused = edit("1002", 1);
		assertEquals(false, refused[0]);
		assertTrue(((String) refused[1]).contains("限购2件"));
		assertEquals(false, edit("1102", 1)[0]); // no stock
		assertEquals(true, edit("1001", 1)[0]);
		assertEquals(true, edit("1001", -1)[0]);

		String query = BeiJiApp.deviceId + "&type=1&merchantId=" + BeiJiApp.channelCode;
		Map cart = ResponseParser.parseCart(AppCalls.get(context, ApiUrls.cartListUrl + query));
		List lines = (List) cart.get("num_list");
		assertEquals(1, lines.size());
		assertEquals(2, ((CartParams) lines.get(0)).getCount());
		Location merchant = (Location) cart.get("merchant");
		assertEquals(20.0, merchant.getLongitude(), 0.001); // minimum order
		assertEquals(59.8, merchant.getLatitude(), 0.001); // cart total

		FilterState detail = (FilterState) ResponseParser.parseShopCart(
				AppCalls.send(context, 0, ApiUrls.cartListDetailUrl + query)).get("shopCar");
		assertEquals(59.8, detail.getMinPrice(), 0.001);
		assertEquals("1002", ((Shop) detail.getTags().get(0)).getLogo());

		assertEquals(true, AppCalls.result(cb -> RequestHelper.deleteShopCartItem("1002", cb))[0]);
		assertNull(ResponseParser.parseShopCart(AppCalls.send(context, 0, ApiUrls.cartListDetailUrl + query))
				.get("shopCar"));

		edit("1201", 1);
		assertEquals("200", AppCalls.code(AppCalls.get(context, ApiUrls.cartDeleteUrl + BeiJiApp.deviceId + "&type=1")));
		assertEquals(0, ((List) ResponseParser.parseCart(AppCalls.get(context, ApiUrls.cartListUrl + query))
				.get("num_list")).size());
	}
}
