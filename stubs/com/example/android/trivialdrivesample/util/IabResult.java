/*
 * Stand-in for the in-app billing sample's IabResult: a response code (0 is success) and message.
 */
package com.example.android.trivialdrivesample.util;

public class IabResult {

	private final int mResponse;
	private final String mMessage;

	public IabResult(final int pResponse, final String pMessage) {
		this.mResponse = pResponse;
		this.mMessage = pMessage;
	}

	public int getResponse() { return this.mResponse; }
	public String getMessage() { return this.mMessage; }
	public boolean isSuccess() { return this.mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK; }
	public boolean isFailure() { return !this.isSuccess(); }

	@Override
	public String toString() {
		return "IabResult: " + this.mMessage + " (response: " + this.mResponse + ")";
	}
}
