package com.example.FaceTris;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import com.example.FaceTris.MainScreen.DIFFICULATY;
import com.example.FaceTris.MainScreen.STAGE;
import com.google.example.games.basegameutils.GBaseGameActivity;

import java.io.IOException;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.debug.Debug;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

/**
 * Activity that loads fonts, textures and sounds for whichever stage is selected. Both stage
 * loaders write the same region fields, so which set is in use depends on the stage resolved in
 * onCreateResources1.
 */
public class StagePlay extends GBaseGameActivity implements ButtonSprite.OnClickListener,
		IOnSceneTouchListener, IOnAreaTouchListener, MenuScene.IOnMenuItemClickListener {

	private Font mFont;
	private Font mFont2;
	private Font mFontSmall2;
	private Font mFontLeaderBoard;

	private TextureRegion mBGearth;
	private TextureRegion mBGmoon;

	private boolean setAtlas = false;

	private BitmapTextureAtlas mBitmapTextureAtlasBG;
	private BitmapTextureAtlas mBitmapTextureAtlasTutorial;

	private ITextureRegion mFace1TextureRegion;
	private ITextureRegion mFace2TextureRegion;
	private ITextureRegion mFace3TextureRegion;

	private TextureRegion mFace333TextureRegion;
	private TextureRegion mFace4TextureRegion;
	private TextureRegion mFace5TextureRegion;
	private TextureRegion mFace6TextureRegion;
	private TextureRegion mFace7TextureRegion;
	private TextureRegion mFace8TextureRegion;
	private TextureRegion mFace13TextureRegion;
	private TextureRegion mFace10TextureRegion;
	private TextureRegion mFace11TextureRegion;
	private TextureRegion mFace1000TextureRegion;
	private TextureRegion mFace1111TextureRegion;

	private TextureRegion mFace12TextureRegion;


	private TextureRegion mFace9TextureRegion;

	private ITiledTextureRegion mFaceBlack;
	private ITiledTextureRegion mFaceRed;
	private ITiledTextureRegion mFaceGreen;
	private ITiledTextureRegion mFaceYellow;
	private ITiledTextureRegion mFaceWhite;
	private ITiledTextureRegion mFaceTurk;
	private ITiledTextureRegion mFaceBlue;
	private ITiledTextureRegion mFaceOrange;
	private ITiledTextureRegion mFacePurple;
	private ITiledTextureRegion mFaceBox;
	private ITiledTextureRegion mFaceBomb;
	private ITiledTextureRegion mColor;
	private ITiledTextureRegion mSilver;

	//tutorial
	private TextureRegion mBitmapTextureAtlasTutorialPic;

	//leaderboard
	private TextureRegion mBitmapTextureLeaderoardPic;
	private TextureRegion mBitmapTextureLeaderoardPic2;


	private TextureRegion mPausedTextureRegionButton222;
	private TextureRegion mPausedTextureRegionWire;
	private TextureRegion mPausedTextureRegionCoin;
	private ITextureRegion mPausedTextureRegion;
	private TextureRegion mPausedTextureRegionskull;
	private TextureRegion mPausedTextureRegionButton1s;
	private TextureRegion mPauseGameOver;
	private TextureRegion mPauseGameOverNew;
	private TextureRegion mButtonYellow;
	private TextureRegion mButtonBlue;
	private TextureRegion mButtonYellowSpecial;
	private TextureRegion mButtonYellowSpecial1;

	private TexturePack texturePack4;
	private TexturePackTextureRegionLibrary texturePackLibrary4;
	private TexturePack texturePack5;
	private TexturePackTextureRegionLibrary texturePackLibrary5;


	private Sprite pauseBlack;
	private Sprite pauseBlack1;


	// sounds
	private Sound mExplosionSound;
	private Sound mBombExplosionSound;
	private Sound mFireSound;
	private Sound mFireSoundStrong;
	private Sound mPopSound;
	private Sound mCheerSound;
	private Sound mChaChing;
	private Sound mMoreSpeed;
	private Sound mButtonSound;
	private Sound mButtonSoundWrong;
	private Sound mLostMoon;
	private Sound mGameOver;
	private Sound mColisionSound;
	private int usageCounter;

	/**
	 * Loads the Moon texture pack and fills the shared region fields. Indices are entry positions
	 * in PackerStageMoon.xml and must follow that file's layout.
	 */
	private void loadGraphicsStageMoon() {
		try {
			// The lookups below read texturePackLibrary4, so they rely on this load completing.
			// The catch only prints the exception.
			this.texturePack4 = new TexturePackLoader(this.getAssets(), this.getTextureManager()).loadFromAsset("PackerStageMoon.xml", "gfx/");
			this.texturePack4.loadTexture();
			this.texturePackLibrary4 = this.texturePack4.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}

		// play bg
		this.mPauseGameOverNew = this.texturePackLibrary4.get(15);
		this.mPausedTextureRegionButton222 = this.texturePackLibrary4.get(29);




		// faces
		this.mFaceOrange = this.texturePackLibrary4.get(2, 2, 1);

		this.mPausedTextureRegionWire = this.texturePackLibrary4.get(27);
		this.mPausedTextureRegionCoin = this.texturePackLibrary4.get(32);

		this.mFace1TextureRegion = this.texturePackLibrary4.get(41);
		this.mFace2TextureRegion = this.texturePackLibrary4.get(42);
		this.mFace3TextureRegion = this.texturePackLibrary4.get(38);
		this.mFace333TextureRegion = this.texturePackLibrary4.get(39);
		this.mFace4TextureRegion = this.texturePackLibrary4.get(33);
		this.mFace5TextureRegion = this.texturePackLibrary4.get(34);
		this.mFace6TextureRegion = this.texturePackLibrary4.get(25);
		this.mFace7TextureRegion = this.texturePackLibrary4.get(26);
		this.mFace8TextureRegion = this.texturePackLibrary4.get(12);
		this.mFace13TextureRegion = this.texturePackLibrary4.get(13);

		this.mFace10TextureRegion = this.texturePackLibrary4.get(16);
		this.mFace11TextureRegion = this.texturePackLibrary4.get(18);
		this.mFace1000TextureRegion = this.texturePackLibrary4.get(17);
		this.mFace1111TextureRegion = this.texturePackLibrary4.get(19);


		// buttons cube
		this.mButtonYellow = this.texturePackLibrary4.get(31);
		this.mButtonBlue = this.texturePackLibrary4.get(30);   // it is blue
		// buttons special
		this.mButtonYellowSpecial = this.texturePackLibrary4.get(24);
		this.mButtonYellowSpecial1 = this.texturePackLibrary4.get(23);

		this.mFace9TextureRegion = this.texturePackLibrary4.get(20);
		this.mFace12TextureRegion = this.texturePackLibrary4.get(21);

		this.mPauseGameOver = this.texturePackLibrary4.get(14);


		this.mFaceBlue = this.texturePackLibrary4.get(1, 2, 1);
		this.mFaceRed = this.texturePackLibrary4.get(8, 2, 1);
		this.mFaceGreen = this.texturePackLibrary4.get(5, 2, 1);
		this.mFaceYellow = this.texturePackLibrary4.get(11, 2, 1);
		this.mFaceWhite = this.texturePackLibrary4.get(10, 2, 1);
		this.mFaceTurk = this.texturePackLibrary4.get(9, 2, 1);
		this.mFaceBlack = this.texturePackLibrary4.get(0, 2, 1);
		this.mFacePurple= this.texturePackLibrary4.get(7, 2, 1);
		this.mFaceBox= this.texturePackLibrary4.get(4, 2, 1);
		this.mFaceBomb= this.texturePackLibrary4.get(3, 2, 1);
		this.mColor = this.texturePackLibrary4.get(6, 2, 1);
		// mSilver is assigned only in the Moon pack; on Earth it is never set here.
		this.mSilver= this.texturePackLibrary4.get(22, 2, 1);


		this.mPausedTextureRegion = this.texturePackLibrary4.get(37);
		this.mPausedTextureRegionskull = this.texturePackLibrary4.get(40);
		this.mPausedTextureRegionButton1s = this.texturePackLibrary4.get(28);



		// leaderboard
		this.mBitmapTextureLeaderoardPic = this.texturePackLibrary4.get(35);
		this.mBitmapTextureLeaderoardPic2 = this.texturePackLibrary4.get(36);

		// Two separate sprites are created because an AndEngine entity can have only one parent at
		// a time. Both are new on every load.
		this.pauseBlack =
				new Sprite(200, 360, this.mPausedTextureRegion, this.getVertexBufferObjectManager());
		this.pauseBlack1 =
				new Sprite(200, 360, this.mPausedTextureRegion, this.getVertexBufferObjectManager());

		// Scale 11 stretches the small pause region to cover the screen around its 200,360
		// position.
		this.pauseBlack.setScale(11);
		this.pauseBlack1.setScale(11);
	}

	/**
	 * Earth counterpart of loadGraphicsStageMoon. Several indices differ between the packs (wire,
	 * faces 6 and 7, special buttons), so the two lists cannot be copied over each other.
	 */
	private void loadGraphicsStageEarth() {
		try {
			this.texturePack5 = new TexturePackLoader(this.getAssets(), this.getTextureManager()).loadFromAsset("PackerStageEarth.xml", "gfx/");
			this.texturePack5.loadTexture();
			this.texturePackLibrary5 = this.texturePack5.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
			System.out.println(e.toString());
		}

		// menu bg
		this.mPauseGameOverNew = this.texturePackLibrary5.get(15);
		this.mPausedTextureRegionButton222 = this.texturePackLibrary5.get(29);

		// faces
		this.mFaceOrange = this.texturePackLibrary5.get(2, 2, 1);

		this.mPausedTextureRegionWire = this.texturePackLibrary5.get(26);
		this.mPausedTextureRegionCoin = this.texturePackLibrary5.get(32);

		this.mFace1TextureRegion = this.texturePackLibrary5.get(41);
		this.mFace2TextureRegion = this.texturePackLibrary5.get(42);
		this.mFace3TextureRegion = this.texturePackLibrary5.get(38);
		this.mFace333TextureRegion = this.texturePackLibrary5.get(39);
		this.mFace4TextureRegion = this.texturePackLibrary5.get(33);
		this.mFace5TextureRegion = this.texturePackLibrary5.get(34);
		this.mFace6TextureRegion = this.texturePackLibrary5.get(24);
		this.mFace7TextureRegion = this.texturePackLibrary5.get(25);
		this.mFace8TextureRegion = this.texturePackLibrary5.get(12);
		this.mFace13TextureRegion = this.texturePackLibrary5.get(13);

		this.mFace10TextureRegion = this.texturePackLibrary5.get(16);
		this.mFace11TextureRegion = this.texturePackLibrary5.get(18);
		this.mFace1000TextureRegion = this.texturePackLibrary5.get(17);
		this.mFace1111TextureRegion = this.texturePackLibrary5.get(19);


		// buttons cube
		this.mButtonYellow = this.texturePackLibrary5.get(31);
		this.mButtonBlue = this.texturePackLibrary5.get(30);   // it is blue
		// buttons special
		this.mButtonYellowSpecial = this.texturePackLibrary5.get(23);
		this.mButtonYellowSpecial1 = this.texturePackLibrary5.get(22);


		this.mFace12TextureRegion = this.texturePackLibrary5.get(21);
		this.mPauseGameOver = this.texturePackLibrary5.get(14);
		this.mFace9TextureRegion = this.texturePackLibrary5.get(20);


		this.mFaceBlue = this.texturePackLibrary5.get(1, 2, 1);
		this.mFaceRed = this.texturePackLibrary5.get(8, 2, 1);
		this.mFaceGreen = this.texturePackLibrary5.get(5, 2, 1);
		this.mFaceYellow = this.texturePackLibrary5.get(11, 2, 1);
		this.mFaceWhite = this.texturePackLibrary5.get(10, 2, 1);
		this.mFaceTurk = this.texturePackLibrary5.get(9, 2, 1);
		this.mFaceBlack = this.texturePackLibrary5.get(0, 2, 1);
		this.mFacePurple= this.texturePackLibrary5.get(7, 2, 1);
		this.mFaceBox= this.texturePackLibrary5.get(4, 2, 1);
		this.mFaceBomb= this.texturePackLibrary5.get(3, 2, 1);
		this.mColor = this.texturePackLibrary5.get(6, 2, 1);

		this.mPausedTextureRegion = this.texturePackLibrary5.get(37);
		this.mPausedTextureRegionskull = this.texturePackLibrary5.get(40);
		this.mPausedTextureRegionButton1s = this.texturePackLibrary5.get(28);


		// leaderboard
		this.mBitmapTextureLeaderoardPic = this.texturePackLibrary5.get(35);
		this.mBitmapTextureLeaderoardPic2 = this.texturePackLibrary5.get(36);

		this.pauseBlack =
				new Sprite(200, 360, this.mPausedTextureRegion, this.getVertexBufferObjectManager());
		this.pauseBlack1 =
				new Sprite(200, 360, this.mPausedTextureRegion, this.getVertexBufferObjectManager());

		this.pauseBlack.setScale(11);
		this.pauseBlack1.setScale(11);

	}


	/**
	 * Order matters: the stage type must be resolved from preferences before the three stage
	 * switches below run, and the play counter must be updated before the tutorial check reads it.
	 */
	public void onCreateResources1() {

		SharedPreferences pref = this.getSharedPreferences("TetrisFace", Context.MODE_PRIVATE);

		this.mEngine.enableVibrator(this);


		this.loadGraphicsExplosions();



		// Must be set before createFromAsset, since "Plok.ttf" is resolved under font/.
		FontFactory.setAssetBasePath("font/");



		// font
		final ITexture fontTexture =
				new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		this.mFont = FontFactory.createFromAsset(
				this.getFontManager(),
				fontTexture,
				this.getAssets(),
				"Plok.ttf",
				50,
				true,
				Color.WHITE);
		this.mFont.load();

		final ITexture fontTexture3 =
				new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mFontLeaderBoard = FontFactory.createFromAsset(
				this.getFontManager(),
				fontTexture3,
				this.getAssets(),
				"Plok.ttf",
				17,
				true,
				Color.WHITE);
		this.mFontLeaderBoard.load();



		final ITexture fontTexture2 =
				new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mFont2 = FontFactory.createFromAsset(
				this.getFontManager(),
				fontTexture2,
				this.getAssets(),
				"Plok.ttf",
				39,
				true,
				Color.WHITE);
		this.mFont2.load();


		final ITexture fontTextureNumberGold2 =
				new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mFontSmall2 = FontFactory.createFromAsset(
				this.getFontManager(),
				fontTextureNumberGold2,
				this.getAssets(),
				"Plok.ttf",
				22,
				true,
				Color.WHITE);
		this.mFontSmall2.load();


		// A missing stage type is filled from the last saved choice so the switches below have a
		// value to branch on. Defaults of 1 give Earth, SCORING mode and BEGINNER.
		if (MyApplication.getSTAGE_TYPE() == null) {
			pref = this.getSharedPreferences("TetrisFace", Context.MODE_PRIVATE);

			final int stage = pref.getInt("TetrisFace.LastStage", 1);
			final int diff = pref.getInt("TetrisFace.LastDiff", 1);

			// Only a stored 1 means Earth; every other value, including unexpected ones, falls to
			// Moon with GIGGLE mode.
			if (stage == 1) {
				MyApplication.setSTAGE_TYPE(STAGE.EARTH);
				MyApplication.setMODE_TYPE(FaceTris.MODE.SCORING);
			} else {
				MyApplication.setSTAGE_TYPE(STAGE.MOON);
				MyApplication.setMODE_TYPE(FaceTris.MODE.GIGGLE);
			}

			// 1 is BEGINNER and 2 is INTERMIDATE; any other stored value becomes EXPERT.
			if (diff == 1) {
				MyApplication.setDIFFICULATY_TYPE(DIFFICULATY.BEGINNER);
			} else if (diff == 2) {
				MyApplication.setDIFFICULATY_TYPE(DIFFICULATY.INTERMIDATE);
			} else {
				MyApplication.setDIFFICULATY_TYPE(DIFFICULATY.EXPERT);
			}
		}


		switch (MyApplication.getSTAGE_TYPE()) {
		case EARTH:
			//store users playCounter
			this.usageCounter = pref.getInt("TetrisFace.Usage.PlayCounterNew.Earth",-1);
			this.usageCounter++;
			pref.edit().putInt("TetrisFace.Usage.PlayCounterNew.Earth", this.usageCounter).commit();
			//playing on the first time ever
			if(pref.getInt("TetrisFace.Usage.PlayCounterNew.Earth",-1)==0){
				//simple variable that tells us this is very first usage ever
				MyApplication.setFirstTimeEver(true);
			}
			break;
		case MOON:
			//store users playCounter
			this.usageCounter = pref.getInt("TetrisFace.Usage.PlayCounterNew.Moon",-1);
			this.usageCounter++;
			pref.edit().putInt("TetrisFace.Usage.PlayCounterNew.Moon", this.usageCounter).commit();
			//playing on the first time ever
			if(pref.getInt("TetrisFace.Usage.PlayCounterNew.Moon",-1)==0){
				//simple variable that tells us this is very first usage ever
				MyApplication.setFirstTimeEver(true);
			}
			break;
		default:
			break;
		}




		switch (MyApplication.getSTAGE_TYPE()) {
		case EARTH:
			// The atlas is sized to the background image, which is placed at 0,0 and must fit
			// inside it. The Moon atlas below is 448x735 instead.
			this.mBitmapTextureAtlasBG =
			new BitmapTextureAtlas(this.getTextureManager(),450, 737, TextureOptions.BILINEAR);

			this.mBGearth =
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(
							this.mBitmapTextureAtlasBG,
							this,
							"gfx/earthStage.jpg",
							0,
							0);



			this.mBitmapTextureAtlasBG.load();

			pref = this.getSharedPreferences("TetrisFace", Context.MODE_PRIVATE);

			final boolean needToRestart = pref.getBoolean(
					"TetrisFace.NeedToRestart", false);





			// The tutorial image is loaded only for the first 15 plays of this stage (stored
			// counter 0 to 14) and only while no restart is pending. setAtlas records that it was
			// loaded; otherwise mBitmapTextureAtlasTutorial and its region stay null.
			if (this.usageCounter < 15 && !needToRestart) {
				this.setAtlas = true;

				this.mBitmapTextureAtlasTutorial = new BitmapTextureAtlas(
						this.getTextureManager(),450, 735, TextureOptions.BILINEAR);
				this.mBitmapTextureAtlasTutorialPic =
						BitmapTextureAtlasTextureRegionFactory.createFromAsset(
								this.mBitmapTextureAtlasTutorial,
								this,
								"gfx/Tutorial.jpg",
								0,
								0);


				this.mBitmapTextureAtlasTutorial.load();
			}

			this.loadGraphicsStageEarth();
			break;
		case MOON:
			this.mBitmapTextureAtlasBG =
			new BitmapTextureAtlas(this.getTextureManager(),448, 735, TextureOptions.BILINEAR);

			this.mBGmoon =
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(
							this.mBitmapTextureAtlasBG,
							this,
							"gfx/moonStage.jpg",
							0,
							0);



			this.mBitmapTextureAtlasBG.load();

			pref = this.getSharedPreferences("TetrisFace", Context.MODE_PRIVATE);

			final boolean needToRestart2 = pref.getBoolean(
					"TetrisFace.NeedToRestart", false);
			// Same tutorial rule as Earth, with the Moon tutorial image.
			if (this.usageCounter < 15 && !needToRestart2) {
				this.setAtlas = true;

				this.mBitmapTextureAtlasTutorial = new BitmapTextureAtlas(
						this.getTextureManager(),450, 735, TextureOptions.BILINEAR);

				this.mBitmapTextureAtlasTutorialPic =
						BitmapTextureAtlasTextureRegionFactory.createFromAsset(
								this.mBitmapTextureAtlasTutorial,
								this,
								"gfx/TutorialMoon.jpg",
								0,
								0);


				this.mBitmapTextureAtlasTutorial.load();
			}
			this.loadGraphicsStageMoon();

			break;
		default:

			break;
		}
		// The sound names below are relative to mfx/. SetMusic is given paths that already include
		// the mfx/ prefix.
		SoundFactory.setAssetBasePath("mfx/");
		try {


			// sound
			switch (MyApplication.getSTAGE_TYPE()) {
			case EARTH:
				this.SetMusic("mfx/stage1.mp3");
				this.mColisionSound =
						SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this,
								"metal.mp3");
				break;
			case MOON:
				this.SetMusic("mfx/stage2.mp3");
				this.mColisionSound =
						SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this,
								"wood.mp3");
				break;
			default:
				break;
			}

			this.mExplosionSound =
					SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this,
							"explosion.mp3");

			this.mBombExplosionSound =
					SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this,
							"bombExplosion.mp3");

			this.mLostMoon =
					SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this,
							"LostMoon.mp3");
			this.mGameOver =
					SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this,
							"gameOver.mp3");
			this.mButtonSound =
					SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this,
							"button.mp3");

			// The fire sound and the pop sound load the same file as two separate Sound objects.
			this.mFireSound =
					SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this,
							"pop.mp3");
			this.mPopSound =
					SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this,
							"pop.mp3");
			this.mCheerSound =
					SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this,
							"cheer.mp3");
			this.mFireSoundStrong =
					SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this,
							"speedShot.mp3");

			this.mChaChing =
					SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this,
							"chaching.mp3");
			this.mMoreSpeed =
					SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this,
							"moreSpeed.mp3");

			this.mButtonSoundWrong =
					SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this,
							"buttonWrong.mp3");

		} catch (final IOException e) {
			Debug.e(e);
		}

	}

}
