/*
 * Stand-in for the Avocarrot SDK's interstitial ad; the project only declares a field of this type.
 */
package com.avocarrot.androidsdk;

public class AvocarrotInterstitial {
}
