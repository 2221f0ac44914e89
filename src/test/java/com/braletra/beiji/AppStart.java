package com.braletra.beiji;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.stubserver.StubBackend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as a phone runs it (README: Start): the backend stand-in, then the launcher from the
 * manifest, its splash timer run through to the screen it routes to. The first start reaches the
 * guide, the next one home with the server's data. Reports each screen reached and saves a
 * screenshot of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

	@Test
	public void firstStartShowsTheGuideThenHome() throws IOException, JSONException {
		// The backend has to be running before the splash, because home fills itself from the
		// server.
		Screens.backend();
		// Both starts share one test, because the first start's state decides where the second one
		// goes.
		assertEquals("WelcomeActivity", launch(1).getClass().getSimpleName());
		Activity home = launch(2);
		assertEquals("HomeActivity", home.getClass().getSimpleName());
		// The search runs inside the grid, so a view with the same id elsewhere on the screen is
		// not matched.
		TextView firstGoods = home.findViewById(R.id.gridview).findViewById(R.id.merchandise_title);
		assertEquals(firstGoods(BeiJiApp.merchantId), firstGoods.getText().toString());
	}

	/** The first goods that the server lists for the store the app attached to, as home's first tab asks. */
	private static String firstGoods(String store) throws IOException, JSONException {
		// Same query as home's first tab, so the expected name comes from the data the screen
		// shows.
		String answer = StubBackend.call(ApiUrls.goodsActivityUrl + store + "&activityId=&current=1", null);
		return new JSONObject(answer).getJSONObject("body").getJSONArray("goods").getJSONObject(0).getString("goodsName");
	}

	private static Activity launch(int start) throws IOException {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = Screens.start(Screens.activityClass(launcher), launcher);
		// peek leaves the intent in place for Screens.next to take.
		Screens.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Activity screen = Screens.next(splash);
		// Three seconds lets the screen's own requests answer before the screenshot is taken.
		Screens.run(3000);
		View root = screen.getWindow().getDecorView();
		// The decor view must already be laid out, since createBitmap refuses a width or height of
		// 0.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The target directory must exist. The start number keeps the two screenshots apart.
		File file = new File("target", "start-" + start + "-" + screen.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("start " + start + ": " + screen.getClass().getName() + " (" + file + ")");
		return screen;
	}
}
