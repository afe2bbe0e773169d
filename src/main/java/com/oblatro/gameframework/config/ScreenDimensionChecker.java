package com.oblatro.gameframework.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Reads the device's display and compares it with the standard screen sizes that the game's
 * graphics are made for; gives the scale factors, screen sizes and report mails built on it.
 */
public final class ScreenDimensionChecker {

	/**
	 * Standard screen sizes in pixels, short side x long side.
	 */
	public enum STANDARD_SCREEN_SIZE {
		DIMEN_320x480(320, 480),
		DIMEN_480x800(480, 800),
		DIMEN_480x854(480, 854),
		DIMEN_600x1024(600, 1024),
		DIMEN_720x1280(720, 1280),
		DIMEN_736x1280(736, 1280),
		DIMEN_800x1205(800, 1205),
		DIMEN_800x1280(800, 1280);

		final int shortSide;
		final int longSide;

		STANDARD_SCREEN_SIZE(int shortSide, int longSide) {
			this.shortSide = shortSide;
			this.longSide = longSide;
		}
	}

	// The scale factors are 1 on a 320x480 portrait screen
	private static final float BASE_WIDTH = 320f;
	private static final float BASE_HEIGHT = 480f;

	private static final String SHARED_PREF_NAME = "screen_dimension_checker";
	private static final String SHARED_PREF_KEY_UNSUPPORTED_CONFIG_REPORTED = "unsupported_config_reported";

	private static final String[] MAIL_RECIPIENTS = { "support@gamestudio.example" };

	private static Context mContext;
	private static int mWidthPixels;
	private static int mHeightPixels;
	private static float mDensity;
	private static int mDensityDpi;

	/**
	 * Reads the display of the activity; call it before any other method of this class.
	 */
	public static void check(final Activity activity) {
		mContext = activity.getApplicationContext();
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		mWidthPixels = metrics.widthPixels;
		mHeightPixels = metrics.heightPixels;
		mDensity = metrics.density;
		mDensityDpi = metrics.densityDpi;
	}

	/**
	 * @return the standard screen size of the device's pixel size, or null when it has none.
	 */
	public static STANDARD_SCREEN_SIZE getMatchingStandardScreenSize() {
		int shortSide = Math.min(mWidthPixels, mHeightPixels);
		int longSide = Math.max(mWidthPixels, mHeightPixels);
		for (STANDARD_SCREEN_SIZE screenSize : STANDARD_SCREEN_SIZE.values()) {
			if (screenSize.shortSide == shortSide && screenSize.longSide == longSide) {
				return screenSize;
			}
		}
		return null;
	}

	public static boolean isUnsupportedConfigReported() {
		return getPreferences().getBoolean(SHARED_PREF_KEY_UNSUPPORTED_CONFIG_REPORTED, false);
	}

	public static void setUnsupportedConfigReported() {
		getPreferences().edit().putBoolean(SHARED_PREF_KEY_UNSUPPORTED_CONFIG_REPORTED, true).commit();
	}

	private static SharedPreferences getPreferences() {
		return mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
	}

	public static String[] getMailRecepients() {
		return MAIL_RECIPIENTS;
	}

	public static String getMailTitleToReport() {
		return "Unsupported screen configuration report";
	}

	public static String getMailBodyToReport() {
		return "Screen: " + mWidthPixels + "x" + mHeightPixels + " pixels\n"
				+ "Density: " + mDensity + " (" + mDensityDpi + " dpi)\n"
				+ "Model: " + Build.MANUFACTURER + " " + Build.MODEL + "\n"
				+ "Android: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
	}

	public static String getFeedbackMailTitleToReport() {
		return "Feedback";
	}

	public static boolean isInLandscapeMode(final Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * @return the screen width in pixels for the orientation asked.
	 */
	public static int getDeviceScreenWidth(final Boolean isForLandscape) {
		return isForLandscape ? Math.max(mWidthPixels, mHeightPixels) : Math.min(mWidthPixels, mHeightPixels);
	}

	/**
	 * @return the screen height in pixels for the orientation asked.
	 */
	public static int getDeviceScreenHeight(final Boolean isForLandscape) {
		return isForLandscape ? Math.min(mWidthPixels, mHeightPixels) : Math.max(mWidthPixels, mHeightPixels);
	}

	/**
	 * Scale of a graphic made for a 320x480 portrait screen: the screen's width (or height) over
	 * the base one, divided by divisor.
	 * 
	 * @param isForWidth
	 *            TRUE to scale by the width, FALSE by the height
	 * @param divisor
	 *            1 in portrait, 2 in landscape
	 * @param isUnused
	 *            changes nothing
	 */
	public static float getScaleFactorForCurrentDevice(final Boolean isForWidth, final int divisor, final Boolean isUnused) {
		float scale = isForWidth ? mWidthPixels / BASE_WIDTH : mHeightPixels / BASE_HEIGHT;
		return scale / divisor;
	}
}
