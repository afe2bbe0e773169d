/*
 * Stand-in for the RevMob ad SDK's anchor link record; updateWithData keeps the latest one.
 */
package com.revmob.ads.link.anchor;

public final class AnchorLinkData {

	public static AnchorLinkData latest;

	public final String bundle;
	public final String link;
	public final boolean preferPlay;
	public final String description;
	public final boolean isTriggered;
	public boolean adHidden;
	public boolean fromCache;

	public AnchorLinkData(String bundle, String link, boolean preferPlay, String description, boolean isTriggered) {
		this.bundle = bundle;
		this.link = link;
		this.preferPlay = preferPlay;
		this.description = description;
		this.isTriggered = isTriggered;
	}

	public static void updateWithData(AnchorLinkData data) {
		latest = data;
	}
}
