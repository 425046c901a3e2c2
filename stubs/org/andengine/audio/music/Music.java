/*
 * Stand-in for AndEngine's Music: a piece of music that plays, pauses and stops. No sound device
 * is used; it keeps whether it is playing, its volume, looping and whether it was released.
 */
package org.andengine.audio.music;

public class Music {

	private final String mAssetPath;
	private boolean mPlaying;
	private float mVolume = 1;
	private boolean mLooping;
	private boolean mReleased;

	Music(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public String getAssetPath() { return this.mAssetPath; }
	public boolean isPlaying() { return this.mPlaying; }
	public float getVolume() { return this.mVolume; }
	public boolean isLooping() { return this.mLooping; }
	public boolean isReleased() { return this.mReleased; }

	private void assertNotReleased() {
		if (this.mReleased) {
			throw new IllegalStateException("Music already released: " + this.mAssetPath);
		}
	}

	public void play() {
		this.assertNotReleased();
		this.mPlaying = true;
	}

	public void pause() {
		this.assertNotReleased();
		this.mPlaying = false;
	}

	public void stop() {
		this.assertNotReleased();
		this.mPlaying = false;
	}

	public void setVolume(final float pVolume) { this.mVolume = pVolume; }
	public void setLooping(final boolean pLooping) { this.mLooping = pLooping; }

	public void release() {
		this.mPlaying = false;
		this.mReleased = true;
	}
}
