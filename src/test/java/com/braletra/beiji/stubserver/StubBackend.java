package com.braletra.beiji.stubserver;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.braletra.beiji.config.ApiUrls;

/**
 * For tests: starts the backend stand-in once per JVM on a free loopback port, sets the settings
 * (beiji.api, beiji.images, beiji.download) and reads the SMS codes from its log.
 */
public final class StubBackend {

	private static final String DEFAULT_API = "http://api.store.example/eshop";
	private static final String DEFAULT_IMAGES = "http://images.shop.example/";
	private static final Map<String, String> SMS = new ConcurrentHashMap<>();
	/**
	 * Captures the phone (no spaces) and a four-digit code that follows one more word.
	 */
	private static final Pattern SMS_LINE = Pattern.compile("SMS to (\\S+): \\S+ (\\d{4})");

	/** Held here: the log manager keeps loggers only weakly, and a collected one loses its handler. */
	private static final Logger LOG = Logger.getLogger("com.braletra.beiji.stubserver");

	static {
		LOG.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				// String.valueOf turns a null message into "null", which never matches.
				Matcher m = SMS_LINE.matcher(String.valueOf(record.getMessage()));
				// find() lets the text sit anywhere in the message; a later code for the same
				// phone replaces the earlier one.
				if (m.find())
					SMS.put(m.group(1), m.group(2));
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	private StubBackend() {
	}

	/**
	 * Returns the API base. The server outlives a Robolectric sandbox, so later sandboxes reuse it
	 * through the properties. ApiUrls reads the properties when its class initialises; where an
	 * earlier test of the same sandbox initialised it first, its URLs are moved over here.
	 */
	public static String ensureStarted() throws IOException {
		// One lock shared by every thread of the JVM, so only one server starts.
		synchronized (System.getProperties()) {
			if (System.getProperty("beiji.api") == null) {
				String base = StubServer.start(0).baseUrl();
				System.setProperty("beiji.api", base + "/eshop");
				System.setProperty("beiji.images", base + "/images/");
				System.setProperty("beiji.download", base + "/download/app.apk");
			}
		}
		String api = System.getProperty("beiji.api"), images = System.getProperty("beiji.images");
		try {
			for (Field f : ApiUrls.class.getFields()) {
				// isStatic is checked before get(null), which would throw on an instance field.
				if (!Modifier.isStatic(f.getModifiers()) || f.getType() != String.class || f.get(null) == null)
					continue;
				String value = (String) f.get(null);
				// E.g. DEFAULT_API + "/login" becomes api + "/login"; a field already moved no
				// longer starts with a default, so repeat calls leave it alone.
				if (value.startsWith(DEFAULT_API))
					f.set(null, api + value.substring(DEFAULT_API.length()));
				else if (value.startsWith(DEFAULT_IMAGES))
					f.set(null, images + value.substring(DEFAULT_IMAGES.length()));
			}
		} catch (IllegalAccessException e) {
			// Also reached when a matching field is final and cannot be set.
			throw new IllegalStateException(e);
		}
		return api;
	}

	/** The last code the server "sent" to phone (from its log, which stands in for the SMS gateway). */
	public static String smsCode(String phone) {
		// Null when no matching log line has named this phone.
		return SMS.get(phone);
	}

	/** Test setup straight to the server: GET, or POST of the given body. */
	public static String call(String url, String post) throws IOException {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
		if (post != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/json");
			try (java.io.OutputStream out = c.getOutputStream()) {
				out.write(post.getBytes(java.nio.charset.StandardCharsets.UTF_8));
			}
		}
		// For a status of 400 or more getInputStream throws IOException, so a failed setup call
		// fails the test.
		try (java.io.InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		}
	}
}
