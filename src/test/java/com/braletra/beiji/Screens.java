package com.braletra.beiji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.braletra.beiji.stubserver.StubBackend;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * For the job tests: the host's part. Starts the backend stand-in, starts screens the way the
 * system would, and runs the paused main looper while the app's worker threads (Volley, xUtils,
 * timers, the stand-ins) answer.
 */
public final class Screens {

	private Screens() {
	}

	public static void backend() {
		try {
			StubBackend.ensureStarted();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until the condition holds, for 15 s at most; returns the condition. */
	public static boolean until(BooleanSupplier condition) {
		// The limit is wall-clock time, because the worker threads run in real time while the
		// looper is paused.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return true;
			if (System.currentTimeMillis() > end)
				return false;
			// The sleep gives worker threads time to post their answers before the next idle.
			pause(20);
		}
	}

	/** Runs the main looper for the given time, letting worker threads answer meanwhile. */
	public static void run(long millis) {
		long end = System.currentTimeMillis() + millis;
		// do-while idles at least once, even for 0 ms. The idle after the loop handles what was
		// posted during the last sleep.
		do {
			shadowOf(Looper.getMainLooper()).idle();
			pause(20);
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the screen that the given one asked for last, as the system would. */
	public static <T extends Activity> T next(Activity from) {
		// getNextStartedActivity removes the intent it returns, so a second call gets the start
		// after it, or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null)
			throw new AssertionError("no screen was started from " + from.getClass().getSimpleName());
		return start(Screens.<T>activityClass(intent), intent);
	}

	/** The activity class that the intent names, resolved as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> Class<T> activityClass(Intent intent) {
		try {
			// The intent must name a component; an intent without one cannot be resolved here.
			return (Class<T>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The text that the activity's view of this id shows. */
	public static String text(Activity activity, int id) {
		return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
	}

	/** How many receivers the app has registered for the action. */
	public static long receivers(String action) {
		return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.filter(w -> w.intentFilter.hasAction(action)).count();
	}

	private static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Restoring the interrupt flag lets the caller still see the interrupt.
			Thread.currentThread().interrupt();
		}
	}
}
