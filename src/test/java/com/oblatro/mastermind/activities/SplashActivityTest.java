/*
 * Robolectric tests of the launch screen. They check that the manifest gives this package exactly
 * one launcher activity, the splash, with App as the application class, and that the splash starts
 * the menu after five seconds of looper time unless back closes it first. They also check that its
 * analytics calls run in order across start and stop, and that the ad availability callback writes
 * its static flag.
 */
package com.oblatro.mastermind.activities;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends GameTestSupport {

	@Test
	public void launcherIsSplashWhichOpensMenuAfterFiveSeconds() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The query is limited to this package, so exactly one launcher activity must match.
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
		assertEquals(1, found.size());
		assertEquals(SplashActivity.class.getName(), found.get(0).activityInfo.name);
		assertTrue(RuntimeEnvironment.getApplication() instanceof App);

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Looper time, not wall time, drives the delay: at 4.9 s nothing has started, and after
		// another 0.2 s (5.1 s in all) the menu has.
		ShadowLooper.idleMainLooper(4900, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
		ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
		followStartedActivity(splash, MenuScreen.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backDuringSplashClosesItWithoutMenu() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(splash.isFinishing());
		// Six seconds of looper time pass the five-second mark, so the delayed menu start must not
		// happen once back has finished the splash.
		ShadowLooper.idleMainLooper(Duration.ofSeconds(6).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void flurrySessionAndTimedEventWrapStartAndStop() {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		// Pause and stop end the session; the FlurryAgent log lines are read in call order, so the
		// expected list fixes the order of calls from start to stop.
		controller.pause().stop();
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
			calls.add(item.msg);
		}
		assertEquals(List.of("onStartSession YOUR_FLURRY_TRACKING_CODE", "onPageView", "logEvent SplashActivity timed",
				"onEndSession", "endTimedEvent SplashActivity"), calls);
	}

	@Test
	public void adColonyAvailabilityLandsInTheFlag() {
		// The flag is set to true first, so the test proves that setup writes it; the ad SDK
		// reports no ad for each configured zone, so the flag ends false.
		SplashActivity.isAdcolonyAvail = true;
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertFalse(SplashActivity.isAdcolonyAvail);
	}
}
