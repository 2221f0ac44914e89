/*
 * Stands in for the shop's backend, which can't be had here: the API host (ApiUrls.baseUrl), the
 * image host (ApiUrls.imageBaseUrl) and the update download. Not part of the app: a small working
 * server on the JDK's com.sun.net.httpserver over the in-memory Store, seeded from seed.json.
 *   /eshop/...          the API, every answer {"code":"200","msg":..,"body":..}
 *   /images/...         uploaded avatars, else a plain placeholder PNG (query strings ignored)
 *   /download/app.apk   a small update file
 * Start: StubServer.main(port) (README), or StubServer.start(0) in-process on a free loopback port.
 */
package com.braletra.beiji.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StubServer {

	private final HttpServer http;
	private final ServerSocket front;
	private final Store store;

	private StubServer(HttpServer http, ServerSocket front, Store store) {
		this.http = http;
		this.front = front;
		this.store = store;
	}

	/** Starts on 127.0.0.1:port (0 = a free port). */
	public static StubServer start(int port) throws IOException {
		Store store;
		try (InputStream seed = StubServer.class.getResourceAsStream("seed.json")) {
			store = new Store(seed);
		} catch (JSONException e) {
			throw new IOException("bad seed.json", e);
		}
		InetAddress loopback = InetAddress.getLoopbackAddress();
		HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
		ServerSocket front = new ServerSocket(port, 50, loopback);
		StubServer server = new StubServer(http, front, store);
		http.createContext("/", server::handle);
		http.start();
		Thread accept = new Thread(server::accept, "stub-server-front");
		accept.setDaemon(true);
		accept.start();
		Store.LOG.info("backend stand-in on " + server.baseUrl());
		return server;
	}

	public int port() {
		return front.getLocalPort();
	}

	/** http://127.0.0.1:port */
	public String baseUrl() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		try {
			front.close();
		} catch (IOException ignored) {
		}
		http.stop(0);
	}

	/**
	 * The front on the public port. The app puts raw text (CJK, spaces) into its query strings, and
	 * HttpServer refuses such a request line; the front percent-encodes those bytes in it, asks for
	 * Connection: close (so each connection carries one request) and relays the rest as it is.
	 */
	private void accept() {
		while (!front.isClosed()) {
			try {
				Socket client = front.accept();
				Thread relay = new Thread(() -> relay(client), "stub-server-relay");
				relay.setDaemon(true);
				relay.start();
			} catch (IOException e) {
				if (!front.isClosed())
					Store.LOG.log(Level.WARNING, "accept failed", e);
			}
		}
	}

	private void relay(Socket client) {
		try (Socket c = client; Socket back = new Socket(http.getAddress().getAddress(), http.getAddress().getPort())) {
			InputStream in = c.getInputStream();
			ByteArrayOutputStream line = new ByteArrayOutputStream();
			for (int b = in.read(); b != -1 && b != '\n'; b = in.read())
				if (b != '\r')
					line.write(b);
			byte[] raw = line.toByteArray();
			ByteArrayOutputStream mended = new ByteArrayOutputStream();
			int first = firstSpace(raw), last = lastSpace(raw);
			for (int i = 0; i < raw.length; i++) {
				int b = raw[i] & 0xFF;
				if (i > first && i < last && (b <= ' ' || b >= 0x7F))
					mended.writeBytes(String.format("%%%02X", b).getBytes(StandardCharsets.US_ASCII));
				else
					mended.write(b);
			}
			mended.writeBytes("\r\nConnection: close\r\n".getBytes(StandardCharsets.US_ASCII));
			OutputStream toBack = back.getOutputStream();
			toBack.write(mended.toByteArray());
			toBack.flush();
			Thread up = new Thread(() -> {
				try {
					in.transferTo(toBack);
				} catch (IOException ignored) {
				}
			}, "stub-server-relay-up");
			up.setDaemon(true);
			up.start();
			back.getInputStream().transferTo(c.getOutputStream());
		} catch (IOException e) {
			Store.LOG.log(Level.FINE, "relay ended", e);
		}
	}

	private static int firstSpace(byte[] raw) {
		for (int i = 0; i < raw.length; i++)
			if (raw[i] == ' ')
				return i;
		return raw.length;
	}

	private static int lastSpace(byte[] raw) {
		for (int i = raw.length - 1; i >= 0; i--)
			if (raw[i] == ' ')
				return i;
		return -1;
	}

	public static void main(String[] args) throws IOException {
		System.setProperty("java.util.logging.SimpleFormatter.format", "%1$tT %5$s%6$s%n");
		Store.LOG.setLevel(Level.FINE); // requests too, not only the SMS codes
		for (Handler h : Logger.getLogger("").getHandlers())
			h.setLevel(Level.FINE);
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		String base = server.baseUrl();
		System.out.println("Point the app here with: -Dbeiji.api=" + base + "/eshop -Dbeiji.images=" + base
				+ "/images/ -Dbeiji.download=" + base + "/download/app.apk");
	}

	/** One request: parameters from the query and a form body, a JSON body kept as text. */
	static final class Request {
		final Map<String, List<String>> params = new LinkedHashMap<>();
		String json = "";

		String get(String name) {
			return Store.first(params, name);
		}
	}

	/** Decodes %XX and + leniently: the app often sends raw text (spaces, CJK) in its query strings. */
	static String decode(String s) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '+') {
				out.write(' ');
			} else if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0
					&& Character.digit(s.charAt(i + 2), 16) >= 0) {
				out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else if (c < 0x100) {
				out.write(c); // raw bytes arrive as ISO-8859-1 chars
			} else {
				int cp = s.codePointAt(i);
				out.writeBytes(new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8));
				i += Character.charCount(cp) - 1;
			}
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	static void parseForm(String raw, Map<String, List<String>> into) {
		if (raw == null)
			return;
		for (String pair : raw.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String key = decode(eq < 0 ? pair : pair.substring(0, eq));
			into.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			Store.LOG.fine(ex.getRequestMethod() + " " + ex.getRequestURI());
			Request r = new Request();
			parseForm(ex.getRequestURI().getRawQuery(), r.params);
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			if (type.contains("json"))
				r.json = new String(body, StandardCharsets.UTF_8);
			else if (body.length > 0)
				parseForm(new String(body, StandardCharsets.ISO_8859_1), r.params);

			if (path.startsWith("/images/")) {
				byte[] upload;
				synchronized (store) {
					upload = store.upload(decode(path.substring(8)));
				}
				boolean png = upload == null || upload.length > 3 && upload[1] == 'P';
				send(ex, png ? "image/png" : "image/jpeg", upload != null ? upload : PLACEHOLDER);
			} else if (path.equals("/download/app.apk")) {
				send(ex, "application/vnd.android.package-archive", UPDATE_FILE);
			} else if (path.startsWith("/eshop/") || path.equals("/eshop")) {
				send(ex, "application/json;charset=UTF-8", answer(ex, path.substring(6), r).getBytes(StandardCharsets.UTF_8));
			} else {
				ex.sendResponseHeaders(404, -1);
			}
		} catch (RuntimeException | IOException e) {
			Store.LOG.log(Level.WARNING, "request failed", e);
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.getResponseHeaders().set("Connection", "close"); // one request per connection (see accept)
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The envelope around a route's answer; application errors keep HTTP 200 with their own code. */
	private String answer(HttpExchange ex, String route, Request r) {
		JSONObject envelope = new JSONObject();
		try {
			Object body;
			synchronized (store) {
				String host = ex.getRequestHeaders().getFirst("Host");
				store.imageBase = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/images/";
				body = route(route, r);
			}
			envelope.put("code", "200").put("msg", route.equals("/account/login") ? "登录成功" : "ok");
			if (body != null)
				envelope.put("body", body);
		} catch (Store.Fail f) {
			try {
				envelope.put("code", f.code).put("msg", f.getMessage());
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		} catch (JSONException | RuntimeException e) {
			Store.LOG.log(Level.WARNING, "bad request " + route, e);
			return "{\"code\":\"400\",\"msg\":\"请求无效\"}";
		}
		return envelope.toString();
	}

	/** Dispatch by path (after /eshop); GET and POST alike, parameters from query or form. */
	private Object route(String route, Request r) throws JSONException {
		switch (route) {
		case "/home/time":
			return new JSONObject().put("time", System.currentTimeMillis());
		case "/system/version":
			return store.version();
		case "/home/merchantId":
			return store.merchantFor(r.get("lat"), r.get("lng"));
		case "/home":
			return store.homeEntries(r.get("merchantId"));
		case "/home/banner":
			return store.banners();
		case "/home/superMarket":
			return store.superMarket(r.get("merchantId"));
		case "/home/activity":
			return store.homeActivity(r.get("merchantId"), r.get("activityId"), r.get("current"), r.get("pageSize"));
		case "/activity/goods":
			return store.activityGoods(r.get("merchantId"), r.get("activityId"), r.get("current"), r.get("pageSize"),
					r.get("itemId"), r.get("keys"));
		case "/home/keys":
			return store.search(r.get("merchantId"), r.get("keys"));
		case "/goods/detail":
			return store.goodsDetail(r.get("id"));
		case "/home/secure":
			return store.secureToken(r.get("accountId"));
		case "/account/sms":
			store.sendSms(r.get("mobilePhone"));
			return null;
		case "/account/login":
			return store.login(r.get("mobilePhone"), r.get("smsCode"));
		case "/account/update":
			store.updateAccount(r.params);
			return null;
		case "/goodsCart/list":
			return store.cartList(r.get("accountId"), r.get("type"), r.get("merchantId"));
		case "/goodsCart/listDetail":
			return store.cartDetail(r.get("accountId"), r.get("type"), r.get("merchantId"));
		case "/goodsCart/delete":
			store.deleteCart(r.get("accountId"), r.get("type"), r.get("goodsId"));
			return null;
		case "/goodsCart/cookie":
			store.mergeGuestCart(r.get("PK"), r.get("accountId"));
			return null;
		case "/address/list":
			return store.addressList(r.get("id"));
		case "/address/insert":
			store.insertAddress(r.params);
			return null;
		case "/address/update":
			store.updateAddress(r.params);
			return null;
		case "/address/delete":
			store.deleteAddress(r.get("id"));
			return null;
		case "/address/status":
			store.setDefaultAddress(r.get("id"), r.get("accountId"));
			return null;
		case "/order/preview":
			return store.preview(r.get("accountId"), r.get("merchantId"), r.get("addressId"));
		case "/order/sendPrice":
			return store.sendPrice(r.get("addressId"), r.get("merchantId"), r.get("price"));
		case "/order/insert":
			return store.insertOrder(r.params);
		case "/order/updateState":
			store.choosePayType(r.get("orderId"), r.get("payType"));
			return null;
		case "/order/wechatPay":
			return store.wechatPrepay(r.get("orderId"), r.get("price"));
		case "/order/list":
			return store.orderList(r.get("id"), r.get("state"), r.get("current"), r.get("pageSize"));
		case "/order/countOrder":
			return store.countOrders(r.get("accountId"));
		case "/order/detail":
			return store.orderDetail(r.get("orderId"));
		case "/order/operation":
			return store.operations(r.get("orderId"));
		case "/order/cancel":
			store.cancelOrder(r.get("orderId"));
			return null;
		case "/order/deleteOrder":
			store.deleteOrder(r.get("orderId"));
			return null;
		default:
			if (route.startsWith("/accounts/"))
				return store.profile(decode(route.substring(10)));
			if (route.startsWith("/account/update")) // the app glues the id on: /account/update42
				return store.profile(decode(route.substring(15)));
			if (route.startsWith("/goodsCart/edit/")) {
				store.editCart(route.substring(16), new JSONArray(r.json));
				return null;
			}
			throw new Store.Fail("404", "接口不存在: " + route);
		}
	}

	/** A plain grey 120x120 PNG with a darker frame. */
	static final byte[] PLACEHOLDER = placeholderPng(120);
	/** The update download: a small file of known length, so the app's progress works. */
	static final byte[] UPDATE_FILE = "BeiJi update placeholder\n".repeat(200).getBytes(StandardCharsets.US_ASCII);

	private static byte[] placeholderPng(int size) {
		try {
			ByteArrayOutputStream pixels = new ByteArrayOutputStream();
			try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
				for (int y = 0; y < size; y++) {
					z.write(0); // filter: none
					for (int x = 0; x < size; x++)
						z.write(x < 3 || y < 3 || x >= size - 3 || y >= size - 3 ? 0xB0 : 0xE6);
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' });
			byte[] header = { 0, 0, 0, 0, 0, 0, 0, 0, 8, 0, 0, 0, 0 }; // width, height, 8-bit grey
			header[2] = header[6] = (byte) (size >> 8);
			header[3] = header[7] = (byte) size;
			chunk(png, "IHDR", header);
			chunk(png, "IDAT", pixels.toByteArray());
			chunk(png, "IEND", new byte[0]);
			return png.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		int n = data.length;
		png.write(new byte[] { (byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n });
		png.write(t);
		png.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		long c = crc.getValue();
		png.write(new byte[] { (byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c });
	}
}
