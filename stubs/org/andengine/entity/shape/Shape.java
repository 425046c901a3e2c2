/*
 * Stand-in for AndEngine's rectangular Shape: a width and height about which the entity's scale
 * and rotation apply. Overlap and hit tests run on those scaled, rotated corners, also for shapes
 * that are in no scene.
 */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IAreaShape {

	protected float mWidth;
	protected float mHeight;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() { return this.mWidth; }
	public float getHeight() { return this.mHeight; }
	public void setWidth(final float pWidth) { this.mWidth = pWidth; }
	public void setHeight(final float pHeight) { this.mHeight = pHeight; }
	public float getWidthScaled() { return this.mWidth * this.mScaleX; }
	public float getHeightScaled() { return this.mHeight * this.mScaleY; }

	/** Blending only affects drawing; nothing is drawn here. */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	@Override
	public float[] getSceneVertices() {
		final float centerX = this.getSceneX() + this.mWidth / 2;
		final float centerY = this.getSceneY() + this.mHeight / 2;
		final float halfWidth = this.getWidthScaled() / 2;
		final float halfHeight = this.getHeightScaled() / 2;
		final double radians = Math.toRadians(this.mRotation);
		final float cos = (float) Math.cos(radians);
		final float sin = (float) Math.sin(radians);
		final float[] corners = { -halfWidth, -halfHeight, halfWidth, -halfHeight, halfWidth, halfHeight, -halfWidth, halfHeight };
		final float[] vertices = new float[8];
		for (int i = 0; i < 8; i += 2) {
			vertices[i] = centerX + corners[i] * cos - corners[i + 1] * sin;
			vertices[i + 1] = centerY + corners[i] * sin + corners[i + 1] * cos;
		}
		return vertices;
	}

	/** Separating-axis test of the two convex outlines; touching counts as a collision. */
	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		final float[] a = this.getSceneVertices();
		final float[] b = pOtherShape.getSceneVertices();
		return !hasSeparatingAxis(a, b) && !hasSeparatingAxis(b, a);
	}

	private static boolean hasSeparatingAxis(final float[] pEdges, final float[] pOther) {
		final int count = pEdges.length / 2;
		for (int i = 0; i < count; i++) {
			final int j = (i + 1) % count;
			final float axisX = pEdges[2 * i + 1] - pEdges[2 * j + 1];
			final float axisY = pEdges[2 * j] - pEdges[2 * i];
			if (axisX == 0 && axisY == 0) {
				continue;
			}
			final float[] rangeA = project(pEdges, axisX, axisY);
			final float[] rangeB = project(pOther, axisX, axisY);
			if (rangeA[1] < rangeB[0] || rangeB[1] < rangeA[0]) {
				return true;
			}
		}
		return false;
	}

	private static float[] project(final float[] pVertices, final float pAxisX, final float pAxisY) {
		float min = Float.POSITIVE_INFINITY;
		float max = Float.NEGATIVE_INFINITY;
		for (int i = 0; i < pVertices.length; i += 2) {
			final float dot = pVertices[i] * pAxisX + pVertices[i + 1] * pAxisY;
			min = Math.min(min, dot);
			max = Math.max(max, dot);
		}
		return new float[] { min, max };
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] vertices = this.getSceneVertices();
		final float[] point = { pX, pY };
		return !hasSeparatingAxis(vertices, point);
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		// Only the scene position is subtracted, so the shape's rotation and scale are ignored
		// here; AndEngine maps the point through the entity's full scene-to-local transform, which
		// undoes both.
		return new float[] { pX - this.getSceneX(), pY - this.getSceneY() };
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
