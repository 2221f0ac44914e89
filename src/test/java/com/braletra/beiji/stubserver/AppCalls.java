package com.braletra.beiji.stubserver;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import android.content.Context;
import android.os.Looper;

import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.model.UserInfo;
import com.braletra.beiji.net.PreferenceStore;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.net.ResponseParser;

/**
 * For the job tests: sends through the app's RequestHelper to the backend stand-in and waits for
 * the callback, idling Robolectric's paused main looper meanwhile.
 */
public final class AppCalls {

	private AppCalls() {
	}

	/** Volley GET (0) or POST with an empty body (1), as requestWithMethod sends. */
	static String send(Context context, int method, String url) {
		// Null means no answer yet; any string, even an empty one, ends the wait.
		AtomicReference<String> result = new AtomicReference<>();
		RequestHelper.requestWithMethod(context, method, url, result::set, null);
		long end = System.currentTimeMillis() + 20000;
		while (result.get() == null && System.currentTimeMillis() < end) {
			// The response is delivered through the main looper, which Robolectric holds paused
			// until it is idled here.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Keeps the interrupt flag; every later sleep then throws at once, so the loop
				// spins until the 20 s deadline.
				Thread.currentThread().interrupt();
			}
		}
		assertNotNull("no answer from the server", result.get());
		return result.get();
	}

	/**
	 * Logs in with a well-formed login call (the phone and the code that the server sent) and stores
	 * what LoginCallback stores; returns the account id.
	 */
	public static String login(Context context, String phone) {
		// The SMS request comes first so the server logs the code that smsCode reads; without it
		// the code is null.
		send(context, 0, ApiUrls.smsUrl + phone);
		Map user = ResponseParser.parseUserInfo(
				send(context, 1, ApiUrls.loginUrl + phone + "&smsCode=" + StubBackend.smsCode(phone)));
		UserInfo info = (UserInfo) user.get("userInfo");
		String id = info.getId();
		PreferenceStore store = new PreferenceStore(context, "userInfo");
		store.putString("accountId", id);
		store.putString("userName", phone);
		store.putString("pic", info.getPic());
		store.putString("phone", phone);
		BeiJiApp.isLoggedIn();
		return id;
	}
}
