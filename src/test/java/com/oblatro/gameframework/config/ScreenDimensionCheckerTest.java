/*
 * Checks ScreenDimensionChecker against Robolectric displays set by qualifiers, at density 1, so
 * dp equal pixels. checkedActivity sets up an activity and calls check, which every other call
 * here needs first.
 */
package com.oblatro.gameframework.config;

import android.app.Activity;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScreenDimensionCheckerTest {

	private static Activity checkedActivity() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ScreenDimensionChecker.check(activity);
		return activity;
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp")
	public void standardDisplayMatchesWithUnitScale() {
		Activity activity = checkedActivity();
		assertEquals(ScreenDimensionChecker.STANDARD_SCREEN_SIZE.DIMEN_320x480, ScreenDimensionChecker.getMatchingStandardScreenSize());
		assertFalse(ScreenDimensionChecker.isInLandscapeMode(activity));
		// Width scale 320 / 320 / 1 = 1; height scale 480 / 480 / 2 = 0.5.
		assertEquals(1f, ScreenDimensionChecker.getScaleFactorForCurrentDevice(Boolean.TRUE, 1, Boolean.FALSE), 0f);
		assertEquals(0.5f, ScreenDimensionChecker.getScaleFactorForCurrentDevice(Boolean.FALSE, 2, Boolean.FALSE), 0f);
		// Landscape width is the long side, 480, and landscape height is the short side, 320.
		assertEquals(480, ScreenDimensionChecker.getDeviceScreenWidth(Boolean.TRUE));
		assertEquals(320, ScreenDimensionChecker.getDeviceScreenHeight(Boolean.TRUE));
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp-land")
	public void landscapeDisplayMatchesByShortAndLongSide() {
		Activity activity = checkedActivity();
		assertTrue(ScreenDimensionChecker.isInLandscapeMode(activity));
		// The size is found even with the sides swapped, because the match compares short and long
		// sides, not width and height.
		assertEquals(ScreenDimensionChecker.STANDARD_SCREEN_SIZE.DIMEN_480x800, ScreenDimensionChecker.getMatchingStandardScreenSize());
		// In landscape the width is 800 pixels, so the scale is 800 / 320 / 1 = 2.5.
		assertEquals(2.5f, ScreenDimensionChecker.getScaleFactorForCurrentDevice(Boolean.TRUE, 1, Boolean.FALSE), 0f);
	}

	@Test
	public void otherDisplayHasNoStandardSizeAndTheReportedFlagLasts() {
		checkedActivity();
		assertNull(ScreenDimensionChecker.getMatchingStandardScreenSize());
		String report = ScreenDimensionChecker.getMailBodyToReport();
		assertTrue(report, report.contains("320x470") && report.contains("Android: "));
		assertFalse(ScreenDimensionChecker.isUnsupportedConfigReported());
		ScreenDimensionChecker.setUnsupportedConfigReported();
		checkedActivity();
		// The flag is read from SharedPreferences, so it still holds after check runs again with a
		// new activity.
		assertTrue(ScreenDimensionChecker.isUnsupportedConfigReported());
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp")
	public void levelGridAndLayoutSizesFollowTheScreen() {
		checkedActivity();
		// 320 - 2 x 20 padding = 280 wide, 3 columns of 72; 480 - 40 = 440 high, 6 rows of 68
		assertEquals(3, GameFrameworkPortingConfig.getMaxColumnsPerPage(false));
		assertEquals(6, GameFrameworkPortingConfig.getMaxRowsPerPage(false));
		LinearLayout.LayoutParams level = GameFrameworkPortingConfig.getLayoutParamForLevelButton(false);
		assertEquals(62, level.width);
		// In integer division (280 - 186) / 4 is 23.
		assertEquals((280 - 3 * 62) / 4, level.leftMargin);
		assertEquals(100, GameFrameworkPortingConfig.getLayoutParamForMoreGamesButton(false).width);
	}

	@Test
	public void bannerSizeForEachStandardScreen() {
		Activity activity = checkedActivity();
		// One expected banner size per enum entry, in declaration order: the three smallest sizes
		// give 0, the next four give 1 and 800x1280 gives 2.
		int[] expected = { 0, 0, 0, 1, 1, 1, 1, 2 };
		ScreenDimensionChecker.STANDARD_SCREEN_SIZE[] sizes = ScreenDimensionChecker.STANDARD_SCREEN_SIZE.values();
		for (int i = 0; i < sizes.length; i++) {
			assertEquals(sizes[i].name(), expected[i], PortingConfigForAds.getBannerSizeForCurrentScreen(sizes[i], activity));
		}
	}
}
