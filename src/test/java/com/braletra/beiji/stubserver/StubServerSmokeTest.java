package com.braletra.beiji.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.util.SignatureUtil;

/**
 * The backend stand-in over HTTP, at the URLs the app builds from ApiUrls, until the app's own
 * request and parse code compiles: guest cart, login with the logged SMS code, cart merge, an
 * address sent raw as Address.toString sends it, preview, and an order signed as
 * OrderSubmitRequest signs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StubServerSmokeTest {

	@BeforeClass
	public static void startServer() throws IOException {
		StubBackend.ensureStarted();
	}

	private static JSONObject call(String url, String contentType, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		if (body != null) {
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", contentType);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		assertEquals(200, c.getResponseCode());
		assertTrue(c.getContentType().contains("charset=UTF-8"));
		try (InputStream in = c.getInputStream()) {
			JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			assertTrue(json.get("code") instanceof String);
			assertNotNull(json.getString("msg"));
			return json;
		}
	}

	private static JSONObject ok(String url, String contentType, String body) throws Exception {
		JSONObject json = call(url, contentType, body);
		assertEquals(json.getString("msg"), "200", json.getString("code"));
		return json;
	}

	private static JSONObject get(String url) throws Exception {
		return ok(url, null, null);
	}

	/** The signed order form, as OrderSubmitRequest.buildParams builds it, form-encoded. */
	private static String orderForm(String token, String accountId, String addressId, boolean tamper) throws Exception {
		TreeMap<String, String> fields = new TreeMap<>();
		fields.put("accountId", accountId);
		fields.put("merchantId", "m1");
		fields.put("addressId", addressId);
		fields.put("totalPrice", "60.3");
		fields.put("sendPrice", "0.0");
		fields.put("price", "0.0");
		fields.put("sendType", "0");
		fields.put("sendPriceFlag", "0");
		fields.put("discountPrice", "0.0");
		fields.put("reducePrice", "5.0");
		fields.put("discountText", URLEncoder.encode("", "utf-8"));
		fields.put("reduceText", URLEncoder.encode("满60减5", "utf-8"));
		fields.put("remark", "请放在门口");
		String values = "";
		for (Map.Entry<String, String> e : fields.entrySet())
			values += e.getKey() + e.getValue();
		int nonce = 417;
		String check = SignatureUtil.sha1Hex(nonce + token + "beiji" + values);
		if (tamper)
			fields.put("sendPrice", "-5.0");
		fields.put("check", check);
		fields.put("nonce", String.valueOf(nonce));
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> e : fields.entrySet())
			form.append(form.length() == 0 ? "" : "&").append(e.getKey()).append('=')
					.append(URLEncoder.encode(e.getValue(), "UTF-8"));
		return form.toString();
	}

	@Test
	public void guestCartLoginAddressAndSignedOrder() throws Exception {
		assertTrue(ApiUrls.timeUrl.startsWith(System.getProperty("beiji.api")));
		JSONObject scope = get(ApiUrls.merchantIdUrl + "lat=39.91&lng=116.4&type=0").getJSONObject("body");
		assertEquals("m1", scope.getString("merchantId"));
		assertTrue(scope.getBoolean("inScope"));

		String device = "860000000000001", edit = ApiUrls.cartEditUrl + "/1", json = "application/json";
		for (String goodsId : new String[] { "1002", "1002", "1001" })
			ok(edit, json, "[{\"accountId\":\"" + device + "\",\"merchantId\":\"m1\",\"goodsId\":\"" + goodsId
					+ "\",\"count\":1}]");
		assertEquals("300", call(edit, json, "[{\"accountId\":\"" + device
				+ "\",\"merchantId\":\"m1\",\"goodsId\":\"1002\",\"count\":1}]").getString("code")); // limit 2

		String phone = "13900000042";
		get(ApiUrls.smsUrl + phone);
		String code = StubBackend.smsCode(phone);
		assertNotNull(code);
		JSONObject user = ok(ApiUrls.loginUrl + phone + "&smsCode=" + code + device, "", "").getJSONObject("body");
		String id = user.getString("id");
		assertEquals(phone, user.getString("mobilePhone"));
		get(ApiUrls.cartCookieUrl + device + "&accountId=" + id);
		JSONObject cart = get(ApiUrls.cartListUrl + id + "&type=0&merchantId=m1").getJSONObject("body");
		assertEquals(2, cart.getJSONArray("cart").length());
		assertEquals(65.3, cart.getJSONObject("merchant").getDouble("purchase"), 0.001);

		ok(ApiUrls.addressInsertUrl + "accountId=" + id + "&name=张三&role=0&phone=" + phone
				+ "&province=null&city=北京&citycode=11&area=东城区&address=长安街 1号&region=0&lng=116.4&lat=39.91", "", "");
		JSONObject address = ok(ApiUrls.addressListUrl + id, "", "").getJSONArray("body").getJSONObject(0);
		assertEquals("张三", address.getString("name"));
		assertEquals("长安街 1号", address.getString("address"));
		assertEquals(1, address.getInt("status"));

		JSONObject preview = get(ApiUrls.orderPreviewUrl + id + "&merchantId=m1").getJSONObject("body");
		assertTrue(preview.getBoolean("addressUsable"));
		assertEquals(5.0, preview.getDouble("reducePrice"), 0.001);
		assertEquals(1, preview.getInt("sendPriceFree")); // first order ships free

		String form = "application/x-www-form-urlencoded";
		String token = get(ApiUrls.secureUrl + id).getJSONObject("body").getString("token");
		assertEquals("401", call(ApiUrls.orderInsertUrl, form, orderForm(token, id, address.getString("id"), true))
				.getString("code"));
		token = get(ApiUrls.secureUrl + id).getJSONObject("body").getString("token");
		JSONObject placed = ok(ApiUrls.orderInsertUrl, form, orderForm(token, id, address.getString("id"), false))
				.getJSONObject("body");
		assertEquals(60.3, placed.getDouble("totalPrice"), 0.001);

		JSONArray toPay = get(ApiUrls.orderListUrl + id + "&current=1&state=0").getJSONArray("body");
		assertEquals(placed.getString("orderId"), toPay.getJSONObject(0).getString("id"));
		assertEquals(0, get(ApiUrls.cartListUrl + id + "&type=0&merchantId=m1").getJSONObject("body")
				.getJSONArray("cart").length());
	}
}
