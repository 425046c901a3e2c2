/*
 * Stand-in for the in-app billing sample's IabHelper (billing is not rebuilt). There is no store
 * here, so the app is never paid: setup succeeds, and every purchase flow ends at once in a
 * failure result ("Billing service unavailable on device").
 */
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(final Context pContext, final String pBase64PublicKey) {
	}

	public void startSetup(final OnIabSetupFinishedListener pListener) {
		pListener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void launchPurchaseFlow(final Activity pActivity, final String pSku, final int pRequestCode, final OnIabPurchaseFinishedListener pListener, final String pExtraData) {
		pListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."), null);
	}

	public void consumeAsync(final Purchase pPurchase, final OnConsumeFinishedListener pListener) {
		pListener.onConsumeFinished(pPurchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + pPurchase.getSku()));
	}

	/** Every purchase flow has already ended, so no activity result belongs to one. */
	public boolean handleActivityResult(final int pRequestCode, final int pResultCode, final Intent pData) {
		return false;
	}

	public void dispose() {
	}
}
