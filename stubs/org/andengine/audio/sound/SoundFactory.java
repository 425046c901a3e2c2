/*
 * Stand-in for AndEngine's SoundFactory: makes a Sound from a file in the assets, under a base
 * path set beforehand. A missing file throws IOException.
 */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		final String path = sAssetBasePath + pAssetPath;
		pContext.getAssets().openFd(path).close();
		return new Sound(path);
	}
}
