package com.braletra.beiji.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static com.braletra.beiji.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.braletra.beiji.R;
import com.braletra.beiji.Screens;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.activity.ChooseMapAddressActivity;
import com.braletra.beiji.app.activity.HomeActivity;
import com.braletra.beiji.app.activity.LoginActivity;
import com.braletra.beiji.app.activity.MineActivity;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.model.OrderSubmitRequest;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.stubserver.AppCalls;
import com.braletra.beiji.stubserver.StubBackend;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 14-18: login, the mine tab, the profile, the address book, a new address picked on the map. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	@Test
	public void job14LoginStopsAtThePhoneCheck() throws Exception {
		Screens.backend();
		HomeActivity home = mineTab();
		home.findViewById(R.id.text_user_name).performClick(); // logged out: the name opens the login
		LoginActivity login = Screens.next(home);
		for (Field f : LoginActivity.class.getDeclaredFields()) // ViewUtils.inject filled each field
			if (f.isAnnotationPresent(ViewInject.class)) {
				f.setAccessible(true);
				// Each annotated field must hold the very view of its annotation's id. The field
				// name is the failure message.
				assertSame(f.getName(), login.findViewById(f.getAnnotation(ViewInject.class).value()), f.get(login));
			}
		// Each test uses its own number, so accounts on the shared server stay apart.
		String phone = "13800000014";
		((EditText) login.findViewById(R.id.phoneEditText)).setText(phone);
		login.findViewById(R.id.requestCodeButton).performClick(); // @OnClick clickRequestCode
		// Stops here: isValidPhone's pattern is blank, so a real number is refused and no code is sent.
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		// Gives any code request time to reach the server before checking that none arrived.
		Screens.run(500);
		assertNull(StubBackend.smsCode(phone));
		((EditText) login.findViewById(R.id.codeEditText)).setText("1234");
		login.findViewById(R.id.loginButton).performClick(); // @OnClick clickLoginBtn: the server refuses
		assertTrue(Screens.until(() -> "验证码已失效，请重新获取".equals(ShadowToast.getTextOfLatestToast())));
		// A refused login leaves the screen open.
		assertFalse(login.isFinishing());
	}

	/** Job 14: an unrelated new message leaves the code field alone; the code message that follows fills it in. */
	@Test
	public void job14SmsCodeFillsInAfterAnUnrelatedMessage() {
		// An array, so the provider below reads the current body on every query and the test can
		// change it.
		String[] body = { "您的快递已到达" };
		// Registered before the screen starts, so the screen's queries reach this provider.
		ShadowContentResolver.registerProviderInternal("sms", new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
				MatrixCursor inbox = new MatrixCursor(columns);
				// MatrixCursor needs one value per requested column, so this row fits a query for
				// exactly four columns.
				inbox.addRow(new Object[] { 1, "10690", body[0], 0 });
				return inbox;
			}
			public String getType(Uri uri) { return null; }
			public Uri insert(Uri uri, ContentValues values) { return null; }
			public int delete(Uri uri, String where, String[] args) { return 0; }
			public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
		});
		LoginActivity login = Screens.start(LoginActivity.class, new Intent());
		Uri inbox = Uri.parse("content://sms/inbox");
		login.getContentResolver().notifyChange(inbox, null);
		// 50 ms lets the observer's query and the update it posts run.
		Screens.run(50);
		// The next query returns a message that carries a code.
		body[0] = "验证码 1234";
		login.getContentResolver().notifyChange(inbox, null);
		Screens.run(50);
		assertEquals("1234", text(login, R.id.codeEditText));
	}

	@Test
	public void job15MineTabShowsTheUserOrderBadgesAndEntries() throws Exception {
		Screens.backend();
		String id = loggedIn("13800000015");
		// One unpaid order, so the to-pay badge below should read 1.
		placeOrder(id);
		HomeActivity home = mineTab();
		// The header's name; its avatar is read under a blank prefs key (MineFragment), so it stays the default.
		assertEquals("13800000015", text(home, R.id.text_user_name));
		// The badge is reached by its position next to waitpay_layout, as the second child of
		// their parent.
		TextView toPay = (TextView) ((ViewGroup) home.findViewById(R.id.waitpay_layout).getParent()).getChildAt(1);
		// The badge turns visible only once the counts come back from the server.
		assertTrue(Screens.until(() -> toPay.getVisibility() == View.VISIBLE));
		assertEquals("1", toPay.getText().toString());
		home.findViewById(R.id.item_all_order).performClick();
		// Taking the intent removes it, so the next check sees only the address screen's intent.
		assertEquals("MyOrderActivity", Screens.activityClass(shadowOf(home).getNextStartedActivity()).getSimpleName());
		home.findViewById(R.id.text_item_address).performClick();
		assertEquals("ReceiverAddressActivity", Screens.activityClass(shadowOf(home).getNextStartedActivity()).getSimpleName());
	}

	@Test
	public void job16ProfileChangesStopAtTheBlankNamesAndLogsOut() throws Exception {
		Screens.backend();
		String id = loggedIn("13800000016");
		// The avatar stored before the changes, used below to check that nothing replaced it.
		String pic = userInfo().getString("pic", "");
		HomeActivity home = mineTab();
		home.findViewById(R.id.text_user_name).performClick();
		Activity profile = Screens.next(home);
		assertEquals("13800000016", text(profile, R.id.nickname_text));

		// The avatar: the sheet, the gallery answers with a picture, the crop with the 150x150 image.
		profile.findViewById(R.id.avatar_layout).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.avatar_btn_pick_photo).performClick();
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// The first result request is the gallery pick; it is answered with the picked URI.
		assertEquals("android.intent.action.PICK", answer(profile, new Intent().setData(picked)).getAction());
		Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(0xff3366cc);
		// The second result request is the crop, which gets the picked URI as its data.
		assertEquals(picked, answer(profile, new Intent().putExtra("data", cropped)).getData());
		// Stops here: MineActivity sends the account id and the image under blank names, so the
		// server finds no account (README: Known limits).
		assertTrue(Screens.until(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast())));
		// Neither the stored avatar nor the server's copy has changed.
		assertEquals(pic, userInfo().getString("pic", ""));
		assertEquals(pic, server(ApiUrls.accountsUrl + id, null).getJSONObject("body").getString("pic"));

		// Cleared so the wait below matches only the toast from the nickname change.
		ShadowToast.reset();
		profile.findViewById(R.id.nickname_text).performClick();
		Dialog input = ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.editText)).setText("小北");
		input.findViewById(R.id.button1).performClick();
		assertTrue(Screens.until(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast())));
		// The refused change leaves the name on screen as it was.
		assertEquals("13800000016", text(profile, R.id.nickname_text));

		profile.findViewById(R.id.exit_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		assertTrue(profile.isFinishing());
		// 3 is the result code this screen finishes with on logout; the stored user data is
		// cleared as well.
		assertEquals(3, shadowOf(profile).getResultCode());
		assertTrue(userInfo().getAll().isEmpty());
	}

	@Test
	public void job16CameraCancelledOpensNoCrop() throws Exception {
		Screens.backend();
		loggedIn("13800000116");
		Activity profile = Screens.start(MineActivity.class, new Intent());
		// The camera itself needs the phone's media service (README); the screen gets its answer.
		shadowOf(profile).callOnActivityResult(998, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(profile).getNextStartedActivity());
	}

	@Test
	public void job17AddressBookStopsAtTheSwipeMenuColour() throws Exception {
		Screens.backend();
		String id = loggedIn("13800000017");
		addAddress(id); // the app's own form can't save one (job 18)
		HomeActivity home = mineTab();
		home.findViewById(R.id.text_item_address).performClick();
		// The server's address comes into the list; drawing its row builds the row's swipe menu
		// (set default / delete), and ReceiverAddressMenuCreator stops at Color.parseColor("").
		RuntimeException stop = assertThrows(RuntimeException.class, () -> {
			Screens.next(home);
			Screens.run(5000);
		});
		// Checks that the exception comes from the expected stop and not from an earlier one.
		assertTrue(Arrays.toString(stop.getStackTrace()).contains("ReceiverAddressMenuCreator.create"));
	}

	@Test
	public void job18NewAddressPlacePickedOnTheMapStopsAtThePhoneCheck() throws Exception {
		Screens.backend();
		String id = loggedIn("13800000018");
		HomeActivity home = mineTab();
		home.findViewById(R.id.text_item_address).performClick();
		Activity book = Screens.next(home);
		// Lets the address list load before the add button is pressed.
		Screens.run(500);
		book.findViewById(R.id.address_add).performClick();
		Activity form = Screens.next(book);
		form.findViewById(R.id.command_new_address_area_layout).performClick();
		// peek keeps the request so the map's result can be handed back against it below.
		Intent pick = shadowOf(form).peekNextStartedActivityForResult().intent;
		Activity map = Screens.next(form);
		ListView nearby = (ListView) map.findViewById(R.id.listView3);
		assertTrue(Screens.until(() -> nearby.getChildCount() > 0)); // located, then the nearby places
		nearby.performItemClick(nearby.getChildAt(0), 0, 0);
		assertTrue(map.isFinishing());
		// The test drives the screens itself, so the map's result is delivered to the form by
		// hand.
		shadowOf(form).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
		assertEquals(shadowOf(map).getResultIntent().getStringExtra("area"), text(form, R.id.command_new_address_area));

		((EditText) form.findViewById(R.id.command_new_address_contact)).setText("李四");
		((EditText) form.findViewById(R.id.command_new_address_phone)).setText("13800000000");
		((EditText) form.findViewById(R.id.command_new_address_detail)).setText("3号楼201");
		form.findViewById(R.id.command_new_address_save).performClick();
		// Stops here: the save checks the phone with LoginActivity.isValidPhone, whose pattern is blank.
		assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
		Screens.run(500);
		// Nothing reached the server: the account still has no address.
		assertEquals(0, server(ApiUrls.addressListUrl + id, null).getJSONArray("body").length());
	}

	@Test
	public void job18MapPlaceWithNoDetailLeavesTheMapWhereItIs() throws Exception {
		Activity map = Screens.start(ChooseMapAddressActivity.class, null);
		ListView nearby = (ListView) map.findViewById(R.id.listView3);
		assertTrue(Screens.until(() -> nearby.getChildCount() > 0));
		// The detail search finds no place (ChooseMapPoiSearchListener): the map isn't moved to nowhere.
		((PoiSearch) mapField(map, "poiSearch")).searchPoiDetail(new PoiDetailSearchOption().poiUid("gone"));
		Screens.run(500);
		assertEquals(View.VISIBLE, map.findViewById(R.id.imageView2).getVisibility());
	}

	@Test
	public void job18MapPlaceTappedWhileLocatingFarFromAnyPlace() throws Exception {
		// Set before the screen starts, and cleared in finally so later tests locate as usual.
		System.setProperty("baidu.location.lat", "40.5"); // no place within 5 km
		System.setProperty("baidu.location.lng", "116.0");
		try {
			Activity map = Screens.start(ChooseMapAddressActivity.class, null);
			map.findViewById(R.id.command_new_address_nearby).performClick();
			((EditText) map.findViewById(R.id.editText)).setText("天安门");
			ListView found = (ListView) map.findViewById(R.id.listView2);
			assertTrue(Screens.until(() -> found.getCount() > 1)); // the current-location row, then the places
			// The location before locating again. The loop below runs tasks until a new object
			// replaces it.
			Object fix = mapField(map, "currentLocation");
			found.performItemClick(null, 0, 0); // locate again
			// One task at a time, so the tap below lands before the nearby places for the new
			// location answer.
			while (mapField(map, "currentLocation") == fix)
				shadowOf(Looper.getMainLooper()).runOneTask();
			// A place tapped before the new fix's (empty) nearby places come back (GeoCodeListener).
			found.performItemClick(null, 1, 1);
			ListView nearby = (ListView) map.findViewById(R.id.listView3);
			assertTrue(Screens.until(() -> nearby.getCount() > 0)); // moved to the place: its neighbours
		} finally {
			System.clearProperty("baidu.location.lat");
			System.clearProperty("baidu.location.lng");
		}
	}

	@Test
	public void job18MapLeavesAFailedFixAside() throws Exception {
		System.setProperty("baidu.location.type", "63"); // the locating service has no network
		try {
			Activity map = Screens.start(ChooseMapAddressActivity.class, null);
			Screens.run(500);
			assertNull(mapField(map, "selectedLatLng")); // the map isn't moved to a fix with no place
		} finally {
			System.clearProperty("baidu.location.type");
		}
	}

	@Test
	public void job18MapClosedWithASearchOnItsWayIsLeftAlone() {
		// The controller is kept so the test can drive the screen through destroy.
		ActivityController<ChooseMapAddressActivity> shown = Robolectric.buildActivity(ChooseMapAddressActivity.class).setup();
		Activity map = shown.get();
		map.findViewById(R.id.command_new_address_nearby).performClick();
		((EditText) map.findViewById(R.id.editText)).setText("天安门");
		shown.pause().stop().destroy(); // onDestroy releases the search: its answer reaches no closed screen
		Screens.run(500);
		// Still GONE: no search answer reached the closed screen.
		assertEquals(View.GONE, map.findViewById(R.id.imageView3).getVisibility());
	}

	// ------------------------------------------------------------------ helpers

	/** The mine tab of the home screen, as the user opens it. */
	private static HomeActivity mineTab() {
		HomeActivity home = Screens.start(HomeActivity.class, null);
		// The third radio button opens the mine tab.
		home.findViewById(R.id.radio_button3).performClick();
		Screens.run(500);
		return home;
	}

	private static SharedPreferences userInfo() {
		// Mode 0 is MODE_PRIVATE. The file name matches the one the app's login data is stored
		// under.
		return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0);
	}

	/** Answers the screen the activity started for a result with OK and data; returns what was asked. */
	private static Intent answer(Activity activity, Intent data) {
		// Taking the request removes it, so the next call answers the request after it.
		IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data);
		return asked.intent;
	}

	/**
	 * The login stops at the blank phone pattern (job 14). So the account is made through the
	 * app's requests straight to the server's SMS and login endpoints, and stored as LoginCallback
	 * stores it.
	 */
	private static String loggedIn(String phone) {
		return AppCalls.login(RuntimeEnvironment.getApplication(), phone);
	}

	private static String addAddress(String id) throws Exception {
		server(ApiUrls.addressInsertUrl + "accountId=" + id + "&name=Li&role=0&phone=13800000000&city=Beijing"
				+ "&area=Dongcheng&address=1-101&region=0&lng=116.3975&lat=39.9087", null);
		// Each test's account is new, so the first listed address is the one just added.
		return server(ApiUrls.addressListUrl + id, null).getJSONArray("body").getJSONObject(0).getString("id");
	}

	/** An order to pay: cart, address and token through the server's endpoints, the insert as the app signs and sends it. */
	private static void placeOrder(String id) throws Exception {
		// Two of goods 1202 go into the cart at store m1 before the order is sent.
		server(ApiUrls.cartEditUrl + "/0",
				"[{\"accountId\":\"" + id + "\",\"merchantId\":\"m1\",\"goodsId\":\"1202\",\"count\":2}]");
		OrderSubmitRequest order = new OrderSubmitRequest();
		order.setAccountId(id);
		order.setAddressId(addAddress(id));
		order.setSendDate(-1);
		order.setDiscountText("");
		order.setReduceText("");
		// The order goes to the cart's store m1. The field is static, so later tests in the same
		// run see this value too.
		BeiJiApp.merchantId = "m1";
		// A token fetched for this account, used to sign the order.
		String token = server(ApiUrls.secureUrl + id, null).getJSONObject("body").getString("token");
		// Holds the answer that the callback sets and the wait below reads.
		AtomicReference<String> placed = new AtomicReference<>();
		RequestHelper.postWithParams(RuntimeEnvironment.getApplication(), ApiUrls.orderInsertUrl,
				order.buildParams(token), placed::set, null);
		assertTrue(Screens.until(() -> placed.get() != null));
		// Code 200 means the server accepted the order.
		assertEquals("200", new JSONObject(placed.get()).getString("code"));
	}

	/** A field of the map screen that no view shows. */
	private static Object mapField(Activity map, String name) throws Exception {
		Field f = ChooseMapAddressActivity.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(map);
	}

	/** A POST to the backend stand-in (it takes GET and POST alike), with an optional JSON body. */
	private static JSONObject server(String url, String json) throws Exception {
		// A null body is sent as an empty string.
		return new JSONObject(StubBackend.call(url, json == null ? "" : json));
	}
}
