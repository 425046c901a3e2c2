/*
 * Stand-in for AndEngine's IShape: a shape that can be tested for overlap with another.
 */
package org.andengine.entity.shape;

public interface IShape {
	boolean collidesWith(IShape pOtherShape);

	/** The corners (x0, y0, x1, y1, ...) in scene units, scaled and rotated about the centre. */
	float[] getSceneVertices();
}
