/*
 * Stand-in for AndEngine's Camera: the area of the scene, in scene units, that fills the view.
 */
package org.andengine.engine.camera;

public class Camera {

	private final float mX, mY, mWidth, mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getXMin() { return this.mX; }
	public float getYMin() { return this.mY; }
	public float getWidth() { return this.mWidth; }
	public float getHeight() { return this.mHeight; }
}
