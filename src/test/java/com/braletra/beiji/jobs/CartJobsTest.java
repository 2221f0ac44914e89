package com.braletra.beiji.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.braletra.beiji.R;
import com.braletra.beiji.Screens;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.activity.DetailActivity;
import com.braletra.beiji.app.activity.HomeActivity;
import com.braletra.beiji.model.CartParams;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.app.activity.LoginActivity;
import com.braletra.beiji.app.activity.SpecialActivity;
import com.braletra.beiji.config.ApiUrls;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 10-13: goods detail quantity, quick add/remove, the mini-cart, the cart tab. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

	@Before
	public void setUp() {
		Screens.backend();
		// These fields are static. Resetting them before each test keeps one test's located() from
		// carrying into the next.
		BeiJiApp.merchantId = null; // as at a start, before the merchant lookup
		BeiJiApp.freeShippingThreshold = 0;
	}

	/** What the home screen's merchant lookup sets: the merchant and its free-shipping threshold. */
	private static void located() {
		BeiJiApp.merchantId = "m1";
		BeiJiApp.freeShippingThreshold = 49;
	}

	/** Advances the clock past the fly animation, letting the server answer meanwhile. */
	private static void fly() {
		// Ten steps of 100 ms move the clock 1 s in all, and the server gets 50 ms after each
		// step, so answers arrive while the animation runs.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Screens.run(50);
		}
	}

	/** The row of the goods in a list or grid that the screen shows. */
	private static View row(AdapterView<?> list, long goodsId) {
		// Only rows laid out on screen are searched, and child i holds adapter position
		// firstVisible + i. A row scrolled away fails rather than being found.
		for (int i = 0; i < list.getChildCount(); i++)
			if (list.getItemIdAtPosition(list.getFirstVisiblePosition() + i) == goodsId)
				return list.getChildAt(i);
		throw new AssertionError("no row for " + goodsId);
	}

	/** The count on the badge that sits on the view. */
	private static String badge(View target) {
		// Takes the badge to be the second child of the view's parent.
		return ((TextView) ((ViewGroup) target.getParent()).getChildAt(1)).getText().toString();
	}

	/** Goes on past the dialog that asks first when the shop is closed at this hour. */
	private static void confirmIfClosed(int button) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Clicks only when such a dialog is showing with that button. When there is none, nothing
		// happens.
		if (dialog != null && dialog.isShowing() && dialog.findViewById(button) != null)
			dialog.findViewById(button).performClick();
	}

	@Test
	public void miniCartListsChangesSettlesAndClears() {
		BeiJiApp.deviceId = "860000000001201";
		located();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialActivity.class).putExtra("activityId", "a1");
		SpecialActivity special = Screens.start(SpecialActivity.class, intent);
		GridView grid = special.findViewById(R.id.goodsGrid);
		assertTrue(Screens.until(() -> grid.getChildCount() == 3));
		row(grid, 1002).findViewById(R.id.merchandise_plus).performClick();
		fly();
		row(grid, 1001).findViewById(R.id.merchandise_plus).performClick();
		fly();
		// Two goods of one each, so the badge reads 2.
		assertTrue(Screens.until(() -> "2".equals(badge(special.cartIcon))));
		TextView price = special.findViewById(R.id.priceTextView);
		assertEquals("￥35.40", price.getText().toString()); // above the minimum order of 20

		special.cartIcon.performClick();
		ListView panel = special.findViewById(R.id.shopCarList);
		assertTrue(Screens.until(() -> panel.getChildCount() == 2));
		fly();
		// Child 1 is the 1001 line: its price below is 2 × 5.50.
		View line = panel.getChildAt(1);
		TextView quantity = line.findViewById(R.id.product_quantity);
		line.findViewById(R.id.product_increase).performClick(); // 1001 has no limit
		// One more 1001 moves the total from 35.40 to 40.90, so 1001 costs 5.50 and 1002 costs
		// 29.90.
		assertTrue(Screens.until(() -> "￥40.90".equals(price.getText().toString())));
		assertEquals("2", quantity.getText().toString());
		// The line price is quantity times unit price: 2 × 5.50 = 11.0.
		assertEquals("￥11.0", ((TextView) line.findViewById(R.id.product_price)).getText().toString());
		line.findViewById(R.id.product_decrease).performClick();
		assertTrue(Screens.until(() -> "￥35.40".equals(price.getText().toString())));

		TextView settle = special.findViewById(R.id.settleButton);
		settle.performClick();
		confirmIfClosed(R.id.button1);
		// A guest who settles is sent to the login.
		assertEquals(LoginActivity.class.getName(), shadowOf(special).getNextStartedActivity().getComponent().getClassName());

		special.findViewById(R.id.clearCartButton).performClick();
		// Clearing asks for confirmation first.
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		fly();
		assertTrue(Screens.until(() -> special.findViewById(R.id.bottomPanel).getVisibility() == View.GONE));
		// With the cart empty, the settle button shows the threshold located() set, 49, and cannot
		// be tapped.
		assertEquals("满49.0元免运费", settle.getText().toString());
		assertFalse(settle.isClickable());
	}

	/** Adds to the guest cart as the goods screens do. */
	private static void add(String goodsId, int count) {
		for (int i = 0; i < count; i++) {
			CartParams params = new CartParams();
			params.setMerchantId("m1");
			params.setGoodsId(goodsId);
			params.setCount(1);
			boolean[] done = new boolean[1];
			// One unit per request, each waited for, so the units arrive in order before the
			// screen opens.
			RequestHelper.editShop(params, (ok, msg) -> done[0] = ok);
			assertTrue(Screens.until(() -> done[0]));
		}
	}

	/** A sideways swipe over the row, right to left. */
	private static void swipe(ListView list, View row) {
		// Starts at 60% of the width and moves left by a sixth of that per step. With a 600 px
		// list: 360, then 300, 240, 180, 120, 60, lifted at 60.
		float y = row.getTop() + row.getHeight() / 2f, from = list.getWidth() * 0.6f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i <= 5; i++)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from - i * from / 6, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, from / 6, y, 0));
	}

	@Test
	public void marketListAddsAndRemovesWithTheTabBadge() {
		BeiJiApp.deviceId = "860000000001101";
		HomeActivity home = Screens.start(HomeActivity.class, new Intent());
		assertTrue(Screens.until(() -> "m1".equals(BeiJiApp.merchantId)));
		View tab = home.findViewById(R.id.radio_button2);
		home.findViewById(R.id.radio_button1).performClick();
		// The market tab's own list (GoodsFragment inflates the home tab's layout too, so the id is there twice).
		ListView goods = ((ViewGroup) home.findViewById(R.id.contentLayout)).getChildAt(1)
				.findViewById(R.id.slhl_view);
		assertTrue(Screens.until(() -> goods.getChildCount() > 1)); // the header and the first goods
		View row = row(goods, 1001);
		TextView count = row.findViewById(R.id.tv_count);
		row.findViewById(R.id.shop_buy).performClick();
		// The count shows once the server accepts the add. The tab badge is checked only after
		// fly(), once the animation is over.
		assertTrue(Screens.until(() -> "1".equals(count.getText().toString())));
		fly();
		assertEquals("1", badge(tab));
		// The cart button on the row takes the goods out again, so the count hides and the badge
		// drops to 0.
		row.findViewById(R.id.shop_car).performClick();
		assertTrue(Screens.until(() -> count.getVisibility() == View.GONE));
		assertEquals("0", badge(tab));
	}

	/** A "+" that the server refuses (the cart reached the limit elsewhere meanwhile) can be tapped again. */
	private static void refusedAtLimit(View plus) {
		plus.performClick();
		// The toast follows the server's refusal, so the test waits for it.
		assertTrue(Screens.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("每人限购2件")));
		assertTrue(plus.isClickable());
	}

	@Test
	public void gridAddRefusedByTheServerCanBeTriedAgain() {
		BeiJiApp.deviceId = "860000000001102";
		located();
		// One is added before the screen opens, so the grid starts at 1.
		add("1002", 1);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialActivity.class).putExtra("activityId", "a1");
		GridView grid = Screens.start(SpecialActivity.class, intent).findViewById(R.id.goodsGrid);
		assertTrue(Screens.until(() -> grid.getChildCount() == 3));
		TextView count = row(grid, 1002).findViewById(R.id.merchandise_quantity);
		assertTrue(Screens.until(() -> "1".equals(count.getText().toString())));
		// The second unit reaches the limit outside the screen. The screen still shows 1, so its
		// plus goes to the server and is refused.
		add("1002", 1); // limit 2
		refusedAtLimit(row(grid, 1002).findViewById(R.id.merchandise_plus));
	}

	@Test
	public void marketAddRefusedByTheServerCanBeTriedAgain() {
		BeiJiApp.deviceId = "860000000001103";
		add("1002", 1);
		HomeActivity home = Screens.start(HomeActivity.class, new Intent());
		assertTrue(Screens.until(() -> "m1".equals(BeiJiApp.merchantId)));
		home.findViewById(R.id.radio_button1).performClick();
		ListView goods = ((ViewGroup) home.findViewById(R.id.contentLayout)).getChildAt(1)
				.findViewById(R.id.slhl_view);
		// More than two children means the header and at least two goods rows, so row() can reach
		// 1002 past the first goods.
		assertTrue(Screens.until(() -> goods.getChildCount() > 2));
		TextView count = row(goods, 1002).findViewById(R.id.tv_count);
		assertTrue(Screens.until(() -> "1".equals(count.getText().toString())));
		add("1002", 1);
		refusedAtLimit(row(goods, 1002).findViewById(R.id.shop_buy));
	}

	@Test
	public void cartTabChangesDeletesAndChecksOut() {
		BeiJiApp.deviceId = "860000000001301";
		// 2 × 29.90 + 5.50 = 65.3, and 3 units in all for the badge.
		add("1002", 2);
		add("1001", 1);
		HomeActivity home = Screens.start(HomeActivity.class, new Intent());
		assertTrue(Screens.until(() -> "m1".equals(BeiJiApp.merchantId)));
		View tab = home.findViewById(R.id.radio_button2);
		tab.performClick();
		ListView list = home.findViewById(R.id.shop_cart_list_view);
		assertTrue(Screens.until(() -> list.getChildCount() == 3)); // the header and two lines
		TextView total = home.findViewById(R.id.total_view);
		assertTrue(total.getText().toString().endsWith("65.3"));
		assertEquals(View.GONE, home.findViewById(R.id.shipping_hint).getVisibility()); // 65.3 is above 49
		assertEquals("3", badge(tab));
		// Child 0 is the header, and child 2 is the 1001 line (2 × 5.50 = 11.0 below).
		View line = list.getChildAt(2);
		TextView quantity = line.findViewById(R.id.merchant_item_quantity);
		line.findViewById(R.id.merchant_item_increase).performClick();
		assertTrue(Screens.until(() -> "2".equals(quantity.getText().toString())));
		fly();
		assertEquals("￥11.0", ((TextView) line.findViewById(R.id.merchant_item_price)).getText().toString());
		assertTrue(Screens.until(() -> "4".equals(badge(tab))));
		line.findViewById(R.id.merchant_item_decrease).performClick();
		assertTrue(Screens.until(() -> "1".equals(quantity.getText().toString())));

		// The swipe opens the row's delete button, the first child of the row's second child.
		swipe(list, line);
		((ViewGroup) ((ViewGroup) line).getChildAt(1)).getChildAt(0).performClick(); // the delete button
		fly();
		assertTrue(Screens.until(() -> list.getChildCount() == 2 && "2".equals(badge(tab))));
		// With 1001 gone: 65.3 − 5.50 = 59.8, and the badge is 2 from 1002's two units.
		assertTrue(total.getText().toString().endsWith("59.8"));

		home.findViewById(R.id.submit_button).performClick();
		// Here the dialog goes on through button2, where the promotion page uses button1.
		confirmIfClosed(R.id.button2);
		// A guest checks out through the login, which stops at the hidden phone pattern and code
		// separator (README: Known limits): for a user the job ends here.
		assertEquals(LoginActivity.class, Screens.activityClass(shadowOf(home).getNextStartedActivity()));
	}

	@Test
	public void cartTabIncreaseRefusedByTheServerCanBeTriedAgain() {
		BeiJiApp.deviceId = "860000000001303";
		add("1002", 1);
		add("1301", 1); // 54.9 in all, above the free-shipping amount (README: Known limits)
		HomeActivity home = Screens.start(HomeActivity.class, new Intent());
		assertTrue(Screens.until(() -> "m1".equals(BeiJiApp.merchantId)));
		home.findViewById(R.id.radio_button2).performClick();
		ListView list = home.findViewById(R.id.shop_cart_list_view);
		assertTrue(Screens.until(() -> list.getChildCount() == 3)); // the header and two lines
		// With 1002 now at its limit of 2 outside the screen, the increase on the first line after
		// the header goes to the server and is refused.
		add("1002", 1);
		refusedAtLimit(list.getChildAt(1).findViewById(R.id.merchant_item_increase));
	}

	@Test
	public void cartTabHidesTheTotalsWhenEmpty() {
		BeiJiApp.deviceId = "860000000001302";
		HomeActivity home = Screens.start(HomeActivity.class, new Intent());
		assertTrue(Screens.until(() -> "m1".equals(BeiJiApp.merchantId)));
		home.findViewById(R.id.radio_button2).performClick();
		View empty = home.findViewById(R.id.layout_cart_empty);
		assertTrue(Screens.until(() -> empty.getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, home.findViewById(R.id.layout_total).getVisibility());
	}

	@Test
	public void detailAddsUpToTheLimitAndRemoves() {
		BeiJiApp.deviceId = "860000000001001";
		located();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", 1002L);
		DetailActivity detail = Screens.start(DetailActivity.class, intent);
		TextView count = detail.findViewById(R.id.regular_price);
		TextView countdown = detail.findViewById(R.id.big_price);
		// A filled countdown shows the goods has loaded before its buttons are used.
		assertTrue(Screens.until(() -> countdown.getText().toString().startsWith("剩")));
		assertEquals("0", count.getText().toString());
		for (String expected : new String[] { "1", "2" }) {
			detail.findViewById(R.id.tags).performClick();
			fly();
			assertTrue(Screens.until(() -> expected.equals(count.getText().toString())));
		}
		detail.findViewById(R.id.tags).performClick(); // limit 2
		// This refusal is decided on the screen: the toast is read right after the tap, with no
		// wait for the server.
		assertEquals("已达到限购数量", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		detail.findViewById(R.id.collect).performClick();
		assertTrue(Screens.until(() -> "1".equals(count.getText().toString())));
	}

	/** A cart change that the server refuses with an HTTP error is reported to the screen as not done. */
	@Test
	public void cartChangeFailingWithAnHttpErrorIsReported() {
		String edit = ApiUrls.cartEditUrl;
		ApiUrls.cartEditUrl = edit.replace("/eshop", ""); // a path the server answers with 404
		try {
			CartParams params = new CartParams();
			params.setMerchantId("m1");
			params.setGoodsId("1001");
			params.setCount(1);
			String[] msg = new String[1];
			RequestHelper.editShop(params, (ok, m) -> msg[0] = ok + " " + m);
			assertTrue(Screens.until(() -> msg[0] != null));
			// ok is false, and the message is the HTTP status.
			assertEquals("false 404 Not Found", msg[0]);
		} finally {
			// Restored in finally: the field is static, and other tests need the real path.
			ApiUrls.cartEditUrl = edit;
		}
	}

	@Test
	public void detailCarouselTurnsOncePerPeriodAfterComingBack() {
		ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class,
				new Intent().putExtra("id", 1002L)).setup();
		ViewPager images = detail.get().findViewById(R.id.header_viewpager);
		assertTrue(Screens.until(() -> images.getAdapter().getCount() == 3));
		// Left and come back to twice, after the images are in: only the last start's ticker turns.
		detail.pause().stop().restart().resume().pause().stop().restart().resume();
		int shown = images.getCurrentItem();
		// In 3 s exactly one turn is expected. With shown at 2 it lands on 0, and a ticker left
		// over from an earlier start would move it further.
		Screens.run(3000);
		assertEquals((shown + 1) % 3, images.getCurrentItem());
	}
}
