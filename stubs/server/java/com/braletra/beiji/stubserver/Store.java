/*
 * Stands in for the shop backend's data and rules (not part of the app): the in-memory store behind
 * StubServer, seeded from seed.json. Merchants with a delivery area, categories, goods with stock and
 * purchase limits, promotions, home activities, banners; carts per account or device, addresses,
 * accounts by phone with SMS codes, orders made from the cart with their progress log.
 * Shapes follow the JSON that the app's ResponseParser reads.
 */
package com.braletra.beiji.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Store {

	/** An application error: answered as {"code":code,"msg":msg}. */
	public static class Fail extends RuntimeException {
		final String code;

		Fail(String code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	static final Logger LOG = Logger.getLogger("com.braletra.beiji.stubserver");
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final long SMS_TTL = 5 * 60 * 1000L;
	private static final int PAY_MINUTES = 15;

	private final SecureRandom random = new SecureRandom();
	private final JSONObject version;
	private final Map<String, JSONObject> merchants = new LinkedHashMap<>();
	private final List<JSONObject> items = new ArrayList<>();
	private final Map<String, JSONObject> goods = new LinkedHashMap<>();
	private final Map<String, Integer> stock = new HashMap<>();
	private final List<JSONObject> promotions = new ArrayList<>();
	private final List<JSONObject> activities = new ArrayList<>();
	private final List<JSONObject> banners = new ArrayList<>();

	private final Map<String, JSONObject> accounts = new LinkedHashMap<>();
	private final Map<String, String> accountByPhone = new HashMap<>();
	private final Map<String, String[]> smsCodes = new HashMap<>(); // phone -> {code, expiry millis}
	private final Map<String, String> orderTokens = new HashMap<>(); // accountId -> token of /home/secure
	private final Map<String, JSONObject> addresses = new LinkedHashMap<>();
	private final Map<String, List<JSONObject>> carts = new HashMap<>(); // "type:owner" -> lines
	private final Map<String, JSONObject> orders = new LinkedHashMap<>();
	private final Map<String, byte[]> uploads = new HashMap<>(); // image path -> bytes
	private int nextAccount = 10001, nextAddress = 1, nextOrder = 0;

	/** Base of the image URLs handed out (the server's own /images/), set per request. */
	String imageBase = "http://127.0.0.1/images/";

	public Store(InputStream seed) throws IOException, JSONException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		seed.transferTo(out);
		JSONObject s = new JSONObject(out.toString(StandardCharsets.UTF_8.name()));
		version = s.getJSONObject("version");
		for (JSONObject m : list(s.getJSONArray("merchants")))
			merchants.put(m.getString("id"), m);
		items.addAll(list(s.getJSONArray("items")));
		for (JSONObject g : list(s.getJSONArray("goods"))) {
			goods.put(g.getString("id"), g);
			stock.put(g.getString("id"), g.getInt("count"));
		}
		LocalDate today = LocalDate.now();
		for (JSONObject p : list(s.getJSONArray("promotions"))) {
			p.put("startTime", today.atStartOfDay().format(TIME));
			p.put("expirationTime", today.plusDays(p.getInt("days")).atTime(23, 59, 59).format(TIME));
			promotions.add(p);
		}
		activities.addAll(list(s.getJSONArray("activities")));
		activities.sort(Comparator.comparingInt(a -> a.optInt("sort")));
		banners.addAll(list(s.getJSONArray("banners")));
	}

	private static List<JSONObject> list(JSONArray array) throws JSONException {
		List<JSONObject> result = new ArrayList<>();
		for (int i = 0; i < array.length(); i++)
			result.add(array.getJSONObject(i));
		return result;
	}

	static double round2(double value) {
		return Math.round(value * 100) / 100.0;
	}

	private String url(String path) {
		return imageBase + path;
	}

	private static String now() {
		return LocalDateTime.now().format(TIME);
	}

	private String randomHex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b)
			sb.append(String.format("%02x", x));
		return sb.toString();
	}

	/** The text "null" or nothing, as the app sends unset fields, counts as empty. */
	private static String clean(String value) {
		return value == null || value.equals("null") ? "" : value.trim();
	}

	private static int toInt(String value, int fallback) {
		try {
			return Integer.parseInt(clean(value));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static double toDouble(String value, double fallback) {
		try {
			return Double.parseDouble(clean(value));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	// ---------------------------------------------------------------- system, merchants, goods

	/** /system/version: the seed's version; it must equal the app's versionName, or the app offers an update. */
	public JSONObject version() throws JSONException {
		return new JSONObject(version.toString());
	}

	JSONObject merchant(String id) {
		JSONObject m = merchants.get(clean(id));
		if (m == null)
			throw new Fail("404", "该地没有商户");
		return m;
	}

	private boolean inBusiness(JSONObject m) {
		LocalTime t = LocalTime.now();
		return !t.isBefore(LocalTime.parse(m.optString("open"))) && !t.isAfter(LocalTime.parse(m.optString("close")));
	}

	/** The merchant's menu entries (type 0..3); type 2 carries the free-shipping threshold, type 3 the reductions. */
	private JSONArray merchantActivitys(JSONObject m) throws JSONException {
		JSONArray result = new JSONArray(m.getJSONArray("activitys").toString());
		int threshold = m.getInt("freeShipping");
		result.put(new JSONObject().put("type", 2).put("activityName", "满" + threshold + "元免运费")
				.put("content", String.valueOf(threshold)));
		for (JSONObject rule : list(m.getJSONArray("reduce")))
			result.put(new JSONObject().put("type", 3).put("activityName", rule.getString("text"))
					.put("content", String.valueOf(rule.getInt("over"))));
		return result;
	}

	private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** The nearest merchant within 50 km; inScope tells whether the point lies in its delivery area. */
	public JSONObject merchantFor(String latText, String lngText) throws JSONException {
		double lat = toDouble(latText, -1), lng = toDouble(lngText, -1);
		JSONObject best = null;
		double bestKm = 50;
		if (lat != -1 || lng != -1) {
			for (JSONObject m : merchants.values()) {
				double km = distanceKm(lat, lng, m.getDouble("lat"), m.getDouble("lng"));
				if (km <= bestKm) {
					best = m;
					bestKm = km;
				}
			}
		}
		if (best == null)
			return new JSONObject().put("merchantId", "").put("inScope", false).put("activitys", new JSONArray());
		return new JSONObject().put("merchantId", best.getString("id"))
				.put("inScope", bestKm <= best.getDouble("radiusKm")).put("activitys", merchantActivitys(best));
	}

	private List<JSONObject> activePromotions(String goodsId) {
		List<JSONObject> result = new ArrayList<>();
		String t = now();
		for (JSONObject p : promotions)
			if (p.optString("goodsId").equals(goodsId) && t.compareTo(p.optString("startTime")) >= 0
					&& t.compareTo(p.optString("expirationTime")) <= 0)
				result.add(p);
		return result;
	}

	JSONObject goods(String id) {
		JSONObject g = goods.get(clean(id));
		if (g == null)
			throw new Fail("404", "商品不存在");
		return g;
	}

	/** A goods item as the lists show it. */
	private JSONObject goodsItem(JSONObject g) throws JSONException {
		String id = g.getString("id");
		JSONArray promos = new JSONArray();
		for (JSONObject p : activePromotions(id))
			promos.put(new JSONObject().put("remark", p.getString("remark")).put("type", p.getInt("type")));
		return new JSONObject().put("id", id).put("goodsName", g.getString("goodsName")).put("spec", g.getString("spec"))
				.put("pageAddress", url("goods/" + id + ".png")).put("nowPrice", g.getDouble("nowPrice"))
				.put("price", g.getDouble("price")).put("merchantId", g.getString("merchantId"))
				.put("goodsContent", g.getString("goodsContent")).put("ishot", g.getInt("ishot"))
				.put("isdirect", g.getInt("isdirect")).put("itemId", g.getInt("itemId")).put("ext2", 0)
				.put("count", stock.get(id)).put("limitcount", g.getInt("limitcount")).put("goodsActivitys", promos);
	}

	private List<JSONObject> goodsOf(String merchantId) {
		List<JSONObject> result = new ArrayList<>();
		for (JSONObject g : goods.values())
			if (g.optString("merchantId").equals(merchantId))
				result.add(g);
		return result;
	}

	private JSONObject activity(String merchantId, String activityId) {
		for (JSONObject a : activities)
			if (a.optString("merchantId").equals(merchantId) && a.optString("id").equals(clean(activityId)))
				return a;
		throw new Fail("404", "活动不存在");
	}

	private List<JSONObject> goodsOfActivity(JSONObject a) throws JSONException {
		List<JSONObject> result = new ArrayList<>();
		JSONArray ids = a.getJSONArray("goods");
		for (int i = 0; i < ids.length(); i++)
			result.add(goods(ids.getString(i)));
		return result;
	}

	private JSONObject activityItem(JSONObject a) throws JSONException {
		String id = a.getString("id");
		return new JSONObject().put("id", id).put("display", a.getInt("display")).put("name", a.getString("name"))
				.put("sort", a.getInt("sort")).put("picAddress", url("activity/" + id + ".png"))
				.put("twoPicAddress", url("activity/" + id + "-2.png"));
	}

	/** /home: the merchant's activities by sort. */
	public JSONArray homeEntries(String merchantId) throws JSONException {
		JSONObject m = merchant(merchantId);
		JSONArray result = new JSONArray();
		for (JSONObject a : activities)
			if (a.optString("merchantId").equals(m.getString("id")))
				result.put(activityItem(a));
		return result;
	}

	public JSONArray banners() throws JSONException {
		JSONArray result = new JSONArray();
		for (JSONObject b : banners)
			result.put(new JSONObject().put("id", b.getInt("id")).put("placeCode", b.getString("placeCode"))
					.put("remark", b.getString("remark")).put("picAddress", url("banner/" + b.getInt("id") + ".png")));
		return result;
	}

	/** The page shape of /home/superMarket and /home/activity. */
	private JSONObject page(JSONObject m, JSONObject activity, List<JSONObject> all, List<JSONObject> shown, int pageCount)
			throws JSONException {
		JSONArray cats = new JSONArray();
		for (JSONObject item : items) {
			boolean present = false;
			for (JSONObject g : all)
				present |= g.getInt("itemId") == item.getInt("id");
			if (present)
				cats.put(new JSONObject().put("id", item.getInt("id")).put("itemName", item.getString("itemName")));
		}
		JSONArray list = new JSONArray();
		for (JSONObject g : shown)
			list.put(goodsItem(g));
		return new JSONObject().put("pageCount", pageCount).put("item", cats).put("goods", list)
				.put("activity", activityItem(activity)).put("merchantId", new JSONObject()
						.put("sendPrice", m.getDouble("minOrder")).put("activitys", merchantActivitys(m)));
	}

	/** /home/superMarket: every category and every goods of the merchant. */
	public JSONObject superMarket(String merchantId) throws JSONException {
		JSONObject m = merchant(merchantId);
		JSONObject first = null;
		for (JSONObject a : activities)
			if (first == null && a.optString("merchantId").equals(m.getString("id")))
				first = a;
		if (first == null)
			throw new Fail("404", "商户暂无活动");
		List<JSONObject> all = goodsOf(m.getString("id"));
		return page(m, first, all, all, 1);
	}

	private static int pageCount(int total, int pageSize) {
		return Math.max(1, (total + pageSize - 1) / pageSize);
	}

	private static List<JSONObject> slice(List<JSONObject> all, int current, int pageSize) {
		int from = Math.min(all.size(), (Math.max(current, 1) - 1) * pageSize);
		return all.subList(from, Math.min(all.size(), from + pageSize));
	}

	/** /home/activity: one page of an activity's goods. */
	public JSONObject homeActivity(String merchantId, String activityId, String current, String pageSize)
			throws JSONException {
		JSONObject m = merchant(merchantId);
		JSONObject a = activity(m.getString("id"), activityId);
		List<JSONObject> all = goodsOfActivity(a);
		int size = Math.max(1, toInt(pageSize, 10));
		return page(m, a, all, slice(all, toInt(current, 1), size), pageCount(all.size(), size));
	}

	private static boolean matches(JSONObject g, String keys) {
		String k = keys.toLowerCase();
		return g.optString("goodsName").toLowerCase().contains(k) || g.optString("goodsContent").toLowerCase().contains(k)
				|| g.optString("brandName").toLowerCase().contains(k);
	}

	/** /activity/goods: an activity's goods (all the merchant's when activityId is empty), by category and keyword, paged when current is given. */
	public JSONObject activityGoods(String merchantId, String activityId, String current, String pageSize, String itemId,
			String keys) throws JSONException {
		JSONObject m = merchant(merchantId);
		List<JSONObject> all = clean(activityId).isEmpty() ? goodsOf(m.getString("id"))
				: goodsOfActivity(activity(m.getString("id"), activityId));
		int item = toInt(itemId, -1);
		String kw = clean(keys);
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject g : all)
			if ((item == -1 || g.getInt("itemId") == item) && (kw.isEmpty() || matches(g, kw)))
				found.add(g);
		int size = Math.max(1, toInt(pageSize, 10));
		boolean paged = !clean(current).isEmpty();
		List<JSONObject> shown = paged ? slice(found, toInt(current, 1), size) : found;
		JSONArray list = new JSONArray();
		for (JSONObject g : shown)
			list.put(goodsItem(g));
		return new JSONObject().put("pageCount", paged ? pageCount(found.size(), size) : 1).put("goods", list);
	}

	/** /home/keys: keyword search over the merchant's goods. */
	public JSONArray search(String merchantId, String keys) throws JSONException {
		JSONObject m = merchant(merchantId);
		JSONArray result = new JSONArray();
		String kw = clean(keys);
		if (!kw.isEmpty())
			for (JSONObject g : goodsOf(m.getString("id")))
				if (matches(g, kw))
					result.put(goodsItem(g));
		return result;
	}

	public JSONObject goodsDetail(String id) throws JSONException {
		JSONObject g = goods(id);
		JSONObject m = merchant(g.getString("merchantId"));
		JSONArray banner = new JSONArray();
		for (int i = 1; i <= g.optInt("images", 1); i++)
			banner.put(url("goods/" + g.getString("id") + "-" + i + ".png"));
		JSONObject detail = new JSONObject().put("id", g.getString("id")).put("spec", g.getString("spec"))
				.put("price", g.getDouble("price")).put("nowPrice", g.getDouble("nowPrice"))
				.put("goodsName", g.getString("goodsName")).put("country", g.getString("country"))
				.put("countryId", g.getInt("countryId")).put("countryPic", url("flag/" + g.getInt("countryId") + ".png"))
				.put("goodsContent", g.getString("goodsContent")).put("productionTime", g.getString("productionTime"))
				.put("expirationTime", g.getString("expirationTime")).put("validityPeriod", g.getString("validityPeriod"))
				.put("remark", g.getString("remark")).put("brandName", g.getString("brandName"))
				.put("count", stock.get(g.getString("id"))).put("limitcount", g.getInt("limitcount"));
		JSONArray promos = new JSONArray();
		for (JSONObject p : activePromotions(g.getString("id")))
			promos.put(new JSONObject().put("remark", p.getString("remark")).put("startTime", p.getString("startTime"))
					.put("expirationTime", p.getString("expirationTime")).put("type", p.getInt("type"))
					.put("typeName", p.getString("typeName")).put("rebateContent", p.getString("rebateContent")));
		JSONObject judge = g.optJSONObject("judge");
		if (judge == null)
			judge = new JSONObject().put("judgeContent", "暂无评价").put("judgeName", "").put("someoneSpeak", "");
		return new JSONObject().put("banner", banner).put("goods", detail).put("goodsActivity", promos).put("judge", judge)
				.put("merchant", new JSONObject().put("address", m.getString("address"))
						.put("brandName", m.getString("brandName")).put("id", m.getString("id"))
						.put("logoUrl", url("merchant/" + m.getString("id") + ".png")).put("name", m.getString("name"))
						.put("sendPrice", m.getDouble("minOrder")));
	}

	// ---------------------------------------------------------------- accounts

	JSONObject account(String id) {
		JSONObject a = accounts.get(clean(id));
		if (a == null)
			throw new Fail("404", "用户不存在");
		return a;
	}

	/** /account/sms: a 4-digit code for the phone; the server log stands in for the SMS gateway. */
	public void sendSms(String phone) {
		if (!clean(phone).matches("1\\d{10}"))
			throw new Fail("400", "手机号码格式不正确");
		String code = String.format("%04d", random.nextInt(10000));
		smsCodes.put(phone, new String[] { code, String.valueOf(System.currentTimeMillis() + SMS_TTL) });
		LOG.info("SMS to " + phone + ": 验证码 " + code);
	}

	/** /account/login: smsCode must be the code sent to the phone; the account is made on first login. */
	public JSONObject login(String phone, String smsCode) throws JSONException {
		String[] sent = smsCodes.get(clean(phone));
		if (sent == null || System.currentTimeMillis() > Long.parseLong(sent[1]))
			throw new Fail("400", "验证码已失效，请重新获取");
		if (!sent[0].equals(smsCode))
			throw new Fail("400", "验证码错误");
		smsCodes.remove(phone);
		String id = accountByPhone.get(phone);
		JSONObject a;
		if (id == null) {
			id = String.valueOf(nextAccount++);
			a = new JSONObject().put("id", id).put("accountType", "2").put("mobilePhone", phone).put("registerTime", now())
					.put("status", "1").put("pic", "avatar/" + id + ".png");
			for (String key : new String[] { "cardNo", "cardType", "nickname", "code", "deviceToken", "entity", "ext1",
					"ext2", "ext3", "picLarge", "picMini", "realName", "sex" })
				a.put(key, JSONObject.NULL);
			accounts.put(id, a);
			accountByPhone.put(phone, id);
		} else {
			a = accounts.get(id);
		}
		a.put("token", randomHex(16)).put("updateTime", now());
		return new JSONObject(a.toString());
	}

	public JSONObject profile(String id) throws JSONException {
		return new JSONObject(account(id).toString());
	}

	/** /account/update (form): nickname, sex and avatar (pic, base64) of the account accountId or id. */
	public void updateAccount(Map<String, List<String>> form) throws JSONException {
		String id = first(form, "accountId");
		if (id.isEmpty())
			id = first(form, "id");
		JSONObject a = account(id);
		boolean changed = false;
		String nickname = clean(first(form, "nickname"));
		if (!nickname.isEmpty()) {
			if (nickname.length() > 20)
				throw new Fail("400", "昵称不能超过20个字");
			a.put("nickname", nickname);
			changed = true;
		}
		String sex = clean(first(form, "sex"));
		if (!sex.isEmpty()) {
			int value = toInt(sex, -1);
			if (value < 0 || value > 2)
				throw new Fail("400", "性别无效");
			a.put("sex", value == 2 ? JSONObject.NULL : value);
			changed = true;
		}
		String image = first(form, "pic");
		if (image.length() > 100) {
			byte[] bytes = Base64.getMimeDecoder().decode(image.replace(' ', '+'));
			boolean png = bytes.length > 4 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
			String path = "avatar/" + a.getString("id") + "-" + System.currentTimeMillis() + (png ? ".png" : ".jpg");
			uploads.put(path, bytes);
			a.put("pic", path).put("picLarge", path).put("picMini", path);
			changed = true;
		}
		if (!changed)
			throw new Fail("400", "没有可修改的资料");
		a.put("updateTime", now());
	}

	static String first(Map<String, List<String>> form, String key) {
		List<String> values = form.get(key);
		return values == null || values.isEmpty() ? "" : values.get(0);
	}

	public byte[] upload(String path) {
		return uploads.get(path);
	}

	// ---------------------------------------------------------------- carts

	/** The cart of an account (type 0) or a device (type 1). */
	private List<JSONObject> cart(String owner, String type) {
		if (!"0".equals(type) && !"1".equals(type))
			throw new Fail("400", "购物车类型无效");
		if ("0".equals(type))
			account(owner);
		return carts.computeIfAbsent(type + ":" + clean(owner), k -> new ArrayList<>());
	}

	private List<JSONObject> linesOf(List<JSONObject> cart, String merchantId) {
		List<JSONObject> result = new ArrayList<>();
		for (JSONObject line : cart)
			if (line.optString("merchantId").equals(merchantId))
				result.add(line);
		return result;
	}

	private double total(List<JSONObject> lines) throws JSONException {
		double sum = 0;
		for (JSONObject line : lines)
			sum += goods(line.getString("goodsId")).getDouble("nowPrice") * line.getInt("count");
		return round2(sum);
	}

	/** Orders that count as placed (cancelled ones don't). */
	private boolean hasOrders(String accountId) {
		for (JSONObject o : orders.values())
			if (o.optString("accountId").equals(accountId) && o.optInt("state") != 9 && o.optInt("state") != 10)
				return true;
		return false;
	}

	private boolean firstFree(JSONObject m, String owner, String type) {
		return "0".equals(type) && m.optBoolean("firstOrderFree") && !hasOrders(clean(owner));
	}

	/** /goodsCart/list: the owner's lines for the merchant with the totals. */
	public JSONObject cartList(String owner, String type, String merchantId) throws JSONException {
		JSONObject m = merchant(merchantId);
		List<JSONObject> lines = linesOf(cart(owner, type), m.getString("id"));
		JSONArray array = new JSONArray();
		for (JSONObject line : lines)
			array.put(new JSONObject(line.toString()));
		return new JSONObject().put("firstFree", firstFree(m, owner, type)).put("inBusiness", inBusiness(m))
				.put("cart", array).put("merchant", new JSONObject().put("merchantId", m.getString("id"))
						.put("sendPrice", m.getDouble("minOrder")).put("purchase", total(lines)));
	}

	/** /goodsCart/listDetail: the same lines in the same order joined with the goods; {} for no cart. */
	public JSONObject cartDetail(String owner, String type, String merchantId) throws JSONException {
		JSONObject m = merchant(merchantId);
		List<JSONObject> lines = linesOf(cart(owner, type), m.getString("id"));
		if (lines.isEmpty())
			return new JSONObject();
		JSONArray array = new JSONArray();
		for (JSONObject line : lines) {
			JSONObject g = goods(line.getString("goodsId"));
			array.put(new JSONObject().put("id", g.getString("id")).put("count", line.getInt("count"))
					.put("goodsContent", g.getString("goodsContent")).put("goodsName", g.getString("goodsName"))
					.put("merchantId", m.getString("id")).put("nowPrice", g.getDouble("nowPrice"))
					.put("pageAddress", url("goods/" + g.getString("id") + ".png")).put("remark", g.getString("remark"))
					.put("limitcount", g.getInt("limitcount")));
		}
		return new JSONObject().put("purchase", total(lines)).put("inBusiness", inBusiness(m))
				.put("firstFree", firstFree(m, owner, type)).put("goods", array)
				.put("merchant", new JSONObject().put("name", m.getString("name")).put("sendPrice", m.getDouble("minOrder"))
						.put("logoUrl", url("merchant/" + m.getString("id") + ".png")).put("id", m.getString("id"))
						.put("brandName", m.getString("brandName")).put("address", m.getString("address")));
	}

	/** Checks a new quantity against stock and purchase limit; only growth is refused. */
	private void checkQuantity(JSONObject g, int before, int after) throws JSONException {
		if (after <= before)
			return;
		if (after > stock.get(g.getString("id")))
			throw new Fail("300", g.getString("goodsName") + "库存不足");
		int limit = g.getInt("limitcount");
		if (limit > 0 && after > limit)
			throw new Fail("300", g.getString("goodsName") + "每人限购" + limit + "件");
	}

	/** /goodsCart/edit/{type}: each element adds its count (a delta) to the owner's line; a line at 0 goes. */
	public void editCart(String type, JSONArray edits) throws JSONException {
		if (edits.length() == 0)
			throw new Fail("400", "没有要修改的商品");
		Map<JSONObject, Integer> planned = new LinkedHashMap<>();
		Map<JSONObject, List<JSONObject>> cartOf = new HashMap<>();
		for (JSONObject e : list(edits)) {
			JSONObject g = goods(e.optString("goodsId"));
			List<JSONObject> cart = cart(e.optString("accountId"), type);
			JSONObject line = null;
			for (JSONObject l : cart)
				if (l.getString("goodsId").equals(g.getString("id")))
					line = l;
			if (line == null)
				line = new JSONObject().put("accountId", clean(e.optString("accountId"))).put("goodsId", g.getString("id"))
						.put("merchantId", g.getString("merchantId")).put("count", 0);
			int before = planned.containsKey(line) ? planned.get(line) : line.getInt("count");
			int after = before + e.getInt("count");
			checkQuantity(g, before, after);
			planned.put(line, after);
			cartOf.put(line, cart);
		}
		for (Map.Entry<JSONObject, Integer> p : planned.entrySet()) {
			List<JSONObject> cart = cartOf.get(p.getKey());
			if (p.getValue() <= 0) {
				cart.remove(p.getKey());
			} else {
				p.getKey().put("count", p.getValue());
				if (!cart.contains(p.getKey()))
					cart.add(p.getKey());
			}
		}
	}

	/** /goodsCart/delete: one line when goodsId is given, else the whole cart of the owner. */
	public void deleteCart(String owner, String type, String goodsId) {
		List<JSONObject> cart = cart(owner, type);
		if (clean(goodsId).isEmpty()) {
			cart.clear();
			return;
		}
		if (!cart.removeIf(l -> l.optString("goodsId").equals(clean(goodsId))))
			throw new Fail("404", "购物车中没有该商品");
	}

	/** /goodsCart/cookie: moves the guest cart of device PK into the account's cart. */
	public void mergeGuestCart(String deviceId, String accountId) throws JSONException {
		List<JSONObject> target = cart(accountId, "0");
		List<JSONObject> guest = carts.remove("1:" + clean(deviceId));
		if (guest == null)
			return;
		for (JSONObject l : guest) {
			JSONObject g = goods(l.getString("goodsId"));
			int cap = stock.get(g.getString("id"));
			if (g.getInt("limitcount") > 0)
				cap = Math.min(cap, g.getInt("limitcount"));
			JSONObject line = null;
			for (JSONObject t : target)
				if (t.getString("goodsId").equals(g.getString("id")))
					line = t;
			if (line == null) {
				line = new JSONObject(l.toString()).put("accountId", clean(accountId)).put("count", 0);
				target.add(line);
			}
			line.put("count", Math.min(cap, line.getInt("count") + l.getInt("count")));
			if (line.getInt("count") <= 0)
				target.remove(line);
		}
	}

	// ---------------------------------------------------------------- addresses

	private JSONObject address(String id) {
		JSONObject a = addresses.get(clean(id));
		if (a == null)
			throw new Fail("404", "地址不存在");
		return a;
	}

	private List<JSONObject> addressesOf(String accountId) {
		List<JSONObject> result = new ArrayList<>();
		for (JSONObject a : addresses.values())
			if (a.optString("accountId").equals(accountId))
				result.add(a);
		return result;
	}

	/** /address/list: the account's addresses, the default first. */
	public JSONArray addressList(String accountId) throws JSONException {
		account(accountId);
		List<JSONObject> list = addressesOf(clean(accountId));
		list.sort(Comparator.comparingInt(a -> a.optInt("status")));
		JSONArray result = new JSONArray();
		for (JSONObject a : list)
			result.put(new JSONObject(a.toString()));
		return result;
	}

	private void fillAddress(JSONObject a, Map<String, List<String>> q) throws JSONException {
		String name = clean(first(q, "name")), phone = clean(first(q, "phone")), address = clean(first(q, "address"));
		if (name.isEmpty() || phone.isEmpty() || address.isEmpty())
			throw new Fail("400", "请填写完整的收货人、电话和地址");
		a.put("name", name).put("phone", phone).put("province", clean(first(q, "province")))
				.put("city", clean(first(q, "city"))).put("citycode", clean(first(q, "citycode")))
				.put("area", clean(first(q, "area"))).put("address", address)
				.put("role", toInt(first(q, "role"), 0)).put("region", toInt(first(q, "region"), 0))
				.put("lat", toDouble(first(q, "lat"), 0)).put("lng", toDouble(first(q, "lng"), 0));
	}

	/** /address/insert: a new address of accountId; an account's first address becomes its default (status 0). */
	public void insertAddress(Map<String, List<String>> q) throws JSONException {
		String accountId = account(first(q, "accountId")).getString("id");
		JSONObject a = new JSONObject().put("id", String.valueOf(nextAddress)).put("accountId", accountId)
				.put("status", addressesOf(accountId).isEmpty() ? 0 : 1);
		fillAddress(a, q);
		addresses.put(String.valueOf(nextAddress++), a);
	}

	/** /address/update: new fields for address id; its account and default mark stay. */
	public void updateAddress(Map<String, List<String>> q) throws JSONException {
		JSONObject a = address(first(q, "id"));
		JSONObject changed = new JSONObject(a.toString());
		fillAddress(changed, q);
		addresses.put(a.getString("id"), changed);
	}

	public void deleteAddress(String id) throws JSONException {
		JSONObject a = address(id);
		addresses.remove(a.getString("id"));
		List<JSONObject> rest = addressesOf(a.getString("accountId"));
		if (a.getInt("status") == 0 && !rest.isEmpty())
			rest.get(0).put("status", 0);
	}

	/** /address/status: makes the address its account's default. */
	public void setDefaultAddress(String id, String accountId) throws JSONException {
		JSONObject a = address(id);
		if (!a.getString("accountId").equals(clean(accountId)))
			throw new Fail("403", "地址不属于该用户");
		for (JSONObject other : addressesOf(a.getString("accountId")))
			other.put("status", other == a ? 0 : 1);
	}

	/** An address without coordinates (no map pick) can't be checked and is taken as deliverable. */
	private boolean deliverable(JSONObject m, JSONObject a) throws JSONException {
		if (a.getDouble("lat") == 0 && a.getDouble("lng") == 0)
			return true;
		return distanceKm(a.getDouble("lat"), a.getDouble("lng"), m.getDouble("lat"), m.getDouble("lng")) <= m
				.getDouble("radiusKm");
	}

	// ---------------------------------------------------------------- orders

	/** Discount, reduction, payable goods price (totalPrice) and shipping for a goods total (price). */
	private JSONObject quote(String accountId, JSONObject m, double goodsTotal) throws JSONException {
		double rate = m.getDouble("discountRate");
		double discount = rate < 1 ? round2(goodsTotal * (1 - rate)) : 0;
		double reduce = 0;
		String reduceText = "";
		for (JSONObject rule : list(m.getJSONArray("reduce")))
			if (goodsTotal >= rule.getDouble("over") && rule.getDouble("minus") > reduce) {
				reduce = rule.getDouble("minus");
				reduceText = rule.getString("text");
			}
		double price = round2(goodsTotal - discount - reduce);
		int free = 0;
		double fee = m.getDouble("deliveryFee");
		if (m.getBoolean("firstOrderFree") && !hasOrders(accountId)) {
			free = 1;
			fee = 0;
		} else if (price >= m.getInt("freeShipping")) {
			free = 2;
			fee = 0;
		}
		return new JSONObject().put("totalPrice", price).put("discountPrice", discount)
				.put("discountText", rate < 1 ? m.getString("discountText") : "").put("reducePrice", reduce)
				.put("reduceText", reduceText).put("price", goodsTotal).put("sendPrice", fee).put("sendPriceFree", free);
	}

	/** Today's slots not yet begun, or all of them. */
	private JSONArray slots(JSONObject m, boolean todayOnly) throws JSONException {
		JSONArray result = new JSONArray();
		JSONArray all = m.getJSONArray("slots");
		LocalTime t = LocalTime.now();
		for (int i = 0; i < all.length(); i++) {
			String slot = all.getString(i);
			if (!todayOnly || LocalTime.parse(slot.substring(0, 5)).isAfter(t))
				result.put(new JSONObject().put("time", slot).put("sendprice", String.valueOf(m.getDouble("deliveryFee"))));
		}
		return result;
	}

	private List<JSONObject> orderLines(String accountId, JSONObject m) {
		List<JSONObject> lines = linesOf(cart(accountId, "0"), m.optString("id"));
		if (lines.isEmpty())
			throw new Fail("400", "购物车是空的");
		return lines;
	}

	/** /order/preview: what an order of the account's cart for the merchant would cost. */
	public JSONObject preview(String accountId, String merchantId, String addressId) throws JSONException {
		String id = account(accountId).getString("id");
		JSONObject m = merchant(merchantId);
		List<JSONObject> lines = orderLines(id, m);
		JSONObject body = quote(id, m, total(lines)).put("boltSend", 0.0).put("discount", 0.0);
		JSONObject chosen = null;
		if (!clean(addressId).isEmpty()) {
			chosen = address(addressId);
			if (!chosen.getString("accountId").equals(id))
				throw new Fail("403", "地址不属于该用户");
		} else {
			for (JSONObject a : addressesOf(id))
				if (chosen == null || a.getInt("status") == 0 && chosen.getInt("status") != 0)
					chosen = a;
		}
		if (chosen != null)
			body.put("default", new JSONObject(chosen.toString()));
		body.put("addressUsable", chosen != null && deliverable(m, chosen));
		JSONArray list = new JSONArray();
		for (JSONObject line : lines) {
			JSONObject g = goodsItem(goods(line.getString("goodsId")));
			list.put(new JSONObject().put("count", line.getInt("count")).put("id", g.getString("id"))
					.put("remark", goods(g.getString("id")).getString("remark")).put("pageAddress", g.get("pageAddress"))
					.put("nowPrice", g.getDouble("nowPrice")).put("goodsName", g.getString("goodsName"))
					.put("merchantId", g.getString("merchantId")).put("goodsContent", g.getString("goodsContent"))
					.put("ext2", 0).put("goodsActivitys", g.getJSONArray("goodsActivitys")));
		}
		return body.put("goodsList", list).put("sendTime", slots(m, true)).put("sendTimeAll", slots(m, false));
	}

	/** /order/sendPrice: deliverability and shipping fee of an address for a goods total. */
	public JSONObject sendPrice(String addressId, String merchantId, String price) throws JSONException {
		JSONObject a = address(addressId);
		JSONObject m = merchant(merchantId);
		double goodsTotal = toDouble(price, -1);
		if (goodsTotal < 0)
			throw new Fail("400", "金额无效");
		JSONObject q = quote(a.getString("accountId"), m, goodsTotal);
		return new JSONObject().put("addressUsable", deliverable(m, a)).put("sendPrice", q.getDouble("sendPrice"));
	}

	/** /home/secure: a one-time token that signs the account's next /order/insert. */
	public JSONObject secureToken(String accountId) throws JSONException {
		String id = account(accountId).getString("id");
		String token = randomHex(16);
		orderTokens.put(id, token);
		return new JSONObject().put("token", token);
	}

	/**
	 * SHA-1 hex as the app's SignatureUtil computes it: over the low byte of each char, and from the
	 * first all-zero 32-bit word of those bytes on, everything counts as zero.
	 */
	static String sign(String text) {
		byte[] b = new byte[text.length()];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) text.charAt(i);
		for (int i = 0; i < b.length; i += 4) {
			boolean zero = true;
			for (int j = i; j < Math.min(i + 4, b.length); j++)
				zero &= b[j] == 0;
			if (zero) {
				Arrays.fill(b, i, b.length, (byte) 0);
				break;
			}
		}
		try {
			StringBuilder sb = new StringBuilder();
			for (byte x : MessageDigest.getInstance("SHA-1").digest(b))
				sb.append(String.format("%02x", x));
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * /order/insert: checks check = sign(nonce + token + "beiji" + every other field as key+value in
	 * key order) against the account's token, then makes the order from the account's cart lines of
	 * the merchant; prices are the server's own.
	 */
	public JSONObject insertOrder(Map<String, List<String>> form) throws JSONException {
		JSONObject account = account(first(form, "accountId"));
		String accountId = account.getString("id");
		String token = orderTokens.remove(accountId);
		if (token == null)
			throw new Fail("401", "订单已失效，请重新提交");
		TreeMap<String, String> signed = new TreeMap<>();
		for (String key : form.keySet())
			if (!key.equals("check") && !key.equals("nonce"))
				signed.put(key, first(form, key));
		StringBuilder values = new StringBuilder();
		for (Map.Entry<String, String> e : signed.entrySet())
			values.append(e.getKey()).append(e.getValue());
		if (!sign(first(form, "nonce") + token + "beiji" + values).equals(first(form, "check")))
			throw new Fail("401", "签名校验失败");

		JSONObject m = merchant(first(form, "merchantId"));
		JSONObject a = address(first(form, "addressId"));
		if (!a.getString("accountId").equals(accountId))
			throw new Fail("403", "地址不属于该用户");
		if (!deliverable(m, a))
			throw new Fail("400", "该地址不在配送范围内");
		List<JSONObject> lines = orderLines(accountId, m);
		for (JSONObject line : lines)
			if (line.getInt("count") > stock.get(line.getString("goodsId")))
				throw new Fail("300", goods(line.getString("goodsId")).getString("goodsName") + "库存不足");
		double goodsTotal = total(lines);
		if (goodsTotal < m.getDouble("minOrder"))
			throw new Fail("400", "未达到起送价￥" + m.getDouble("minOrder"));
		String expect = "尽快送达";
		if (form.containsKey("sendDate")) {
			int day = toInt(first(form, "sendDate"), -1);
			String slot = first(form, "sendTime");
			boolean known = false;
			for (JSONObject s : list(slots(m, day == 0)))
				known |= s.getString("time").equals(slot);
			if (day < 0 || day > 2 || !known)
				throw new Fail("400", "配送时间无效，请重新选择");
			expect = new String[] { "今天", "明天", "后天" }[day] + " " + slot;
		}
		JSONObject q = quote(accountId, m, goodsTotal);
		LocalDateTime created = LocalDateTime.now();
		String id = created.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
				+ String.format("%03d", nextOrder++ % 1000);
		JSONArray detail = new JSONArray(), pics = new JSONArray();
		for (JSONObject line : lines) {
			JSONObject g = goods(line.getString("goodsId"));
			detail.put(new JSONObject().put("id", g.getString("id")).put("count", line.getInt("count"))
					.put("goodsContent", g.getString("goodsContent")).put("spec", g.getString("spec"))
					.put("remark", g.getString("remark")).put("goodsName", g.getString("goodsName"))
					.put("price", g.getDouble("nowPrice")).put("ext2", 0));
			pics.put(url("goods/" + g.getString("id") + ".png"));
			stock.put(g.getString("id"), stock.get(g.getString("id")) - line.getInt("count"));
		}
		cart(accountId, "0").removeAll(lines);
		JSONObject o = new JSONObject().put("id", id).put("accountId", accountId).put("merchantId", m.getString("id"))
				.put("createTime", created.format(TIME)).put("expectTime", expect)
				.put("expireTime", created.plusMinutes(PAY_MINUTES).format(TIME))
				.put("realPayPrice", round2(q.getDouble("totalPrice") + q.getDouble("sendPrice")))
				.put("sendPrice", q.getDouble("sendPrice")).put("state", 0).put("totalPrice", q.getDouble("totalPrice"))
				.put("goodsTotalPrice", goodsTotal).put("discountPrice", q.getDouble("discountPrice"))
				.put("discountText", q.getString("discountText")).put("reducePrice", q.getDouble("reducePrice"))
				.put("reduceText", q.getString("reduceText")).put("isfree", q.getInt("sendPriceFree"))
				.put("city", a.getString("city")).put("area", a.getString("area")).put("address", a.getString("address"))
				.put("receiver", a.getString("name")).put("receiverPhone", a.getString("phone"))
				.put("receiverRole", a.getInt("role")).put("detail", detail).put("pic", pics)
				.put("ext1", m.getBoolean("payOnDelivery") ? 0 : 1).put("payType", -1)
				.put("remark", clean(first(form, "remark"))).put("operations", new JSONArray());
		orders.put(id, o);
		operation(o, 0, "订单已提交，等待支付");
		return new JSONObject().put("orderId", id).put("totalPrice", o.getDouble("realPayPrice"))
				.put("expireTime", o.getString("expireTime")).put("ext1", o.getInt("ext1"));
	}

	private void operation(JSONObject o, int actionType, String content) throws JSONException {
		JSONObject m = merchants.get(o.getString("merchantId"));
		o.getJSONArray("operations").put(new JSONObject().put("orderId", o.getString("id")).put("actionType", actionType)
				.put("content", content).put("name", m.getString("name")).put("phone", m.getString("phone"))
				.put("receverType", "0").put("createTime", now()));
	}

	/** Gives the order's goods back to stock. */
	private void restock(JSONObject o) throws JSONException {
		for (JSONObject d : list(o.getJSONArray("detail")))
			stock.merge(d.getString("id"), d.getInt("count"), Integer::sum);
	}

	/** An unpaid order past its payment deadline is cancelled (state 10). */
	private void expire(JSONObject o) throws JSONException {
		if (o.getInt("state") == 0 && now().compareTo(o.getString("expireTime")) > 0) {
			o.put("state", 10);
			restock(o);
			operation(o, 4, "超时未支付，订单已取消");
		}
	}

	JSONObject order(String id) throws JSONException {
		JSONObject o = orders.get(clean(id));
		if (o == null || o.optBoolean("deleted"))
			throw new Fail("404", "订单不存在");
		expire(o);
		return o;
	}

	private List<JSONObject> ordersOf(String accountId) throws JSONException {
		List<JSONObject> result = new ArrayList<>();
		for (JSONObject o : orders.values())
			if (o.getString("accountId").equals(accountId) && !o.optBoolean("deleted")) {
				expire(o);
				result.add(0, o);
			}
		return result;
	}

	/** The list filter of a tab: 0 to pay, 1 to ship (paid or pay on delivery), 2 on the way; absent all. */
	private static boolean inFilter(int state, int filter) {
		switch (filter) {
		case 0:
			return state == 0;
		case 1:
			return state == 1 || state == 2;
		case 2:
			return state == 3 || state == 4;
		default:
			return true;
		}
	}

	/** /order/list: the account's orders, newest first, by state, one page. */
	public JSONArray orderList(String accountId, String state, String current, String pageSize) throws JSONException {
		int filter = toInt(state, -1);
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject o : ordersOf(account(accountId).getString("id")))
			if (inFilter(o.getInt("state"), filter))
				found.add(o);
		JSONArray result = new JSONArray();
		for (JSONObject o : slice(found, toInt(current, 1), Math.max(1, toInt(pageSize, 10))))
			result.put(new JSONObject().put("id", o.getString("id")).put("totalPrice", o.getDouble("realPayPrice"))
					.put("state", o.getInt("state")).put("expirationTime", o.getString("expireTime"))
					.put("ext1", o.getInt("ext1")).put("pic", o.getJSONArray("pic")));
		return result;
	}

	/** /order/countOrder: the badges of the four "mine" tiles. */
	public JSONObject countOrders(String accountId) throws JSONException {
		int[] counts = new int[3];
		for (JSONObject o : ordersOf(account(accountId).getString("id")))
			for (int f = 0; f < 3; f++)
				if (inFilter(o.getInt("state"), f))
					counts[f]++;
		return new JSONObject().put("1", counts[0]).put("2", counts[1]).put("3", counts[2]).put("4", 0);
	}

	public JSONObject orderDetail(String orderId) throws JSONException {
		JSONObject o = new JSONObject(order(orderId).toString());
		for (String internal : new String[] { "accountId", "merchantId", "operations", "pic", "payType", "expireTime",
				"ext1", "remark" })
			o.remove(internal);
		return o;
	}

	public JSONArray operations(String orderId) throws JSONException {
		return new JSONArray(order(orderId).getJSONArray("operations").toString());
	}

	/** /order/updateState: the chosen way to pay; 2 (pay on delivery) places the order at once. */
	public void choosePayType(String orderId, String payType) throws JSONException {
		JSONObject o = order(orderId);
		if (o.getInt("state") != 0)
			throw new Fail("400", o.getInt("state") == 10 ? "订单已过期" : "订单状态已变更，请刷新");
		switch (clean(payType)) {
		case "2":
			if (o.getInt("ext1") == 1)
				throw new Fail("400", "该订单不支持货到付款");
			o.put("payType", 2).put("state", 2);
			operation(o, 1, "已下单，货到付款");
			break;
		case "0":
		case "1":
			o.put("payType", Integer.parseInt(payType));
			break;
		default:
			throw new Fail("400", "不支持的支付方式");
		}
	}

	/** /order/wechatPay: a prepay order for the amount in fen (no WeChat backend here: the values are made up). */
	public String wechatPrepay(String orderId, String fen) throws JSONException {
		JSONObject o = order(orderId);
		if (o.getInt("state") != 0)
			throw new Fail("400", "订单状态已变更，请刷新");
		if (toInt(fen, -1) != Math.round(o.getDouble("realPayPrice") * 100))
			throw new Fail("400", "支付金额不符");
		o.put("payType", 1);
		TreeMap<String, String> f = new TreeMap<>();
		f.put("appid", "wx0000000000000000");
		f.put("partnerid", "1000000000");
		f.put("prepayid", "wx" + randomHex(12));
		f.put("noncestr", randomHex(8));
		f.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		StringBuilder xml = new StringBuilder("<xml>");
		StringBuilder signed = new StringBuilder();
		for (Map.Entry<String, String> e : f.entrySet()) {
			xml.append('<').append(e.getKey()).append('>').append(e.getValue()).append("</").append(e.getKey()).append('>');
			signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
		}
		return xml.append("<sign>").append(sign(signed.toString()).toUpperCase()).append("</sign></xml>").toString();
	}

	public void cancelOrder(String orderId) throws JSONException {
		JSONObject o = order(orderId);
		int state = o.getInt("state");
		if (state != 0 && state != 1 && state != 2)
			throw new Fail("400", "订单当前状态不能取消");
		o.put("state", 9);
		restock(o);
		operation(o, 4, "用户已取消订单");
	}

	public void deleteOrder(String orderId) throws JSONException {
		JSONObject o = order(orderId);
		int state = o.getInt("state");
		if (state != 5 && state != 9 && state != 10)
			throw new Fail("400", "订单进行中，不能删除");
		o.put("deleted", true);
	}
}
