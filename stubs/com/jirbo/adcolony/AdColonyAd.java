/*
 * Stand-in for the AdColony SDK's ad handle; the stand-in SDK never creates one.
 */
package com.jirbo.adcolony;

public class AdColonyAd {
}
