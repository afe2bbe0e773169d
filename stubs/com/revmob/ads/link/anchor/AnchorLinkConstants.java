/*
 * Stand-in for the RevMob ad SDK's anchor link flags, copied into each anchor record.
 */
package com.revmob.ads.link.anchor;

public final class AnchorLinkConstants {
	public static boolean adHidden;
	public static boolean fromCache;
}
