/*
 * Drives the home screen through Robolectric against the stub backend. Most tests start
 * HomeActivity through home(), which resets the backend and waits until either the empty layout or
 * goods in the first goods tab appear. The device's position comes from system properties that
 * place() sets and placeBack() clears after every test, so each test locates at the default spot
 * unless it moves. The grid() and shown() helpers reach goods tabs by index inside goods_content,
 * and cartTotal() asks the stub server directly so the cart badge can be checked against it.
 * Several tests end by running the clock so that answers still in flight land before the next
 * test.
 */
package com.braletra.beiji.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.braletra.beiji.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braletra.beiji.R;
import com.braletra.beiji.Screens;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.activity.HomeActivity;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.model.CartParams;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.stubserver.AppCalls;
import com.braletra.beiji.stubserver.StubBackend;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3-6: the home tab shell, locating the user, choosing the place by hand, the home page. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	/**
	 * Runs after every test, so a place or fix type set by one test cannot leak into the next
	 * test's locating.
	 */
	@After
	public void placeBack() {
		System.clearProperty("baidu.location.lat");
		System.clearProperty("baidu.location.lng");
		System.clearProperty("baidu.location.type");
	}

	/**
	 * Checks four things in one run: the version dialog started at launch, tab switching, the
	 * window for a second back press, and the cart badge following a plus tap.
	 */
	@Test
	public void shellSwitchesTabsChecksTheVersionExitsOnSecondBackAndCountsTheCart() throws IOException {
		HomeActivity home = home();
		// getNextStartedActivity removes the intent from the queue, so later reads in this test no
		// longer meet the version dialog first.
		Intent update = shadowOf(home).getNextStartedActivity(); // no version stored yet
		assertEquals("UpdateDialogActivity", Screens.activityClass(update).getSimpleName());
		assertEquals("1.0", update.getStringExtra("version"));

		ViewGroup tabs = home.findViewById(R.id.contentLayout);
		home.findViewById(R.id.radio_button1).performClick();
		// The switch is waited for rather than asserted at once, because the tab change may land
		// after a posted step.
		assertTrue(Screens.until(() -> tabs.getChildAt(1).isShown() && !tabs.getChildAt(0).isShown()));
		home.findViewById(R.id.radio_button0).performClick();
		assertTrue(Screens.until(() -> tabs.getChildAt(0).isShown() && !tabs.getChildAt(1).isShown()));
		// Each array index equals the tab number used below, so the loop can compare every button
		// against the one just tapped; the lit colour is 0xFFFF6D00 and the unlit one 0xFF666666.
		int[] buttons = { R.id.radio_button0, R.id.radio_button1, R.id.radio_button2, R.id.radio_button3 };
		for (int tab : new int[] { 2, 0 }) { // the cart's button, which the badge took out of the group, and back
			home.findViewById(buttons[tab]).performClick();
			for (int i = 0; i < buttons.length; i++) // one tab lit
				assertEquals(i == tab ? 0xFFFF6D00 : 0xFF666666, ((TextView) home.findViewById(buttons[i])).getCurrentTextColor());
		}

		// The first back press only shows the warning toast.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		Screens.run(3000); // the window for the second press closes after 2 s: a press now warns again
		// Clearing the toasts makes the next assertion see a new warning, not the one left over
		// from the first press.
		ShadowToast.reset();
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());

		// The badge must already match the server's count, so that the later +1 is measured from
		// the same base.
		int count = cartTotal();
		assertEquals(count, home.badgeView.getBadgeCount());
		// The plus button on the first goods card of the first tab adds one unit to the server's
		// cart.
		grid(home, 0).getChildAt(0).findViewById(R.id.merchandise_plus).performClick();
		assertTrue(Screens.until(() -> home.badgeView.getBadgeCount() == count + 1));
		assertEquals(count + 1, cartTotal());
	}

	/**
	 * Three places in turn: the default spot near the store, one beyond the store's area, and one
	 * with no store at all.
	 */
	@Test
	public void locatingAttachesToTheNearbyStoreElseTellsOutOfAreaOrNoStore() {
		HomeActivity home = home();
		assertEquals("天安门", text(home, R.id.location)); // from "在天安门附近"
		assertEquals("红富士苹果", ((TextView) grid(home, 0).getChildAt(0).findViewById(R.id.merchandise_title)).getText().toString());

		place("39.95", "116.3975"); // 4.6 km north: the store's area ends at 3 km
		// A fresh home screen is started for the new place, so the locating runs again; its return
		// value is not needed because the out-of-area notice is read from the newest dialog.
		home();
		TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.message);
		assertEquals(home.getString(R.string.tip_title), tip.getText().toString());

		// A spot far from every store in the stub data, so the screen falls back to its empty
		// layout.
		place("45.0", "90.0");
		Activity nowhere = home();
		assertTrue(Screens.until(() -> nowhere.findViewById(R.id.empty_layout).isShown()));
		assertEquals(home.getString(R.string.text_no_channel), text(nowhere, R.id.error_title));
		Screens.run(1000); // the no-store answers still on their way toast here, not in the next test
	}

	@Test
	public void aFailedFixIsTriedAgainNotSentAsThePlace() {
		Screens.backend();
		System.setProperty("baidu.location.type", "63"); // the locating service has no network
		HomeActivity home = Screens.start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		// One second lets the failed attempt finish while the error type is still set.
		Screens.run(1000);
		home.findViewById(R.id.tab_icon1).performClick(); // no home page yet: its entry opens nothing
		// With the error type cleared, the next attempt gets a normal fix at the default spot.
		System.clearProperty("baidu.location.type");
		assertTrue(Screens.until(() -> shown(home))); // the next try, 5 s on, finds the store
		assertEquals("天安门", text(home, R.id.location));
	}

	/**
	 * Follows the whole picker round trip: the request for a result, a typed search, a tapped
	 * suggestion and the result handed back to home.
	 */
	@Test
	public void aPlaceSearchedByHandBecomesTheDeliveryPlace() {
		HomeActivity home = home();
		home.findViewById(R.id.location).performClick();
		// The shadow keeps the for-result request, so its intent can start the picker here and
		// later route the result back.
		ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
		assertEquals("LocationAddressActivity", Screens.activityClass(request.intent).getSimpleName());
		// Robolectric does not start the next activity itself, so the picker is built by hand from
		// the requested intent.
		Activity picker = Screens.start(Screens.activityClass(request.intent), request.intent);
		((AutoCompleteTextView) picker.findViewById(R.id.search_input)).setText("中关村");
		ListView places = picker.findViewById(R.id.list_search_result);
		assertTrue(Screens.until(() -> places.getAdapter().getCount() > 0));
		// Tapping the first suggestion sets the picker's result and finishes it.
		places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
		assertTrue(picker.isFinishing());

		// Delivers the picker's result code and intent to home as onActivityResult would.
		shadowOf(home).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("中关村广场", text(home, R.id.location));
		String outOfArea = home.getString(R.string.tip_title); // 11 km from the store: it was asked for that place
		assertTrue(Screens.until(() -> outOfArea.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString())));
	}

	/**
	 * First a saved address is picked, then the picker is cancelled; in both cases the goods tabs
	 * must be built again.
	 */
	@Test
	public void aSavedAddressBecomesTheDeliveryPlaceAndLocatingAgainRebuildsTheGoodsTabs() throws IOException {
		Screens.backend();
		// Logging in ties the two addresses inserted next to this account, so the picker lists
		// them.
		String id = AppCalls.login(RuntimeEnvironment.getApplication(), "13900000019");
		for (String area : new String[] { "Dongdan", "Wangfujing" }) // two saved addresses
			StubBackend.call(ApiUrls.addressInsertUrl + "accountId=" + id + "&name=Li&role=0"
					+ "&phone=13900000019&city=Beijing&area=" + area + "&address=1-101&region=0&lng=116.41&lat=39.91", "");
		HomeActivity home = home();
		home.findViewById(R.id.location).performClick();
		ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
		Activity picker = Screens.start(Screens.activityClass(request.intent), request.intent);
		ListView saved = picker.findViewById(R.id.nearby_list);
		assertTrue(Screens.until(() -> saved.getAdapter().getCount() == 2));
		// Picks the second saved address, whose area is Wangfujing.
		saved.performItemClick(null, 1, 1);
		// A one-element array holds the old grid, so the lambdas below can read it after it is
		// replaced.
		GridView[] before = { grid(home, 0) };
		shadowOf(home).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("Wangfujing", text(home, R.id.location));
		assertTrue(Screens.until(() -> grid(home, 0) != before[0] && grid(home, 0).getCount() > 0)); // new tabs, loaded

		home.findViewById(R.id.location).performClick(); // the picker's cancel locates again
		request = shadowOf(home).getNextStartedActivityForResult();
		picker = Screens.start(Screens.activityClass(request.intent), request.intent);
		picker.findViewById(R.id.backLayout).performClick();
		before[0] = grid(home, 0);
		// A null result intent is what the cancel sends back; home then locates again and rebuilds
		// the tabs.
		shadowOf(home).receiveResult(request.intent, shadowOf(picker).getResultCode(), null);
		assertTrue(Screens.until(() -> grid(home, 0) != before[0] && grid(home, 0).getCount() > 0));
		// The fresh fix lands at the default spot again.
		assertEquals("天安门", text(home, R.id.location));
	}

	@Test
	public void homePageShowsBannersEntriesTabsAndPagesTheGoods() {
		place("39.1365", "117.2101"); // the Tianjin store, with 11 goods: two pages
		HomeActivity home = home();
		ViewGroup dots = home.findViewById(R.id.points_layout);
		assertTrue(Screens.until(() -> dots.getChildCount() == 3)); // one per server banner
		assertEquals("大米", text(home, R.id.tab_text1));
		assertEquals("限时特价", text(home, R.id.tab_title2));
		// The first page holds ten goods; the eleventh comes only with the second page.
		assertEquals(10, grid(home, 0).getCount());

		ScrollView scroll = home.findViewById(R.id.scroll_content);
		// Scrolling to the bottom of the content asks for the next page.
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		assertTrue(Screens.until(() -> grid(home, 0).getCount() == 11));

		// A swipe made by hand on the refresh layout: down at y=50, moves to 120 and 250, up at
		// 250, so a pull of 200 pixels that reloads from page one.
		View pull = home.findViewById(R.id.swiperefresh);
		scroll.scrollTo(0, 0);
		for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 50 }, { MotionEvent.ACTION_MOVE, 120 },
				{ MotionEvent.ACTION_MOVE, 250 }, { MotionEvent.ACTION_UP, 250 } })
			pull.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), step[0], 100, step[1], 0));
		assertTrue(Screens.until(() -> grid(home, 0).getCount() == 10)); // page 1 again

		// The second tab's title shows its grid and loads goods into it.
		home.findViewById(R.id.tab_title2).performClick();
		assertTrue(Screens.until(() -> grid(home, 1).isShown() && grid(home, 1).getCount() > 0));
		home.findViewById(R.id.tab_icon1).performClick();
		Intent special = shadowOf(home).getNextStartedActivity();
		if (special.getComponent().getClassName().endsWith("UpdateDialogActivity")) // the version check's, if it came first
			special = shadowOf(home).getNextStartedActivity();
		assertEquals("SpecialActivity", Screens.activityClass(special).getSimpleName());
		// The first entry's promotion id reaches the special page as the activityId extra.
		assertEquals("c1", special.getStringExtra("activityId"));
	}

	@Test
	public void homeComesBackWhenTheSystemRecreatesIt() {
		Screens.backend();
		// setup() takes the screen through create, start and resume, like a normal launch.
		ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
		assertTrue(Screens.until(() -> shown(screen.get())));
		HomeActivity home = screen.recreate().get(); // as after a rotation, its goods tabs restored
		assertTrue(Screens.until(() -> shown(home)));
		Screens.run(1000); // the answers still on their way land here: Volley holds a like request until they do
	}

	/**
	 * Resets the backend, starts home and waits for either end state, the empty layout or a goods
	 * tab with goods; the result of until is ignored, so tests that expect the empty layout still
	 * get the screen.
	 */
	private static HomeActivity home() {
		Screens.backend();
		HomeActivity home = Screens.start(HomeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		ViewGroup tabs = home.findViewById(R.id.goods_content);
		// && binds tighter than ||, so this reads: the empty layout shown, or the refresh layout
		// shown with at least one tab holding goods.
		Screens.until(() -> home.findViewById(R.id.empty_layout).isShown() || home.findViewById(R.id.swiperefresh)
				.isShown() && tabs.getChildCount() > 0 && grid(home, 0).getCount() > 0);
		return home;
	}

	/** Home's first goods tab shows goods. */
	private static boolean shown(Activity home) {
		// False while no goods tab has been added yet, so callers can keep polling.
		ViewGroup tabs = home.findViewById(R.id.goods_content);
		return tabs.getChildCount() > 0 && grid(home, 0).getCount() > 0;
	}

	/**
	 * The tab index counts the children of goods_content; each child holds its own gridview.
	 */
	private static GridView grid(Activity home, int tab) {
		return ((ViewGroup) home.findViewById(R.id.goods_content)).getChildAt(tab).findViewById(R.id.gridview);
	}

	/** The server's count of goods in this device's cart at the store: what the badge shows. */
	private static int cartTotal() throws IOException {
		// The cart list is fetched from the stub server for this device and the current merchant,
		// with type 1.
		String url = ApiUrls.cartListUrl + BeiJiApp.deviceId + "&type=1&merchantId=" + BeiJiApp.merchantId;
		int total = 0;
		// Adds up the count of every cart line, so two units of one goods count as two.
		for (Object line : (List<?>) ResponseParser.parseCart(StubBackend.call(url, null)).get("num_list"))
			total += ((CartParams) line).getCount();
		return total;
	}

	/**
	 * Sets the position the locating service reports; placeBack() clears it after the test.
	 */
	private static void place(String lat, String lng) {
		System.setProperty("baidu.location.lat", lat);
		System.setProperty("baidu.location.lng", lng);
	}
}
