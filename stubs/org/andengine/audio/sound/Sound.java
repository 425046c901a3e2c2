/*
 * Stand-in for AndEngine's Sound: a short sound effect. No sound device is used; it keeps what is
 * done with it: how often it was played, its volume, looping and whether it was released.
 */
package org.andengine.audio.sound;

public class Sound {

	private final String mAssetPath;
	private int mPlayCount;
	private float mVolume = 1;
	private boolean mLooping;
	private boolean mReleased;

	Sound(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public String getAssetPath() { return this.mAssetPath; }
	public int getPlayCount() { return this.mPlayCount; }
	public float getVolume() { return this.mVolume; }
	public boolean isLooping() { return this.mLooping; }
	public boolean isReleased() { return this.mReleased; }

	public void play() {
		if (this.mReleased) {
			throw new IllegalStateException("Sound already released: " + this.mAssetPath);
		}
		this.mPlayCount++;
	}

	public void setVolume(final float pVolume) { this.mVolume = pVolume; }
	public void setLooping(final boolean pLooping) { this.mLooping = pLooping; }
	public void release() { this.mReleased = true; }
}
