/*
 * Stand-in for AndEngine's TexturePackTextureRegion: a region of a texture pack, with the id and
 * source name the pack's XML gives it.
 */
package org.andengine.util.texturepack;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackTextureRegion extends TextureRegion {

	private final int mID;

	public TexturePackTextureRegion(final ITexture pTexture, final int pID, final String pSource, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight) {
		super(pTexture, pSource, pTextureX, pTextureY, pWidth, pHeight);
		this.mID = pID;
	}

	public int getID() { return this.mID; }
}
