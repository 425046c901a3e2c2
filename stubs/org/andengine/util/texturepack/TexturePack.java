/*
 * Stand-in for AndEngine's TexturePack: a pack's texture and its library of regions.
 */
package org.andengine.util.texturepack;

import org.andengine.opengl.texture.ITexture;

/**
 * Unlike AndEngine's TexturePack, this stub offers no getter for its texture.
 */
public class TexturePack {

	private final ITexture mTexture;
	private final TexturePackTextureRegionLibrary mTexturePackTextureRegionLibrary;

	public TexturePack(final ITexture pTexture, final TexturePackTextureRegionLibrary pTexturePackTextureRegionLibrary) {
		this.mTexture = pTexture;
		this.mTexturePackTextureRegionLibrary = pTexturePackTextureRegionLibrary;
	}

	public void loadTexture() {
		this.mTexture.load();
	}

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
		return this.mTexturePackTextureRegionLibrary;
	}
}
