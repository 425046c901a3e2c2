/*
 * Stand-in for BugSense crash reporting (not rebuilt): keeps the API key and the extra data that
 * reports would carry.
 */
package com.bugsense.trace;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class BugSenseHandler {

	private static String sApiKey;
	private static final Map<String, String> CRASH_EXTRA_DATA = new HashMap<String, String>();

	public static void initAndStartSession(final Context pContext, final String pApiKey) {
		sApiKey = pApiKey;
	}

	public static void addCrashExtraData(final String pKey, final String pValue) {
		CRASH_EXTRA_DATA.put(pKey, pValue);
	}

	public static Map<String, String> getCrashExtraData() { return CRASH_EXTRA_DATA; }
}
