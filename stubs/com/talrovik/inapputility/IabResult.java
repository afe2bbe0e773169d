/*
 * Stand-in for the billing helper's result: a store response code, OK meaning success.
 */
package com.talrovik.inapputility;

public class IabResult {

	private final int mResponse;

	public IabResult(int response) {
		mResponse = response;
	}

	public int getResponse() {
		return mResponse;
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}
