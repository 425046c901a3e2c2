package com.example.FaceTris;

import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLES20;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

/**
 * Launcher: a menu of the four modes, quick play and the credits, over the menu music that
 * MainScreen and CreditsScreen share through getmMusic().
 */
public class FaceTris extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	/**
	 * SCORING is the Earth stage ("Scoring Mania") and GIGGLE the Moon stage ("Soccer Face"). SKY
	 * and CLOCK are the locked stages that mainScreenOthers.xml draws.
	 */
	public enum MODE { SCORING, GIGGLE, SKY, CLOCK };

	private static final int CAMERA_WIDTH = 450;
	private static final int CAMERA_HEIGHT = 800;

	/**
	 * Items 0 to 3 are the MODE ordinals, so a mode item's id is its mode.
	 */
	private static final int QUICK_PLAY_MENU = 4;
	private static final int CREDITS_MENU = 5;
	private static final String[] MENU_LABELS = { "Scoring Mania", "Soccer Face", "Reach the Sky", "Beat the Clock", "Quick play", "Credits" };

	/**
	 * Static, so the one menu music lives as long as the process and the other screens can pause
	 * and resume it.
	 */
	private static Music mMusic;

	private Camera camera;
	private TexturePackTextureRegionLibrary texturePackLibrary;
	private Font mFont;

	public static Music getmMusic() {
		return mMusic;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), this.camera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		try {
			final TexturePack texturePack = new TexturePackLoader(this.getAssets(), this.getTextureManager()).loadFromAsset("facetris.xml", "gfx/");
			texturePack.loadTexture();
			this.texturePackLibrary = texturePack.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			Debug.e(e);
		}

		FontFactory.setAssetBasePath("font/");
		final ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mFont = FontFactory.createFromAsset(this.getFontManager(), fontTexture, this.getAssets(), "Plok.ttf", 29, true, Color.WHITE_ABGR_PACKED_INT);
		this.mFont.load();

		// Created once per process; the path carries mfx/ because MusicFactory has no base path.
		if (mMusic == null) {
			try {
				mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "mfx/menu.mp3");
				mMusic.setLooping(true);
			} catch (final IOException e) {
				Debug.e(e);
			}
		}
	}

	@Override
	public Scene onCreateScene() {
		final Scene scene = new Scene();
		scene.setBackground(new SpriteBackground(new Sprite(0, 0, this.texturePackLibrary.get(PackerFaceit.MAINSCREEN_ID), this.getVertexBufferObjectManager())));
		scene.attachChild(new Sprite(0, 40, this.texturePackLibrary.get(PackerFaceit.TITLETEXT_ID), this.getVertexBufferObjectManager()));

		// Each item sits on its own bar, 90 apart; the bar is attached first so the text draws
		// over it.
		final MenuScene menuScene = new MenuScene(this.camera);
		for (int id = 0; id < MENU_LABELS.length; id++) {
			final int y = 220 + id * 90;
			menuScene.attachChild(new Sprite(74, y, this.texturePackLibrary.get(PackerFaceit.BUTTONBACKGROUNDBIGSMALL_ID), this.getVertexBufferObjectManager()));
			final TextMenuItem textItem = new TextMenuItem(id, this.mFont, MENU_LABELS[id], this.getVertexBufferObjectManager());
			final IMenuItem menuItem = new ColorMenuItemDecorator(textItem, new Color(1.0f, 1.0f, 1.0f), new Color(0, 0, 0));
			menuItem.setX((CAMERA_WIDTH - textItem.getWidth()) / 2);
			menuItem.setY(y + 10);
			menuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			menuScene.addMenuItem(menuItem);
		}
		menuScene.setBackgroundEnabled(false);
		menuScene.setOnMenuItemClickListener(this);
		scene.setChildScene(menuScene, false, true, true);
		return scene;
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		if (mMusic != null && getSharedPreferences("TetrisFace", MODE_PRIVATE).getBoolean("TetrisFace.Sound", true))
			mMusic.play();
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		if (mMusic != null && !mMusic.isReleased())
			mMusic.pause();
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		final SharedPreferences pref = getSharedPreferences("TetrisFace", MODE_PRIVATE);
		switch (pMenuItem.getID()) {
		case QUICK_PLAY_MENU:
			// MainScreen starts StagePlay at once with the stored stage and difficulty.
			pref.edit().putBoolean("TetrisFace.QuickPlay", true).commit();
			startActivity(new Intent(this, MainScreen.class));
			return true;
		case CREDITS_MENU:
			startActivity(new Intent(this, CreditsScreen.class));
			return true;
		default:
			final MODE mode = MODE.values()[pMenuItem.getID()];
			MyApplication.setMODE_TYPE(mode);
			// MainScreen.onResume reads the stage back from LastStage, so it is written too.
			if (mode == MODE.SCORING) {
				MyApplication.setSTAGE_TYPE(MainScreen.STAGE.EARTH);
				pref.edit().putInt("TetrisFace.LastStage", 1).commit();
			} else if (mode == MODE.GIGGLE) {
				MyApplication.setSTAGE_TYPE(MainScreen.STAGE.MOON);
				pref.edit().putInt("TetrisFace.LastStage", 2).commit();
			}
			pref.edit().putBoolean("TetrisFace.QuickPlay", false).commit();
			startActivity(new Intent(this, MainScreen.class));
			return true;
		}
	}
}
