/*
 * Stand-in for AndEngine's Debug: writes to Android's log under the tag "AndEngine".
 */
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	public static void d(final String pMessage) {
		Log.d("AndEngine", pMessage);
	}

	public static void e(final Throwable pThrowable) {
		Log.e("AndEngine", "", pThrowable);
	}
}
