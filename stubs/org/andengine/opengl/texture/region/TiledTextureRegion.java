/*
 * Stand-in for AndEngine's TiledTextureRegion: a region cut into columns x rows equal tiles.
 */
package org.andengine.opengl.texture.region;

/**
 * Tile width and height here are the whole region divided evenly, whereas AndEngine keeps one
 * region per tile.
 */
public class TiledTextureRegion implements ITiledTextureRegion {

	private final TextureRegion mRegion;
	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(final TextureRegion pRegion, final int pTileColumns, final int pTileRows) {
		this.mRegion = pRegion;
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	@Override
	public float getWidth() { return this.mRegion.getWidth() / this.mTileColumns; }

	@Override
	public float getHeight() { return this.mRegion.getHeight() / this.mTileRows; }

	@Override
	public int getTileCount() { return this.mTileColumns * this.mTileRows; }

	@Override
	public String toString() {
		return this.mRegion + " [" + this.mTileColumns + "x" + this.mTileRows + "]";
	}
}
