/*
 * Stand-in for the old AdMob SDK's AdRequest (ads are not rebuilt): an empty request.
 */
package com.google.ads;

public class AdRequest {
}
