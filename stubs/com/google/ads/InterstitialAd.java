/*
 * Stand-in for the old AdMob SDK's InterstitialAd (ads are not rebuilt). FaceTris only declares
 * a field of this type.
 */
package com.google.ads;

public class InterstitialAd {
}
