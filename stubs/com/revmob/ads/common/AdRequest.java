/*
 * Stand-in for the RevMob ad SDK's ad request; the project only hands it on.
 */
package com.revmob.ads.common;

public class AdRequest {
}
