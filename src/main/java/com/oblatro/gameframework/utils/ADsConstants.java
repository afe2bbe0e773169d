/*
 * Holds the ad network and Flurry identifiers used across the framework, plus two mutable static
 * fields; FlurryManager reads FLURRY_TRACKING_CODE when it opens a session.
 */
package com.oblatro.gameframework.utils;

public class ADsConstants {

	public static final String AVOCARROT_API_KEY = "YOUR_AVOCARROT_API_KEY";
	public static final String AVOCARROT_PLACEMENT_ID = "YOUR_AVOCARROT_PLACEMENT_ID";

	public static final String ADCOLONY_APP_ID = "YOUR_ADCOLONY_APP_ID";
	public static final String ADCOLONY_ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";

	/**
	 * Unlike the keys above, these, FLURRY_TRACKING_CODE and the two fields below are not final,
	 * so code can assign them at runtime.
	 */
	public static String START_APP_APP_ID = "YOUR_START_APP_APP_ID";
	public static String START_APP_DEV_ID = "YOUR_START_APP_DEV_ID";

	public static String FLURRY_TRACKING_CODE = "YOUR_FLURRY_TRACKING_CODE";

	public static int AD_COUNTER = 0;
	public static Boolean isAvocarrot = false;

}
