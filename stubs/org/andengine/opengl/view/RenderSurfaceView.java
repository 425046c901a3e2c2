/*
 * Stand-in for AndEngine's RenderSurfaceView: the view the game fills. Nothing is rendered into
 * it; its touches become TouchEvents in camera units (the camera stretched over the whole view)
 * and go to the engine.
 */
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class RenderSurfaceView extends View {

	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final SimpleBaseGameActivity pRendererListener) {
		this.mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		final Camera camera = this.mEngine.getCamera();
		final float x = camera.getXMin() + pMotionEvent.getX() * camera.getWidth() / this.getWidth();
		final float y = camera.getYMin() + pMotionEvent.getY() * camera.getHeight() / this.getHeight();
		return this.mEngine.onTouchEvent(new TouchEvent(x, y, pMotionEvent.getActionMasked()));
	}
}
