/*
 * Stand-in for AndEngine's AnimatedSprite: a sprite that steps through the tiles of its region,
 * one every given number of milliseconds, in a loop or once.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	private final int mTileCount;
	private int mCurrentTileIndex;
	private long mFrameDuration;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private long mAnimationMilliseconds;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() { return this.mCurrentTileIndex; }

	public void animate(final long pFrameDurationEach) {
		this.animate(pFrameDurationEach, true);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		this.mFrameDuration = pFrameDurationEach;
		this.mLoop = pLoop;
		this.mAnimationMilliseconds = 0;
		this.mCurrentTileIndex = 0;
		this.mAnimationRunning = true;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (this.mAnimationRunning) {
			// Whole milliseconds are added per update, so an update of 1/60 s (16.67 ms) counts 16
			// ms and sixty of them 960 ms; AndEngine counts elapsed time in nanoseconds.
			this.mAnimationMilliseconds += (long) (pSecondsElapsed * 1000);
			final long frame = this.mAnimationMilliseconds / this.mFrameDuration;
			if (!this.mLoop && frame >= this.mTileCount) {
				this.mCurrentTileIndex = this.mTileCount - 1;
				this.mAnimationRunning = false;
			} else {
				this.mCurrentTileIndex = (int) (frame % this.mTileCount);
			}
		}
	}
}
