/*
 * Stand-in for AndEngine's SimpleBaseGameActivity: creates the engine from
 * onCreateEngineOptions and the content view in onSetContentView; once the activity has resumed
 * (where AndEngine's surface gets created) it calls onCreateResources and onCreateScene the first
 * time, sets that scene, and resumes the game, which starts the engine; pausing the activity
 * pauses the game and stops the engine.
 */
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.util.debug.Debug;

/**
 * Unlike AndEngine, which builds resources and the scene on its GL thread once the surface is
 * created, this stub builds them on the main thread from a task posted at each resume; of the
 * screen orientations it applies only fixed portrait, and disableAccelerationSensor always returns
 * false, where AndEngine hands that call to the engine.
 */
public abstract class SimpleBaseGameActivity extends Activity {

	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreated;
	private boolean mGamePaused = true;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private final Runnable mOnSurfaceCreated = new Runnable() {
		@Override
		public void run() {
			if (SimpleBaseGameActivity.this.isFinishing()) {
				return;
			}
			if (!SimpleBaseGameActivity.this.mGameCreated) {
				SimpleBaseGameActivity.this.mGameCreated = true;
				SimpleBaseGameActivity.this.onCreateResources();
				SimpleBaseGameActivity.this.mEngine.setScene(SimpleBaseGameActivity.this.onCreateScene());
			}
			if (SimpleBaseGameActivity.this.mGamePaused) {
				SimpleBaseGameActivity.this.onResumeGame();
			}
		}
	};

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		final EngineOptions engineOptions = this.onCreateEngineOptions();
		this.mEngine = new Engine(engineOptions);
		if (engineOptions.getScreenOrientation() == ScreenOrientation.PORTRAIT_FIXED) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		this.onSetContentView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mHandler.post(this.mOnSurfaceCreated);
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mHandler.removeCallbacks(this.mOnSurfaceCreated);
		if (!this.mGamePaused) {
			this.onPauseGame();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.mEngine.stop();
		try {
			this.onDestroyResources();
		} catch (final Exception e) {
			Debug.e(e);
		}
	}

	public void onResumeGame() {
		this.mEngine.start();
		this.mGamePaused = false;
	}

	public void onPauseGame() {
		this.mGamePaused = true;
		this.mEngine.stop();
	}

	public void onDestroyResources() throws Exception {
	}

	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		this.setContentView(this.mRenderSurfaceView, createSurfaceViewLayoutParams());
	}

	public static FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	public Engine getEngine() { return this.mEngine; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return this.mEngine.getVertexBufferObjectManager(); }
	public TextureManager getTextureManager() { return this.mEngine.getTextureManager(); }
	public FontManager getFontManager() { return this.mEngine.getFontManager(); }

	/** No acceleration listener is ever registered here (nothing enables the sensor). */
	public boolean disableAccelerationSensor() {
		return false;
	}
}
