/*
 * Stand-in for AndEngine's TextureRegion: a rectangle of a texture, named after the picture it
 * comes from. Nothing is drawn, so only its name and size are kept.
 */
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {

	protected final String mSource;
	protected final float mWidth, mHeight;

	public TextureRegion(final String pSource, final float pWidth, final float pHeight) {
		this.mSource = pSource;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() { return this.mWidth; }

	@Override
	public float getHeight() { return this.mHeight; }

	@Override
	public String toString() {
		return this.mSource;
	}
}
