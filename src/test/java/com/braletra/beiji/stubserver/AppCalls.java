package com.braletra.beiji.stubserver;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.atomic.AtomicReference;

import android.content.Context;
import android.os.Looper;

import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.net.PreferenceStore;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.net.ResponseParser;
import com.lidroid.xutils.http.RequestParams;

import java.util.Map;

/**
 * For the per-area tests: sends through the app's RequestHelper to the backend stand-in and waits
 * for the callback, idling Robolectric's paused main looper meanwhile.
 */
public final class AppCalls {

	private AppCalls() {
	}

	static <T> T await(AtomicReference<T> result) {
		long end = System.currentTimeMillis() + 20000;
		while (result.get() == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		assertNotNull("no answer from the server", result.get());
		return result.get();
	}

	/** Volley GET (getRequest). */
	static String get(Context context, String url) {
		AtomicReference<String> result = new AtomicReference<>();
		RequestHelper.getRequest(context, url, result::set, null);
		return await(result);
	}

	/** Volley GET (0) or POST with an empty body (1), as requestWithMethod sends. */
	static String send(Context context, int method, String url) {
		AtomicReference<String> result = new AtomicReference<>();
		RequestHelper.requestWithMethod(context, method, url, result::set, null);
		return await(result);
	}

	/** xUtils POST with everything in the query (postRequest). */
	static String post(Context context, String url) {
		AtomicReference<String> result = new AtomicReference<>();
		RequestHelper.postRequest(context, url, result::set, null);
		return await(result);
	}

	/** xUtils POST of a form (postWithParams). */
	static String postForm(Context context, String url, RequestParams params) {
		AtomicReference<String> result = new AtomicReference<>();
		RequestHelper.postWithParams(context, url, params, result::set, null);
		return await(result);
	}

	/** The code of an answer, as the app's handlers of code-only answers read it. */
	static String code(String json) {
		try {
			return new org.json.JSONObject(json).getString("code");
		} catch (org.json.JSONException e) {
			throw new AssertionError(json, e);
		}
	}

	/** {ok, msg} of a ResultCallback. */
	static Object[] result(java.util.function.Consumer<com.braletra.beiji.net.ResultCallback> call) {
		AtomicReference<Object[]> result = new AtomicReference<>();
		call.accept((ok, msg) -> result.set(new Object[] { ok, msg }));
		return await(result);
	}

	/** Logs in through the app's requests and stores what LoginCallback stores; returns the account id. */
	public static String login(Context context, String phone) {
		send(context, 0, ApiUrls.smsUrl + phone);
		String code = StubBackend.smsCode(phone);
		Map user = ResponseParser.parseUserInfo(
				send(context, 1, ApiUrls.loginUrl + phone + "&smsCode=" + code + "" + BeiJiApp.deviceId));
		com.braletra.beiji.model.UserInfo info = (com.braletra.beiji.model.UserInfo) user.get("userInfo");
		String id = info.getNickName();
		PreferenceStore store = new PreferenceStore(context, "userInfo");
		store.putString("accountId", id);
		store.putString("userName", phone);
		store.putString("pic", info.getWechat());
		store.putString("phone", phone);
		BeiJiApp.isLoggedIn();
		return id;
	}
}
