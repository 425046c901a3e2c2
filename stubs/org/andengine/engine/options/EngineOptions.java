/*
 * Stand-in for AndEngine's EngineOptions: the camera, the orientation, and whether the engine
 * offers sound and music.
 */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {

	public static class AudioOptions {
		public boolean mNeedsSound;
		public boolean mNeedsMusic;

		public AudioOptions setNeedsSound(final boolean pNeedsSound) {
			this.mNeedsSound = pNeedsSound;
			return this;
		}

		public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
			this.mNeedsMusic = pNeedsMusic;
			return this;
		}
	}

	/** Dithering only affects drawing; nothing is drawn here. */
	public static class RenderOptions {
		public RenderOptions setDithering(final boolean pDithering) {
			return this;
		}
	}

	private final ScreenOrientation mScreenOrientation;
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();

	/**
	 * The fullscreen flag and resolution policy are dropped here; AndEngine's EngineOptions keeps
	 * both.
	 */
	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mScreenOrientation = pScreenOrientation;
		this.mCamera = pCamera;
	}

	public ScreenOrientation getScreenOrientation() { return this.mScreenOrientation; }
	public Camera getCamera() { return this.mCamera; }
	public AudioOptions getAudioOptions() { return this.mAudioOptions; }
	public RenderOptions getRenderOptions() { return this.mRenderOptions; }
}
