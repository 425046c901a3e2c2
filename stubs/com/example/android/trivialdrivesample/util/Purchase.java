/*
 * Stand-in for the in-app billing sample's Purchase: the product bought.
 */
package com.example.android.trivialdrivesample.util;

public class Purchase {

	private final String mSku;

	public Purchase(final String pSku) {
		this.mSku = pSku;
	}

	public String getSku() { return this.mSku; }
}
