/*
 * Stand-in for the RevMob ad SDK's listener of ad events; the project only hands it on.
 */
package com.revmob;

public interface RevMobAdsListener {
}
