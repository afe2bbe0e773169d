/*
 * Stand-in for the AdColony video ad SDK: no ad network is reached, so every zone given to
 * configure is reported to each availability listener as having no ad.
 */
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class AdColony {

	private static final List<String> sZoneIds = new ArrayList<String>();

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		sZoneIds.clear();
		for (String zoneId : zoneIds) {
			sZoneIds.add(zoneId);
		}
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
		for (String zoneId : sZoneIds) {
			listener.onAdColonyAdAvailabilityChange(false, zoneId);
		}
	}
}
