/*
 * Follows the app from its launcher entry through the menu to each screen the menu opens, drawing
 * each screen to a PNG. Every step goes through followStartedActivity, which fails when the
 * expected screen was not started.
 */
package com.oblatro.mastermind.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the game as the launcher would and saves a screenshot of each screen under target/.
 * Not part of the default test run: mvn -B test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h480dp")
public class GameStart extends GameTestSupport {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Finds this package's launcher activity the way a launcher would, taking the first match.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		Activity splash = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
		save(splash, "splash");
		// Runs main-looper tasks due within five seconds, so a start that the splash posts with a
		// delay can take place.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		MenuScreen menu = followStartedActivity(splash, MenuScreen.class);
		save(menu, "menu");
		int[] buttons = { com.talrovik.decodeletters.R.id.btn_menu_play, com.talrovik.decodeletters.R.id.btn_menu_help,
				com.talrovik.decodeletters.R.id.btn_menu_credits_or_aboutus };
		Class<?>[] screens = { Mastermind.class, HelpScreen.class, CreditsAndAboutUsScreen.class };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			Activity screen = followStartedActivity(menu, screens[i].asSubclass(Activity.class));
			save(screen, screens[i].getSimpleName());
			// Each button is clicked on a newly set-up menu, not on the one that already started a
			// screen.
			menu = Robolectric.buildActivity(MenuScreen.class).setup().get();
		}
		System.out.println("Screenshots saved as target/screen-*.png");
	}

	private static void save(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		// The bitmap has the size of the laid-out decor view; in native graphics mode the draw
		// call below paints real pixels.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
			// PNG is lossless, so the quality of 100 has no effect; the target/ directory must
			// already exist, and a Maven build creates it.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
