/*
 * Stand-in for AndEngine's Sprite: a shape the size of its texture region.
 */
package org.andengine.entity.sprite;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Shape {

	protected final ITextureRegion mTextureRegion;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
		this.mTextureRegion = pTextureRegion;
	}

	public ITextureRegion getTextureRegion() { return this.mTextureRegion; }

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + " " + this.mTextureRegion + " at (" + (int) this.getSceneX() + "," + (int) this.getSceneY() + ")";
	}
}
