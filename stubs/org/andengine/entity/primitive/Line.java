/*
 * Stand-in for AndEngine's Line: a segment between two points; it collides with the shapes it
 * crosses or touches.
 */
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Line extends Shape {

	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX1, pY1, pX2 - pX1, pY2 - pY1);
	}

	/** The width is only drawn; the collision test uses the segment itself. */
	public void setLineWidth(final float pLineWidth) {
	}

	@Override
	public float[] getSceneVertices() {
		final float x1 = this.getSceneX();
		final float y1 = this.getSceneY();
		return new float[] { x1, y1, x1 + this.mWidth, y1 + this.mHeight };
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return false;
	}
}
