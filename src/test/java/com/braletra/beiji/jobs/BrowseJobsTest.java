package com.braletra.beiji.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.custom.vg.list.CustomListView;
import com.braletra.beiji.R;
import com.braletra.beiji.Screens;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.activity.DetailActivity;
import com.braletra.beiji.app.activity.HomeActivity;
import com.braletra.beiji.app.activity.SearchGoodsActivity;
import com.braletra.beiji.app.activity.SpecialActivity;
import com.braletra.beiji.app.activity.WelcomeActivity;
import com.braletra.beiji.util.SystemBarTintManager;
import com.braletra.beiji.app.fragment.GoodsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Jobs 2, 7, 8, 9, 28, 29: the guide, the promotion page, the market tab, search, time sync, WeChat. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

	/** Job 2: on a first start the splash opens the guide; its last page's button goes home. */
	@Test
	public void guideStartButtonGoesHome() {
		Screens.backend();
		// Starting from the launcher intent follows whatever activity the manifest marks as the
		// entry point, so the splash is never named here.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = Screens.start(Screens.activityClass(launcher), launcher);
		// The splash starts the guide later rather than at once, so the test waits until some
		// activity has been started.
		Screens.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
		WelcomeActivity guide = Screens.next(splash);
		ViewPager pager = guide.findViewById(R.id.viewPager);
		assertEquals(4, pager.getAdapter().getCount());
		// Pages count from 0, so 3 is the last of the 4, the page that holds the start button.
		pager.setCurrentItem(3);
		// Lets the page change settle before the button is tapped.
		Screens.run(100);
		guide.findViewById(R.id.startHome).performClick();
		assertEquals(HomeActivity.class, Screens.activityClass(shadowOf(guide).getNextStartedActivity()));
		// The guide finishes itself, so Back from home does not return to it.
		assertTrue(guide.isFinishing());
	}

	/** The splash's tint helper on a screen with a translucent status bar: the tint is shown. */
	@Test
	public void splashTintShowsUnderATranslucentStatusBar() {
		Activity screen = Robolectric.buildActivity(Activity.class).create().get();
		// The translucent flag goes on before the manager is built; this is the order the test
		// covers.
		screen.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		new SystemBarTintManager(screen).setTintAlpha(0.5f);
		ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
		// The check takes the decor's last child as the tint view the manager added.
		assertEquals(View.VISIBLE, decor.getChildAt(decor.getChildCount() - 1).getVisibility());
	}

	/** Job 7: a promotion icon on home opens its page: goods, categories, a category tap, a search. */
	@Test
	public void promotionPageFiltersAndSearches() {
		HomeActivity home = home();
		home.findViewById(R.id.tab_icon1).performClick();
		SpecialActivity page = Screens.next(home);
		GridView grid = page.findViewById(R.id.goodsGrid);
		ListView categories = page.findViewById(R.id.categoryList);
		// Both lists fill from the server, so the test waits for 3 goods and 2 categories
		// together.
		assertTrue(Screens.until(() -> grid.getAdapter().getCount() == 3 && categories.getAdapter().getCount() == 2));
		categories.performItemClick(null, 1, categories.getAdapter().getItemId(1));
		assertEquals("水果", ((TextView) page.findViewById(R.id.titleText)).getText().toString());
		// The category tap reloads the grid; waiting again keeps the search below from racing that
		// load.
		assertTrue(Screens.until(() -> grid.getAdapter().getCount() == 3));
		// The search input is reached through the toggle, so the toggle is tapped first.
		page.findViewById(R.id.searchToggle).performClick();
		AutoCompleteTextView input = page.findViewById(R.id.searchInput);
		input.setText("车厘子");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		GridView results = page.findViewById(R.id.searchGrid);
		// Results go to their own grid, which is shown only once the search has answered.
		assertTrue(Screens.until(() -> results.getVisibility() == View.VISIBLE));
		assertEquals(1, results.getAdapter().getCount());
		assertEquals("车厘子", ((TextView) page.findViewById(R.id.titleText)).getText().toString());
	}

	/** Job 8: the market tab lists the merchant's categories and its goods under them. */
	@Test
	public void marketTabShowsGoodsByCategory() {
		HomeActivity home = home();
		home.findViewById(R.id.radio_button1).performClick();
		// Looking only inside child 1 keeps the lookups off the same ids in the other child's
		// view.
		View market = ((ViewGroup) home.findViewById(R.id.contentLayout)).getChildAt(1);
		ListView left = market.findViewById(R.id.left);
		ListView goods = market.findViewById(R.id.slhl_view);
		assertTrue(Screens.until(() -> left.getAdapter().getCount() == 4));
		assertEquals("一小时送达", ((TextView) market.findViewById(R.id.category_title)).getText().toString());
		assertEquals("水果", ((TextView) left.getAdapter().getView(0, null, left).findViewById(R.id.item_title)).getText());
		// Header rows are not goods, so they are left out of the count of 8.
		assertEquals(8, goods.getCount() - goods.getHeaderViewsCount());
		left.performItemClick(null, 2, 2);
		Screens.run(100);
		// The tapped category shows its check mark.
		assertEquals(View.VISIBLE, left.getAdapter().getView(2, null, left).findViewById(R.id.item_checkbox).getVisibility());
		left.performItemClick(null, 0, 0); // a second category, then scrolling: the pinned header is reused
		Screens.run(100);
		goods.scrollListBy(goods.getHeight());
		goods.scrollListBy(goods.getHeight());
		assertEquals(View.VISIBLE, left.getAdapter().getView(1, null, left).findViewById(R.id.item_checkbox).getVisibility()); // 蔬菜, pinned
	}

	/** The market tab's view taken down and made again (a host's detach and attach) leaves one receiver. */
	@Test
	public void marketTabViewMadeAgainListensOnce() {
		HomeActivity home = home();
		FragmentManager fm = home.getSupportFragmentManager();
		Bundle at = new Bundle();
		at.putInt("market", 1); // the second fragment that the shell added
		Fragment market = fm.getFragment(at, "market");
		assertEquals(GoodsFragment.class, market.getClass());
		// Counted before the detach and attach, so only the change is checked. A view made again
		// must give up its old receiver when it registers a new one.
		long before = Screens.receivers("market_refresh");
		// Detach then attach takes the fragment's view down and makes it again while the fragment
		// itself stays.
		fm.beginTransaction().detach(market).commit();
		fm.beginTransaction().attach(market).commit();
		Screens.run(1000); // the screen's answers land too, so that no like request waits on them later
		assertEquals(before, Screens.receivers("market_refresh"));
	}

	/** Job 9: home's search icon, a search, one with no match, and a history chip searching again. */
	@Test
	public void searchGoodsKeepsHistory() {
		HomeActivity home = home();
		home.findViewById(R.id.iga_more).performClick();
		SearchGoodsActivity search = Screens.next(home);
		AutoCompleteTextView input = search.findViewById(R.id.search_goods_input);
		ListView results = search.findViewById(R.id.search_result_list);
		input.setText("苹果");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(Screens.until(() -> results.getAdapter().getCount() == 1));
		input.setText("榴莲");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TextView empty = search.findViewById(R.id.search_empty_text);
		assertTrue(Screens.until(() -> results.getAdapter().getCount() == 0));
		assertEquals("暂时没搜到”榴莲“的相关商品", empty.getText().toString());
		CustomListView history = search.findViewById(R.id.search_history_list);
		// Both searches are kept, the one with no match too, and chip 0 is the first search.
		assertEquals(2, history.getChildCount());
		// A chip fills the input and runs its search again.
		history.getChildAt(0).performClick();
		assertEquals("苹果", input.getText().toString());
		assertTrue(Screens.until(() -> results.getAdapter().getCount() == 1));
	}

	/** Job 28: the server time synced in the background drives a goods page's flash-sale countdown. */
	@Test
	public void serverTimeDrivesTheCountdown() {
		Screens.backend();
		DetailActivity detail = Screens.start(DetailActivity.class, new Intent().putExtra("id", 1002L));
		TextView countdown = detail.findViewById(R.id.big_price);
		// Waits until the text has the days-to-seconds shape.
		assertTrue(Screens.until(() -> countdown.getText().toString().matches("剩\\d+天.*秒")));
		String first = countdown.getText().toString();
		// A later, different text shows the countdown ticks rather than being drawn once.
		assertTrue(Screens.until(() -> !countdown.getText().toString().equals(first)));
	}

	/** Job 29: WeChat's app-register broadcast reaches AppRegister, which asks the real SDK to register. */
	@Test
	public void weChatRegisterBroadcastReachesTheSdk() {
		Screens.backend();
		// The action string is WeChat's own, sent the way WeChat sends it.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		Screens.run(100);
		// WeChat is not installed, so the SDK refuses at its signature check.
		assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
				.anyMatch(log -> log.msg.equals("register app failed for wechat app signature check failed")));
	}

	private static HomeActivity home() {
		Screens.backend();
		BeiJiApp.goodsLoaded = false; // a fresh process: the market's goods not loaded yet
		HomeActivity home = Screens.start(HomeActivity.class, new Intent());
		// A non-empty first tab label shows home's data has come in, and callers rely on that
		// before they tap.
		assertTrue(Screens.until(() -> ((TextView) home.findViewById(R.id.tab_text1)).getText().length() > 0));
		return home;
	}
}
