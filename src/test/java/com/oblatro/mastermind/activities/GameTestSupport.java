package com.oblatro.mastermind.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.oblatro.gameframework.config.MoreGamesInterface;
import com.oblatro.gameframework.music.GameFrameworkMusicPlayer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Resets the framework's static state between tests, lets MediaPlayer decode the music as a device
 * would, and follows the activities that a screen starts.
 */
public abstract class GameTestSupport {

	@Before
	public void resetStaticState() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ReflectionHelpers.setStaticField(GameFrameworkMusicPlayer.class, "resourceReleased", true);
		ReflectionHelpers.setStaticField(MoreGamesInterface.class, "mContext", null);
	}

	/** Polls the condition, running what the main looper has, until it holds or time runs out. */
	public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}

	/** Back leaves the screen for the menu. */
	public static void pressBack(Activity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		followStartedActivity(activity, MenuScreen.class);
		assertTrue(activity.isFinishing());
	}

	/** Starts, resumes and shows the activity that the given one started last. */
	public static <T extends Activity> T followStartedActivity(Activity from, Class<T> expected) {
		Intent started = shadowOf(from).getNextStartedActivity();
		if (started == null || !expected.getName().equals(started.getComponent().getClassName())) {
			throw new AssertionError(expected.getSimpleName() + " was not started, but " + started);
		}
		return Robolectric.buildActivity(expected, started).setup().get();
	}
}
