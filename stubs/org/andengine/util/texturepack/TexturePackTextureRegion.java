/*
 * Stand-in for AndEngine's TexturePackTextureRegion: a region of a texture pack, with the id and
 * source name the pack's XML gives it.
 */
package org.andengine.util.texturepack;

import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackTextureRegion extends TextureRegion {

	private final int mID;

	public TexturePackTextureRegion(final int pID, final String pSource, final float pWidth, final float pHeight) {
		super(pSource, pWidth, pHeight);
		this.mID = pID;
	}

	public int getID() { return this.mID; }
}
