/*
 * Stand-in for the old AdMob SDK's AdSize (ads are not rebuilt).
 */
package com.google.ads;

public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
}
