/*
 * Stand-in for AndEngine's ScreenOrientation: the orientation the activity is held in.
 */
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
