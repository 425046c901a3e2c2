/*
 * Stand-in for the old AdMob SDK's AdView (ads are not rebuilt): an empty view that keeps its
 * size, unit id and the request it is asked to load.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	private final AdSize mAdSize;
	private final String mAdUnitId;
	private AdRequest mAdRequest;

	public AdView(final Activity pActivity, final AdSize pAdSize, final String pAdUnitId) {
		super(pActivity);
		this.mAdSize = pAdSize;
		this.mAdUnitId = pAdUnitId;
	}

	public void loadAd(final AdRequest pAdRequest) { this.mAdRequest = pAdRequest; }
	public AdRequest getAdRequest() { return this.mAdRequest; }
}
