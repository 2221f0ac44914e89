package com.braletra.beiji.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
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
import com.braletra.beiji.model.CartItem;
import com.braletra.beiji.model.CartSummary;
import com.braletra.beiji.model.Notification;
import com.braletra.beiji.model.Shop;
import com.braletra.beiji.model.SwipeMenu;
import com.braletra.beiji.net.ResponseParser;

/** Home: merchant for a location, home entries, banners, market page, search and goods detail. */
@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {

	private Activity context;

	@BeforeClass
	public static void startServer() throws Exception {
		StubBackend.ensureStarted();
	}

	@Before
	public void setUp() {
		context = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void merchantForLocationThenItsHomeMarketSearchAndDetail() throws Exception {
		Map scope = ResponseParser.parseMerchantScope(
				AppCalls.get(context, ApiUrls.merchantIdUrl + "lat=" + 39.91 + "&lng=" + 116.4 + "&type=" + 0));
		assertEquals("m1", scope.get("merchantId"));
		assertEquals(true, scope.get("inScope"));
		String threshold = null;
		for (Object o : (List) scope.get("activities"))
			if (((SwipeMenu) o).getViewType() == 2)
				threshold = ((SwipeMenu) o).getKey();
		assertEquals(49, Integer.parseInt(threshold));
		assertEquals("null", ResponseParser.parseMerchantScope(AppCalls.get(context,
				ApiUrls.merchantIdUrl + "lat=" + -1.0 + "&lng=" + -1.0 + "&type=" + 0)).get("merchantId"));
		BeiJiApp.channelCode = (String) scope.get("merchantId");

		List entries = ResponseParser.parseBanners(AppCalls.get(context, ApiUrls.homeUrl + BeiJiApp.channelCode));
		assertEquals(7, entries.size());
		assertEquals("a1", ((Notification) entries.get(0)).getName());
		assertTrue(((Notification) entries.get(0)).getTitle().startsWith(ApiUrls.imageBaseUrl));

		List banners = ResponseParser.parsePlaceList(AppCalls.get(context, ApiUrls.bannerUrl));
		assertEquals("1002", ((Map) banners.get(0)).get("remark"));

		CartSummary market = ResponseParser.parseHomePage(
				AppCalls.get(context, ApiUrls.superMarketUrl + BeiJiApp.channelCode));
		assertEquals(4, market.getGoods().size());
		assertEquals(8, market.getCoupons().size());
		assertEquals(20.0, market.getTotal(), 0.001);

		String found = AppCalls.get(context, ApiUrls.merchantKeysUrl + BeiJiApp.channelCode + "&keys="
				+ URLEncoder.encode("苹果", "UTF-8"));
		List goods = ResponseParser.parseGoodsList(new JSONObject(found).getJSONArray("body"));
		assertEquals(1, goods.size());
		assertEquals("1001", ((Shop) goods.get(0)).getLogo());

		Map page = ResponseParser.parseGoodsPage(AppCalls.get(context, ApiUrls.goodsActivityUrl
				+ BeiJiApp.channelCode + "&activityId=" + "" + "&current=" + 2));
		assertEquals(1, page.get("pageCount"));

		CartItem detail = (CartItem) ResponseParser.parseGoodsDetail(
				AppCalls.get(context, ApiUrls.goodsDetailUrl + 1002L)).get("detail");
		assertEquals("智利车厘子", detail.getDish().getName());
		assertEquals(2, detail.getDish().getCount()); // purchase limit
		assertEquals(2, detail.getDish().getSpecs()[0].getCount()); // countdown promotion
	}
}
