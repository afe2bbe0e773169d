/*
 * Stand-in for the billing helper's record of one purchase; the stand-in store never makes one.
 */
package com.talrovik.inapputility;

public class Purchase {

	private String mSku;

	public String getSku() {
		return mSku;
	}
}
