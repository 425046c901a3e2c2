/*
 * Stand-in for AndEngine's TextureRegion: a rectangle of a texture, named after the picture it
 * comes from.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {

	protected final ITexture mTexture;
	protected final String mSource;
	protected final float mTextureX, mTextureY, mWidth, mHeight;

	public TextureRegion(final ITexture pTexture, final String pSource, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight) {
		this.mTexture = pTexture;
		this.mSource = pSource;
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public ITexture getTexture() { return this.mTexture; }
	public String getSource() { return this.mSource; }

	@Override
	public float getWidth() { return this.mWidth; }

	@Override
	public float getHeight() { return this.mHeight; }

	@Override
	public String toString() {
		return this.mSource;
	}
}
