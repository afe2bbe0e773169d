/*
 * Stand-in for the billing helper's inventory of owned items: with no store, nothing is owned.
 */
package com.talrovik.inapputility;

public class Inventory {

	public Purchase getPurchase(String sku) {
		return null;
	}
}
