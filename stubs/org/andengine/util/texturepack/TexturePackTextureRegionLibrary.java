/*
 * Stand-in for AndEngine's TexturePackTextureRegionLibrary: a pack's regions by id; get with
 * columns and rows cuts a region into equal tiles.
 */
package org.andengine.util.texturepack;

import android.util.SparseArray;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class TexturePackTextureRegionLibrary {

	private final SparseArray<TexturePackTextureRegion> mRegions = new SparseArray<TexturePackTextureRegion>();

	void put(final TexturePackTextureRegion pRegion) {
		this.mRegions.put(pRegion.getID(), pRegion);
	}

	public TexturePackTextureRegion get(final int pID) {
		return this.mRegions.get(pID);
	}

	public TiledTextureRegion get(final int pID, final int pTileColumns, final int pTileRows) {
		return new TiledTextureRegion(this.mRegions.get(pID), pTileColumns, pTileRows);
	}
}
