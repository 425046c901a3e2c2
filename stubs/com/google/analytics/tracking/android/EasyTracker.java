/*
 * Stand-in for Google Analytics v2's EasyTracker (analytics is not rebuilt): one tracker, and the
 * context and activities it is given.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {

	private static final EasyTracker INSTANCE = new EasyTracker();
	private static final Tracker TRACKER = new Tracker();

	private Context mContext;
	private Activity mActivity;

	public static EasyTracker getInstance() { return INSTANCE; }
	public static Tracker getTracker() { return TRACKER; }

	public void setContext(final Context pContext) { this.mContext = pContext; }
	public void activityStart(final Activity pActivity) { this.mActivity = pActivity; }

	public void activityStop(final Activity pActivity) {
		if (this.mActivity == pActivity) {
			this.mActivity = null;
		}
	}
}
