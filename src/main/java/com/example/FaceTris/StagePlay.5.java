package com.example.FaceTris;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.bugsense.trace.BugSenseHandler;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.example.games.basegameutils.GBaseGameActivity;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.math.MathUtils;

/**
 * Game activity for one play session. It builds the play scene, the pause menu and the instruction
 * overlays, and handles their button clicks and touches itself.
 */
public class StagePlay extends GBaseGameActivity implements
		ButtonSprite.OnClickListener,  IOnSceneTouchListener,
		IOnAreaTouchListener, MenuScene.IOnMenuItemClickListener {

	// ======================================================================================================
	// ===========================================CONTANTS===================================================
	// ======================================================================================================

	private static float MAX_SCALE;
	private static float MIN_SCALE;

	private Integer NUMBER_OF_POINTS = 2;

	protected MenuScene mMenuScene;
	private MenuScene mInstructionScene;
	private MenuScene mInstructionSceneBlack;
	private MenuScene mInstructionSceneBomb;
	private MenuScene mMenuSpecial;
	private int NUMBER_OF_FACES = 4;
	private int LIVING_FACES1 = 0;

	// High scores loaded from the shared preferences
	private Integer allTimeHighScore;
	private Integer allTimeHighScore1;
	private Integer allTimeHighScore2;
	private Integer allTimeHighScore3;
	private Integer allTimeHighScoreFace;
	private int allTimeHighScoreFace1;
	private int allTimeHighScoreFace2;
	private int allTimeHighScoreFace3;
	private Integer allTimeHighScoreMoon;
	private Integer allTimeHighScoreMoon1;
	private Integer allTimeHighScoreMoon2;
	private Integer allTimeHighScoreMoon3;
	private Integer allTimeHighScoreMoonFace;
	private Integer allTimeHighScoreMoonFace1;
	private Integer allTimeHighScoreMoonFace2;
	private Integer allTimeHighScoreMoonFace3;

	private Integer points;
	private float currentX;
	private float currentY;
	int nextFaceNumber;
	Body globalNextBody;
	AnimatedSprite globalNextFace;

	private Scene mScene;
	private SpriteBackground mBackground;
	private Font mFontLeaderBoard;
	Text faceNumText;
	Text highScore;
	private Text highScoreFaces;
	Text score;
	private Text splash;

	// ======================================================================================================
	// ===========================================GFX========================================================
	// ======================================================================================================
	private TextureRegion mFace333TextureRegion;

	private TextureRegion mFace1111TextureRegion;
	private TextureRegion mFace1000TextureRegion;
	private TextureRegion mFace13TextureRegion;
	private TextureRegion mFace12TextureRegion;
	private TextureRegion mFace11TextureRegion;
	private TextureRegion mFace10TextureRegion;
	private TextureRegion mFace9TextureRegion;
	private TextureRegion mFace8TextureRegion;
	private TextureRegion mFace7TextureRegion;
	private TextureRegion mFace6TextureRegion;
	private TextureRegion mFace5TextureRegion;
	private TextureRegion mFace4TextureRegion;
	private ITextureRegion mFace3TextureRegion;
	private ITextureRegion mFace2TextureRegion;
	private ITextureRegion mFace1TextureRegion;
	private TextureRegion mButtonYellow;
	private TextureRegion mButtonYellowSpecial;
	private TextureRegion mButtonYellowSpecial1;
	private TextureRegion mButtonBlue;
	private TextureRegion mPausedTextureRegionskull;
	private TextureRegion mPausedTextureRegionCoin;
	private TextureRegion mPausedTextureRegionWire;
	private TextureRegion mPauseGameOver;
	private TextureRegion mBitmapTextureAtlasTutorialPic;
	private Sprite pauseButton;
	private ITiledTextureRegion mFaceBomb;

	private TextureRegion mBGearth;
	private TextureRegion mBGmoon;

	private Sprite skullEarth;
	private Sprite skullMoon;
	private AnimatedSprite faceJoker;
	private AnimatedSprite faceBomb;
	private AnimatedSprite faceYellow;
	private AnimatedSprite faceBox;
	private ITiledTextureRegion mColor;
	private ITiledTextureRegion mFaceBox;
	private ITiledTextureRegion mFaceOrange;

	private boolean VibrationOn;
	

	private Sprite faceButton;
	private Sprite faceButtonNo;
	private Sprite infoButton;
	private Sprite infoButtonNo;
	private ButtonSprite menuButtonGame;
	private ButtonSprite replayButtonGame;
	private ButtonSprite playButtonGame;
	private ButtonSprite playButtonInstructionGame;
	private ButtonSprite playButtonGameInstruction;
	private ButtonSprite playButtonGameInstructionBomb;

	private Sprite pauseBlack;
	private Sprite pauseBGGame;

	private Sprite tutorialPic;

	private BitmapTextureAtlas mBitmapTextureAtlasTutorialBLACK;

	private TextureRegion mBLACK_INSTR;

	private Sprite blackInst;

	private TextureRegion mBOMB_INSTR;

	private Sprite bombInst;

	// ======================================================================================================
	// ==========================================SFX=========================================================
	// ======================================================================================================
	private Sound mCheerSound;
	private Sound mColisionSound;
	private Sound mMoreSpeed;
	private Sound mChaChing;
	private Music mMusic;

	// ======================================================================================================
	// ===========================================BUTTONS=====================================================
	// ======================================================================================================
	private ButtonSprite jokerButton;
	private ButtonSprite bombButton;
	private ButtonSprite specialButton;
	private ButtonSprite specialButtonSquares;
	private ButtonSprite tiltButton;

	// ======================================================================================================
	// ==========================================PHYSICS=====================================================
	// ======================================================================================================
	private PhysicsWorld mPhysicsWorld;

	// Line for detecting failure
	private Line failureLine1;
	private Line failureLine2;
	private Line failureRectangle;

	private static boolean isMuted = false;
	private int usageCounter;

	/**
	 * Builds the whole play scene for the current stage and difficulty, starts the per-frame game
	 * loop and returns the scene. Most game state read below (locks, counters, face arrays)
	 * belongs to the class and is not reset here.
	 */
	public Scene onCreateScene1() {

		// Initiate Bugsense
		BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
		BugSenseHandler.addCrashExtraData("ScreenPage", "StagePlay");


		EasyTracker.getInstance().setContext(this);
		mEngine.registerUpdateHandler(new FPSLogger());
		mScene = new Scene();

		

		// All persisted settings, coin totals and high scores come from this one private
		// preferences file.
		SharedPreferences pref = getSharedPreferences("TetrisFace", Context.MODE_PRIVATE);
		points = 0;
		Integer pointsStage = 0;

		// Both stages read the same coin total key, so the figure shown is shared across stages.
		// Any other stage shows 0.
		if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {

			pointsStage = pref.getInt("TetrisFace.TotalPoints", 0);

			Sprite Wire = new Sprite(75, 110, mPausedTextureRegionWire,
					getVertexBufferObjectManager());
			mScene.attachChild(Wire);
		}

		if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.MOON) {
			pointsStage = pref.getInt("TetrisFace.TotalPoints", 0);
			

		}

		Text CoinsText = new Text(370, 700, mFontLeaderBoard, pointsStage.toString(),
				getVertexBufferObjectManager());
		CoinsText.setColor(0, 0, 0);

		mScene.attachChild(CoinsText);

		Sprite coinGame = new Sprite(250, 672, mPausedTextureRegionCoin,
				getVertexBufferObjectManager());
		coinGame.setScale(0.6f);

		mMenuScene = createMenuScene();
		mInstructionScene = createMenuScene();
		mInstructionSceneBlack = createMenuSceneBlack();
		mInstructionSceneBomb = createMenuSceneBomb();
		mMenuSpecial = createMenuSpecial();
		mScene.setOnSceneTouchListener(this);
		mScene.setOnAreaTouchListener(this);

		mScene.attachChild(coinGame);

		final Line gameOverLine = new Line(0, 300, 450, 300,
				this.getVertexBufferObjectManager());
		gameOverLine.setLineWidth(10);
		gameOverLine.setColor(1, 1, 1);

		// Game over graphic and background for pause menu
		pauseBGGame = new Sprite(5, 225, mPauseGameOver,
				getVertexBufferObjectManager());
		pauseBGGame.setCullingEnabled(true);

		// Must run before the difficulty is stored or switched on below, because a switch on a
		// null enum throws a NullPointerException.
		if (MyApplication.getDIFFICULATY_TYPE() == null)
			MyApplication.setDIFFICULATY_TYPE(MainScreen.DIFFICULATY.BEGINNER);
		// Save last stage and difficulty
		if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {
			// Any stage other than EARTH is stored as 2.
			pref.edit().putInt("TetrisFace.LastStage", 1).commit();
		} else {
			pref.edit().putInt("TetrisFace.LastStage", 2).commit();
		}

		// Stored as 1, 2 or 3. Any difficulty other than BEGINNER or INTERMIDATE is stored as 3.
		if (MyApplication.getDIFFICULATY_TYPE() == MainScreen.DIFFICULATY.BEGINNER) {
			pref.edit().putInt("TetrisFace.LastDiff", 1).commit();
		} else if (MyApplication.getDIFFICULATY_TYPE() == MainScreen.DIFFICULATY.INTERMIDATE) {
			pref.edit().putInt("TetrisFace.LastDiff", 2).commit();
		} else {
			pref.edit().putInt("TetrisFace.LastDiff", 3).commit();
		}

		boolean Vibration = pref.getBoolean("TetrisFace.Vibration", false);
		VibrationOn = Vibration;

		// Get high scores from memory
		int selectionStart = pref.getInt("TetrisFace.HighScore.EarthStage1", -1);

		// -1 marks a key that was never written and is shown as 0. For example, a missing
		// "EarthStage2" gives allTimeHighScore2 = 0, while a stored 340 stays 340. The same rule
		// applies to every score read below.
		if (selectionStart == -1)
			allTimeHighScore1 = 0;
		else
			allTimeHighScore1 = selectionStart;

		selectionStart = pref.getInt("TetrisFace.HighScore.EarthStage2", -1);

		if (selectionStart == -1)
			allTimeHighScore2 = 0;
		else
			allTimeHighScore2 = selectionStart;

		selectionStart = pref.getInt("TetrisFace.HighScore.EarthStage3", -1);

		if (selectionStart == -1)
			allTimeHighScore3 = 0;
		else
			allTimeHighScore3 = selectionStart;

		selectionStart = pref.getInt("TetrisFace.HighScoreFaceNumer.EarthStage1", -1);

		if (selectionStart == -1)
			allTimeHighScoreFace1 = 0;
		else
			allTimeHighScoreFace1 = selectionStart;

		selectionStart = pref.getInt("TetrisFace.HighScoreFaceNumer.EarthStage2", -1);

		if (selectionStart == -1)
			allTimeHighScoreFace2 = 0;
		else
			allTimeHighScoreFace2 = selectionStart;

		selectionStart = pref.getInt("TetrisFace.HighScoreFaceNumer.EarthStage3", -1);

		if (selectionStart == -1)
			allTimeHighScoreFace3 = 0;
		else
			allTimeHighScoreFace3 = selectionStart;

		selectionStart = pref.getInt("TetrisFace.HighScore.MoonStage1", -1);

		if (selectionStart == -1)
			allTimeHighScoreMoon1 = 0;
		else
			allTimeHighScoreMoon1 = selectionStart;

		selectionStart = pref.getInt("TetrisFace.HighScore.MoonStage2", -1);

		if (selectionStart == -1)
			allTimeHighScoreMoon2 = 0;
		else
			allTimeHighScoreMoon2 = selectionStart;

		selectionStart = pref.getInt("TetrisFace.HighScore.MoonStage3", -1);

		if (selectionStart == -1)
			allTimeHighScoreMoon3 = 0;
		else
			allTimeHighScoreMoon3 = selectionStart;

		selectionStart = pref.getInt("TetrisFace.HighScoreFaceNumer.MoonStage1", -1);

		if (selectionStart == -1)
			allTimeHighScoreMoonFace1 = 0;
		else
			allTimeHighScoreMoonFace1 = selectionStart;

		selectionStart = pref.getInt("TetrisFace.HighScoreFaceNumer.MoonStage2", -1);

		if (selectionStart == -1)
			allTimeHighScoreMoonFace2 = 0;
		else
			allTimeHighScoreMoonFace2 = selectionStart;

		selectionStart = pref.getInt("TetrisFace.HighScoreFaceNumer.MoonStage3", -1);

		if (selectionStart == -1)
			allTimeHighScoreMoonFace3 = 0;
		else
			allTimeHighScoreMoonFace3 = selectionStart;

		// Slot numbers run opposite to difficulty: BEGINNER uses slot 3 and EXPERT uses slot 1.
		// allTimeHighScore and allTimeHighScoreFace are set only on EARTH and are read unboxed
		// later, in the frame loop and in the high score text.
		if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {
			switch (MyApplication.getDIFFICULATY_TYPE()) {

			case BEGINNER:
				allTimeHighScore = allTimeHighScore3;
				allTimeHighScoreFace = allTimeHighScoreFace3;
				break;
			case INTERMIDATE:
				allTimeHighScore = allTimeHighScore2;
				allTimeHighScoreFace = allTimeHighScoreFace2;
				break;
			case EXPERT:
				allTimeHighScore = allTimeHighScore1;
				allTimeHighScoreFace = allTimeHighScoreFace1;
				break;
			default:
				break;
			}

		}

		// The bomb overlay is prepared during the first three uses. The black overlay texture is
		// loaded only on EARTH, which matches the EARTH-only check that shows it in the frame
		// loop.
		if (usageCounter < 3) {

			bombInst = new Sprite(66, 0, mBOMB_INSTR,
					getVertexBufferObjectManager());

			mInstructionSceneBomb.attachChild(bombInst);
			if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {
				this.mBitmapTextureAtlasTutorialBLACK = new BitmapTextureAtlas(
						this.getTextureManager(), 450, 225,
						TextureOptions.BILINEAR);

				this.mBLACK_INSTR = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.mBitmapTextureAtlasTutorialBLACK,
								this, "gfx/blackINTR.jpg", 0, 0);

				this.mBitmapTextureAtlasTutorialBLACK.load();

				blackInst = new Sprite(0, 280, mBLACK_INSTR,
						getVertexBufferObjectManager());

				mInstructionSceneBlack.attachChild(blackInst);
			}
		}

		// allTimeHighScoreMoon and allTimeHighScoreMoonFace are set only here. The MOON text block
		// below unboxes them.
		if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.MOON) {
			switch (MyApplication.getDIFFICULATY_TYPE()) {

			case BEGINNER:
				allTimeHighScoreMoon = allTimeHighScoreMoon3;
				allTimeHighScoreMoonFace = allTimeHighScoreMoonFace3;
				break;
			case INTERMIDATE:
				allTimeHighScoreMoon = allTimeHighScoreMoon2;
				allTimeHighScoreMoonFace = allTimeHighScoreMoonFace2;
				break;
			case EXPERT:
				allTimeHighScoreMoon = allTimeHighScoreMoon1;
				allTimeHighScoreMoonFace = allTimeHighScoreMoonFace1;
				break;
			default:
				break;
			}

		}

		// Both stages use the same downward gravity of SensorManager.GRAVITY_EARTH (about 9.81
		// m/s²) and the same scale bounds. Any other stage leaves mPhysicsWorld and mBackground
		// unset.
		switch (MyApplication.getSTAGE_TYPE()) {
		case EARTH:

			skullEarth = new Sprite(167, 150, mPausedTextureRegionskull,
					getVertexBufferObjectManager());
			skullEarth.setScale(0.3f);
			skullEarth.setCullingEnabled(true);
			mScene.attachChild(skullEarth);

			// Creating physics world into game
			mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH),
					true);

			final Sprite BG = new Sprite(0, 0, mBGearth,
					getVertexBufferObjectManager());
			mBackground = new SpriteBackground(BG);
			// MIN_SCALE and MAX_SCALE are static, so the most recently built scene sets them for
			// every instance.
			MIN_SCALE = 0.82f;
			MAX_SCALE = 0.97f;
			break;
		case MOON:
			skullMoon = new Sprite(164, 170, mPausedTextureRegionskull,
					getVertexBufferObjectManager());
			mScene.attachChild(skullMoon);
			skullMoon.setCullingEnabled(true);
			skullMoon.setScale(0.4f);
			// Creating physics world into game
			mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH),
					true);
			final Sprite BG1 = new Sprite(0, 0, mBGmoon,
					getVertexBufferObjectManager());
			mBackground = new SpriteBackground(BG1);
			MIN_SCALE = 0.82f;
			MAX_SCALE = 0.97f;
			break;
		default:
			break;

		}

		this.mScene.setBackground(mBackground);

		faceButton = new ButtonSprite(350, 0, mFace1TextureRegion,
				mFace1TextureRegion, mFace1TextureRegion,
				this.getVertexBufferObjectManager(), this);
		faceButton.setScale(0.35f);

		faceButtonNo = new ButtonSprite(350, 0, mFace2TextureRegion,
				mFace2TextureRegion, mFace2TextureRegion,
				this.getVertexBufferObjectManager(), this);
		faceButtonNo.setScale(0.35f);

		pauseButton = new ButtonSprite(350, 60, mFace3TextureRegion,
				mFace333TextureRegion, mFace333TextureRegion,
				this.getVertexBufferObjectManager(), this);
		pauseButton.setScale(0.35f);

		infoButton = new ButtonSprite(350, 120, mFace4TextureRegion,
				mFace5TextureRegion, mFace5TextureRegion,
				this.getVertexBufferObjectManager(), this);
		infoButton.setScale(0.35f);

		infoButtonNo = new ButtonSprite(350, 120, mFace5TextureRegion,
				mFace5TextureRegion, mFace5TextureRegion,
				this.getVertexBufferObjectManager(), this);
		infoButtonNo.setScale(0.35f);

		tiltButton = new ButtonSprite(350, 180, mFace6TextureRegion,
				mFace7TextureRegion, mFace7TextureRegion,
				this.getVertexBufferObjectManager(), this);
		tiltButton.setScale(0.35f);

		jokerButton = new ButtonSprite(375, 300, mButtonYellow, mButtonBlue,
				mButtonBlue, this.getVertexBufferObjectManager(), this);
		jokerButton.setScale(0.7f);

		bombButton = new ButtonSprite(375, 380, mButtonYellow, mButtonBlue,
				mButtonBlue, this.getVertexBufferObjectManager(), this);

		bombButton.setScale(0.7f);

		faceJoker = new AnimatedSprite(386, 306, mColor,
				getVertexBufferObjectManager());
		faceJoker.setScale(0.65f);

		faceBomb = new AnimatedSprite(386, 386, mFaceBomb,
				getVertexBufferObjectManager());
		faceBomb.setScale(0.65f);

		faceBox = new AnimatedSprite(386, 554, mFaceBox,
				getVertexBufferObjectManager());
		faceBox.setScale(0.5f);

		faceYellow = new AnimatedSprite(386, 469, mFaceOrange,
				getVertexBufferObjectManager());
		faceYellow.setScale(0.65f);

		specialButton = new ButtonSprite(386, 469, mButtonYellowSpecial,
				mButtonYellowSpecial1, mButtonYellowSpecial1,
				this.getVertexBufferObjectManager(), this);
		specialButton.setScale(0.85f);

		specialButtonSquares = new ButtonSprite(386, 554,
				mButtonYellowSpecial, mButtonYellowSpecial1,
				mButtonYellowSpecial1, this.getVertexBufferObjectManager(),
				this);
		specialButtonSquares.setScale(0.85f);

		faceButton.setCullingEnabled(true);
		faceButtonNo.setCullingEnabled(true);
		pauseButton.setCullingEnabled(true);
		infoButton.setCullingEnabled(true);
		infoButtonNo.setCullingEnabled(true);
		tiltButton.setCullingEnabled(true);
		jokerButton.setCullingEnabled(true);
		bombButton.setCullingEnabled(true);
		faceJoker.setCullingEnabled(true);
		faceBomb.setCullingEnabled(true);
		faceBox.setCullingEnabled(true);
		faceYellow.setCullingEnabled(true);
		specialButton.setCullingEnabled(true);
		specialButtonSquares.setCullingEnabled(true);

		// The tutorial picture is attached only during the first 15 uses and only when no restart
		// was requested.
		boolean needToRestart = pref.getBoolean("TetrisFace.NeedToRestart",
				false);

		if (usageCounter < 15 && !needToRestart) {

			tutorialPic = new Sprite(0, -2, mBitmapTextureAtlasTutorialPic,
					this.getVertexBufferObjectManager());
			tutorialPic.setCullingEnabled(true);
			mInstructionScene.attachChild(tutorialPic);
		}

		// The restart flag is cleared right after it is read, so it affects only one scene build.
		pref.edit().putBoolean("TetrisFace.NeedToRestart", false).commit();

		menuButtonGame = new ButtonSprite(40, 350, mFace8TextureRegion,
				mFace13TextureRegion, mFace13TextureRegion, this
						.getVertexBufferObjectManager(), this);

		// The pause menu buttons sit in a row with 20 px gaps, starting at x = 40. With 100 px
		// wide buttons, replay sits at 160 and play at 280.
		replayButtonGame = new ButtonSprite(60 + menuButtonGame.getWidth(),
				350, mFace9TextureRegion, mFace12TextureRegion,
				mFace12TextureRegion, this.getVertexBufferObjectManager(), this);
		replayButtonGame.setCullingEnabled(true);

		playButtonGame = new ButtonSprite(80 + menuButtonGame.getWidth()
				+ replayButtonGame.getWidth(), 350, mFace10TextureRegion,
				mFace11TextureRegion, mFace11TextureRegion, this
						.getVertexBufferObjectManager(), this);

		playButtonGameInstruction = new ButtonSprite(349, 274,
				mFace10TextureRegion, mFace11TextureRegion,
				mFace11TextureRegion, this.getVertexBufferObjectManager(), this);
		playButtonGameInstruction.setScale(0.5f);

		playButtonGameInstructionBomb = new ButtonSprite(270, 148,
				mFace10TextureRegion, mFace11TextureRegion,
				mFace11TextureRegion, this.getVertexBufferObjectManager(), this);

		playButtonGameInstructionBomb.setScale(0.5f);

		mInstructionSceneBlack.registerTouchArea(playButtonGameInstruction);
		mInstructionSceneBlack.attachChild(playButtonGameInstruction);

		mInstructionSceneBomb.registerTouchArea(playButtonGameInstructionBomb);
		mInstructionSceneBomb.attachChild(playButtonGameInstructionBomb);

		playButtonInstructionGame = new ButtonSprite(365, 53,
				mFace1000TextureRegion, mFace1111TextureRegion,
				mFace1111TextureRegion, this.getVertexBufferObjectManager(),
				this);

		playButtonGame.setCullingEnabled(true);
		playButtonInstructionGame.setCullingEnabled(true);

		mScene.registerTouchArea(faceButton);

		mScene.registerTouchArea(faceButtonNo);
		mScene.registerTouchArea(pauseButton);
		mScene.registerTouchArea(infoButton);
		mScene.registerTouchArea(infoButtonNo);
		mScene.registerTouchArea(tiltButton);
		mScene.registerTouchArea(jokerButton);
		mScene.registerTouchArea(bombButton);
		mScene.registerTouchArea(specialButton);
		mScene.registerTouchArea(specialButtonSquares);

		mInstructionScene.registerTouchArea(playButtonInstructionGame);
		mInstructionScene.attachChild(playButtonInstructionGame);

		mMenuScene.registerTouchArea(menuButtonGame);
		mMenuScene.registerTouchArea(replayButtonGame);
		mMenuScene.registerTouchArea(playButtonGame);

		// AndEngine draws children in attach order, so the dark overlay goes first and ends up
		// under the game-over panel and the buttons.
		mMenuScene.attachChild(pauseBlack);
		mMenuScene.attachChild(pauseBGGame);
		mMenuScene.attachChild(menuButtonGame);
		mMenuScene.attachChild(replayButtonGame);
		mMenuScene.attachChild(playButtonGame);

		// Add all the UI

		mScene.attachChild(faceButton);

		mScene.attachChild(faceButtonNo);
		mScene.attachChild(pauseButton);
		mScene.attachChild(infoButton);
		mScene.attachChild(infoButtonNo);
		mScene.attachChild(tiltButton);
		mScene.attachChild(jokerButton);
		mScene.attachChild(bombButton);
		mScene.attachChild(specialButton);
		mScene.attachChild(specialButtonSquares);
		mScene.attachChild(faceJoker);
		mScene.attachChild(faceBomb);
		mScene.attachChild(faceYellow);
		mScene.attachChild(faceBox);

		// Sound buttons
		boolean soundStatus = pref.getBoolean("TetrisFace.Sound", true);
		// A stored "sound on" overrides the static isMuted. isMuted outlives this activity within
		// the process, so a mute made earlier stays in effect only while the preference is false.
		if (soundStatus) {

			isMuted = false;
		}

		// Exactly one of the two sound buttons stays visible, matching the chosen state.
		if (isMuted == false && soundStatus) {
			faceButtonNo.setVisible(false);
			unmute();
		} else {
			faceButton.setVisible(false);
			mute();
			isMuted = true;
		}

		infoButtonNo.setVisible(false);

		// With this set, a touch stays bound to the area it went down on, so a finger that slides
		// off a button still reports to that button.
		mScene.setTouchAreaBindingOnActionDownEnabled(true);

		if (isMuted == true) {
			mute();
		} else {

			unmute();
		}

		// Add walls

		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(1, 0.3f,
				0.5f);

		// Arguments are density, elasticity and friction. The roof and ground bounce little at
		// 0.1, and the side walls use 0.3.
		final FixtureDef wallFixtureGround = PhysicsFactory.createFixtureDef(1, 0.1f,
				0.5f);

		// Elasticity above 1 makes a body leave this floor faster than it hit it, so the preview
		// face keeps bouncing inside its box.
		final FixtureDef nextWallFixtureGround = PhysicsFactory.createFixtureDef(1,
				1.2f, 0.5f);

		switch (MyApplication.getSTAGE_TYPE()) {
		case EARTH:
			// Line for detecting failure

			failureLine1 = new Line(95, 130, 230, 230,
					this.getVertexBufferObjectManager());
			// On EARTH the failure check uses two red segments forming a V: (95,130) down to
			// (230,230), then up to (350,145).
			failureLine1.setColor(1, 0, 0);
			failureLine2 = new Line(230, 230, 350, 145,
					this.getVertexBufferObjectManager());
			failureLine2.setColor(1, 0, 0);

			failureRectangle = null;

			break;
		// On MOON the failure check is a single 15 px thick horizontal segment at y = 240, from x
		// = 208 to 247.
		case MOON:
			failureRectangle = new Line(208, 240, 247, 240,
					this.getVertexBufferObjectManager());
			failureRectangle.setLineWidth(15);

			break;
		default:
			failureRectangle = null;
			break;

		}

		definePowerUp();

		// The play column spans x 80 to 385. The left wall's inner edge is at 90, the right wall
		// starts at 360, and the ground's top edge is at y 613.
		final Rectangle roof = new Rectangle(80, 0, 290, 2,
				this.getVertexBufferObjectManager());
		// (x, y, width, height, vertex buffer object manager)
		final Rectangle ground = new Rectangle(80, 613, 290, 20,
				this.getVertexBufferObjectManager());
		final Rectangle left = new Rectangle(80, 0, 10, 660,
				this.getVertexBufferObjectManager());

		final Rectangle right = new Rectangle(360, 0, 25, 660,
				this.getVertexBufferObjectManager());

		// These four thin bodies enclose the next-face preview in the box x 0 to 65, y 80 to 170,
		// which keeps it apart from the play column.
		final Rectangle nextPiece = new Rectangle(0, 170, 80, 1,
				this.getVertexBufferObjectManager());

		final Rectangle nextPieceLeft = new Rectangle(-2, 80, 1, 80,
				this.getVertexBufferObjectManager());

		final Rectangle nextPieceTop = new Rectangle(0, 80, 80, 1,
				this.getVertexBufferObjectManager());

		final Rectangle nextPieceRight = new Rectangle(65, 80, 1, 80,
				this.getVertexBufferObjectManager());

		// Make walls have phusics

		PhysicsFactory.createBoxBody(mPhysicsWorld, roof,
				BodyDef.BodyType.StaticBody, wallFixtureGround);
		PhysicsFactory.createBoxBody(mPhysicsWorld, ground,
				BodyDef.BodyType.StaticBody, wallFixtureGround);
		PhysicsFactory.createBoxBody(mPhysicsWorld, left,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, right,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, nextPiece,
				BodyDef.BodyType.StaticBody, nextWallFixtureGround);
		PhysicsFactory.createBoxBody(mPhysicsWorld, nextPieceLeft,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, nextPieceTop,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, nextPieceRight,
				BodyDef.BodyType.StaticBody, wallFixtureDef);

		// Add face number score

		faceNumText = new Text(370, 660, mFontLeaderBoard, "000000000000000".subSequence(0, 15),
				this.getVertexBufferObjectManager());

	
		faceNumText.setColor(0, 0, 0);
		// In AndEngine the initial text sets the buffer capacity, so the 15-character placeholder
		// lets this text hold up to 15 characters before it is reset to "0".
		faceNumText.setText("0");

		mScene.registerUpdateHandler(mPhysicsWorld);
		
		// MathUtils.random includes both bounds, so this gives a face from 1 to 4.
		int faceNumber = MathUtils.random(1, NUMBER_OF_FACES);
		
		nextFaceNumber = MathUtils.random(1, NUMBER_OF_FACES);
		
		// On MOON the falling face is always type 9 and the preview is limited to 1 to 3.
		if(MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.MOON){
			nextFaceNumber = MathUtils.random(1, NUMBER_OF_FACES - 1);
			faceNumber = 9;
		}
		

		// The preview face is placed inside the preview box. The falling face starts at the top of
		// the play column.
		globalNextFace = AddFace(10,90,nextFaceNumber,true,0);
		globalNextFace.setCullingEnabled(true);

		AnimatedSprite currentFace = AddFace(200,0,faceNumber,false,0);

		// Every face goes into faceArray at currentFaceNum. It is also filed by tag into the
		// matching per-color array, whose counter is bumped. Tags outside 1 to 9 go only into
		// faceArray.
		faceArray[currentFaceNum] = currentFace;

		switch (currentFace.getTag()) {
		case 1:
			faceArray1[0] = currentFace;
			currentFaceNum1++;
			break;
		case 2:
			faceArray2[0] = currentFace;
			currentFaceNum2++;
			break;
		case 3:
			faceArray3[0] = currentFace;
			currentFaceNum3++;
			break;

		case 4:
			faceArray4[0] = currentFace;
			currentFaceNum4++;
			break;

		case 5:
			faceArray5[0] = currentFace;
			currentFaceNum5++;
			break;

		case 6:
			faceArray6[0] = currentFace;
			currentFaceNum6++;
			break;

		case 7:
			faceArray7[0] = currentFace;
			currentFaceNum7++;
			break;
		case 8:
			faceArray8[0] = currentFace;
			currentFaceNum8++;
			break;
		case 9:
			faceArray9[0] = currentFace;
			currentFaceNum9++;
			break;
		}

		currentFace.setCullingEnabled(true);

		mScene.attachChild(currentFace);
		mScene.attachChild(globalNextFace);

		// Create text to show the high score of faces

		highScoreFaces = new Text(385, 700, mFontLeaderBoard,
				"000000000000000".subSequence(0, 15),
				this.getVertexBufferObjectManager());
		highScoreFaces.setColor(1, 1, 0);

		Text ScoreText1 = null;
		Text HighScoreText1 = null;
		Text ScoreText = null;
		Text HighScoreText = null;

		mScene.attachChild(faceNumText);

		splash.setText("Loading...");

		if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {
			switch (MyApplication.getDIFFICULATY_TYPE()) {
			case BEGINNER:

				highScore = new Text(152, 700, mFontLeaderBoard,
						"000000000000000".subSequence(0, 15),
						this.getVertexBufferObjectManager());
				highScore.setColor(1, 1, 0);

				highScore.setText(allTimeHighScore3.toString());

				break;
			case INTERMIDATE:

				highScore = new Text(152, 700, mFontLeaderBoard,
						"000000000000000".subSequence(0, 15),
						this.getVertexBufferObjectManager());
				highScore.setColor(1, 1, 0);
				highScore.setText(allTimeHighScore2.toString());

				break;
			case EXPERT:
				highScore = new Text(152, 700, mFontLeaderBoard,
						"000000000000000".subSequence(0, 15),
						this.getVertexBufferObjectManager());
				highScore.setColor(1, 1, 0);

				highScore.setText(allTimeHighScore1.toString());
				break;
			default:
				break;
			}

			ScoreText = new Text(13, 660, mFontLeaderBoard, "Score:",
					this.getVertexBufferObjectManager());
			ScoreText1 = new Text(238, 660, mFontLeaderBoard, "Faces :",
					this.getVertexBufferObjectManager());
			HighScoreText = new Text(13, 700, mFontLeaderBoard, "H.Score:",
					this.getVertexBufferObjectManager());
			HighScoreText1 = new Text(333, 700, mFontLeaderBoard, ":",
					this.getVertexBufferObjectManager());
			ScoreText.setColor(0, 0, 0);
			ScoreText1.setColor(0, 0, 0);
			HighScoreText.setColor(0, 0, 0);
			HighScoreText1.setColor(0, 0, 0);

			highScoreFaces.setText(allTimeHighScoreFace.toString());
			score = new Text(152, 660, mFontLeaderBoard,
					"000000000000000".subSequence(0, 15),
					this.getVertexBufferObjectManager());

		}

		if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.MOON) {

			highScore = new Text(140, 700, mFontLeaderBoard,
					"000000000000000".subSequence(0, 15),
					this.getVertexBufferObjectManager());
			highScore.setColor(1, 1, 0);
			// Times of 60 s or more are shown as m:ss. For example, 125 shows as "2:05" and 59
			// shows as "59".
			Integer time = allTimeHighScoreMoon;

			if (time >= 60) {
				Integer sec = time % 60;
				Integer min = time / 60;
				if (sec >= 10) {
					highScore.setText(min.toString() + ":" + sec.toString());
				} else {
					highScore
							.setText(min.toString() + ":0" + sec.toString());
				}
			} else {
				highScore.setText(time.toString());
			}

			ScoreText = new Text(13, 660, mFontLeaderBoard, "Time -",
					this.getVertexBufferObjectManager());
			ScoreText1 = new Text(238, 660, mFontLeaderBoard, "Faces -",
					this.getVertexBufferObjectManager());
			HighScoreText = new Text(13, 700, mFontLeaderBoard, "H.Time -",
					this.getVertexBufferObjectManager());
			HighScoreText1 = new Text(328, 700, mFontLeaderBoard, "-",
					this.getVertexBufferObjectManager());
			ScoreText.setColor(0, 0, 0);
			ScoreText1.setColor(0, 0, 0);
			HighScoreText.setColor(0, 0, 0);
			HighScoreText1.setColor(0, 0, 0);
			highScoreFaces.setText(allTimeHighScoreMoonFace.toString());
			score = new Text(140, 660, mFontLeaderBoard,
					"000000000000000".subSequence(0, 15),
					this.getVertexBufferObjectManager());
		}
		// These calls replace the yellow set earlier, so all score texts end up black.
		score.setColor(0, 0, 0);
		highScoreFaces.setColor(0, 0, 0);
		highScore.setColor(0, 0, 0);
		score.setText("0");
		mScene.attachChild(score);

		mScene.attachChild(ScoreText1);
		mScene.attachChild(ScoreText);
		mScene.attachChild(HighScoreText);
		mScene.attachChild(HighScoreText1);
		mScene.attachChild(highScore);

		// Start the game directly, or show the tutorial scene first
		if (pref.getBoolean("TetrisFace.WasReset", false) || usageCounter > 10 || !setAtlas) {
			if (mMusic != null)
				mMusic.play();

			// A hint toast appears only during the first two uses. On EARTH it alternates by
			// parity: use 0 explains gathering four faces, and use 1 explains swiping.
			if (usageCounter < 2) {	
				
				firstTimeMessageTut = false;
				switch(MyApplication.getSTAGE_TYPE()){
				
				case EARTH:
					if (usageCounter%2 ==0)
						 gameToast("Gather 4 faces from the same color and collect as many points as possible", 2, 17, 0);
					else
						 gameToast("Swipe the 4th face as fast as you can in order to collect more points", 2, 17, 0);
					 break;
				case MOON: gameToast("Gather 4 soccer balls as fast as you can", 2, 17, 0);
						  break;
				default:
						  break;
						}
		
			}

		} else {
			// The tutorial opens as a child scene with modal update and touch, so the game
			// underneath stays visible but is frozen and ignores touches until it closes.
			mScene.setChildScene(mInstructionScene, false, true, true);

		}
		// Runs once per frame and drives the whole game: spawning, scoring, tutorials, collisions
		// and failure.
		mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {

				// While a face change is pending, the whole frame is skipped.
				if (changeFace)
					return;
				
				// This does not return, so the rest of the frame still runs after the win is
				// reported.
				if(winner){
				 GameWin = true;
				 makeGameOver("WINNER!",50,true);
				}

				// A face that has been in play for more than 3.5 s is replaced without any
				// collision.
				if (TotalTimeElapsedface > 3.5f) {

					CreateAnotherFace(false);
				} else {
					switch (MyApplication.getSTAGE_TYPE()) {

					case EARTH:

						// The high score cheer plays once per cheerLock, and only when the stored
						// high score is above 50.
						if (NUMBER_OF_POINTS > allTimeHighScore
								&& cheerLock
								&& allTimeHighScore > 50) {
							cheerLock = false;
							gameToast("Hige Score!", 1, 17, 0);
							mCheerSound.play();
						}

						break;

					default:

						break;

					}

					// While gestureLockSelf is set, the falling body is forced straight down every
					// frame at STOP_VELOCITY + CURRENT_VELOCITY, with x velocity zeroed.
					if (!velocityLock && !stopFaces
							&& bodyArray[currentFaceNum] != null) {
						if (gestureLockSelf)
							bodyArray[currentFaceNum]
									.setLinearVelocity(0, STOP_VELOCITY * 1
											+ CURRENT_VELOCITY);
					}

					// The clocks advance only while neither lock is held, so pausing also stops
					// the MOON timer.
					if (!GameOverLock && !GameLock) {
						TotalTimeElapsed += pSecondsElapsed;
						TotalTimeElapsedface += pSecondsElapsed;
						GestureTime += pSecondsElapsed;
						final AnimatedSprite currentFaceUpdate = faceArray[currentFaceNum];

						// Zero phase tutorial
						
						if (!BlackInstrction
								&& MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH
								&& currentFaceUpdate.getTag() == 0
								&& usageCounter < 3) {
							// The black-face overlay opens at most once, on EARTH, during the
							// first three uses, when a tag 0 face is falling.
							BlackInstrction = true;

							mMoreSpeed.play();

							mScene.setChildScene(mInstructionSceneBlack, false,
									true, true);

						}

						// seccond phase tutorial
						
						if (!BombInstrction
								&&  nextBomb
								&& currentFaceUpdate.getTag() != 10  && usageCounter < 2) {
							// The bomb overlay opens on the first face after a bomb (tag 10), and
							// only during the first two uses.
							BombInstrction = true;

							mMoreSpeed.play();

							mScene.setChildScene(mInstructionSceneBomb, false,
									true, true);

						}

						// Seeing a bomb only arms the overlay. It is shown once the bomb is no
						// longer the falling face.
						if (!BombInstrction
								&& currentFaceUpdate.getTag() == 10 ) {
							nextBomb = true;

						}

						// Each color milestone pays out once per scene build, guarded by its lock:
						// white +100 (not on EXPERT), purple +150, turquoise +200.
						if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {

							// Notify google analytics of events

							if (!WhiteFaceLock
									&& currentFaceUpdate.getTag() == 5
									&& MyApplication.getDIFFICULATY_TYPE() != MainScreen.DIFFICULATY.EXPERT) {
								EasyTracker.getTracker().sendEvent(
										MyApplication.getSTAGE_TYPE()
												.toString(),
										MyApplication
												.getDIFFICULATY_TYPE()
												.toString(),
										"Reach White Face", 1L);
								NUMBER_OF_POINTS += 100;
								WhiteFaceLock = true;
								mChaChing.play();
								textMe(13, 5);

							}

							if (!PurpleFaceLock
									&& currentFaceUpdate.getTag() == 6) {
								EasyTracker.getTracker().sendEvent(
										MyApplication.getSTAGE_TYPE()
												.toString(),
										MyApplication
												.getDIFFICULATY_TYPE()
												.toString(),
										"Reach Purple Face", 1L);
								NUMBER_OF_POINTS += 150;
								PurpleFaceLock = true;
								mChaChing.play();
								textMe(14, 6);
							}

							if (!LastFaceLock
									&& currentFaceUpdate.getTag() == 7) {
								EasyTracker.getTracker().sendEvent(
										MyApplication.getSTAGE_TYPE()
												.toString(),
										MyApplication
												.getDIFFICULATY_TYPE()
												.toString(),
										"Reach Turkize Face", 1L);
								NUMBER_OF_POINTS += 200;
								LastFaceLock = true;
								mChaChing.play();
								textMe(15, 4);
							}

						}

						// Once the face has passed y = 50 it no longer counts as new.
						if (currentFaceUpdate.getY() > 50 && newface) {
							newface = false;
							swinged = false;
						}

						// Passing y = 15 or a touch ends the spawn phase. It enables gestures and
						// restarts their timer from 0.
						if ((currentFaceUpdate.getY() > 15 && CREATED)
								|| (CREATED && Ytouch)) {

							Ytouch = false;

							CREATED = false;
							gestureLock = false;
							GestureTime = 0;
							gestureLockSelf = true;
						}

						swing(false);

						currentY = currentFaceUpdate.getY();
						currentX = currentFaceUpdate.getX();

						// Code that updates score

						switch (MyApplication.getSTAGE_TYPE()) {

						case EARTH:
							score.setText(NUMBER_OF_POINTS.toString());
							break;

						case MOON:
							// The MOON score is whole seconds elapsed, formatted the same way as
							// the high time.
							Integer time = (int) TotalTimeElapsed;

							if (time >= 60) {
								Integer sec = time % 60;
								Integer min = time / 60;
								if (sec >= 10) {
									score.setText(min.toString() + ":"
											+ sec.toString());
								} else {
									score.setText(min.toString() + ":0"
											+ sec.toString());
								}
							} else {
								score.setText(time.toString());
							}
							break;

						default:
							break;

						}

						// Keeps the preview face spinning at 6 rad/s.
						globalNextBody.setAngularVelocity(6f);

						DetrmineDifficulty();

						// updateColision counts 0, 1, 2, so the group check runs on every third
						// frame only.
						if (updateColision == 2) {

							updateColision = 0;

							// Check for triple collision

							boolean currentColides1 = false;
							// Each color is checked only once it has at least three living faces
							// (two for tag 8). The matrix size is the last index plus one.
							boolean currentColides2 = false;
							boolean currentColides3 = false;
							boolean currentColides4 = false;
							boolean currentColides5 = false;
							boolean currentColides6 = false;
							boolean currentColides7 = false;
							boolean currentColides8 = false;
							boolean currentColides9 = false;

							if (LIVING_FACES1 >= 3 && currentFaceNum1 >= 0) {
								int[][] colisionMatrix = new int[currentFaceNum1 + 1][currentFaceNum1 + 1];

								colisionMatrix = FillColisionMatrix(faceArray1,
										currentFaceNum1 + 1);

								currentColides1 = CheckForTripleColision(
										colisionMatrix, 1);

							}

							if (LIVING_FACES2 >= 3 && currentFaceNum2 >= 0) {
								int[][] colisionMatrix = new int[currentFaceNum2 + 1][currentFaceNum2 + 1];

								colisionMatrix = FillColisionMatrix(faceArray2,
										currentFaceNum2 + 1);

								currentColides2 = CheckForTripleColision(
										colisionMatrix, 2);
							}

							if (LIVING_FACES3 >= 3 && currentFaceNum3 >= 0) {
								int[][] colisionMatrix = new int[currentFaceNum3 + 1][currentFaceNum3 + 1];

								colisionMatrix = FillColisionMatrix(faceArray3,
										currentFaceNum3 + 1);

								currentColides3 = CheckForTripleColision(
										colisionMatrix, 3);
							}

							if (LIVING_FACES4 >= 3 && currentFaceNum4 >= 0) {
								int[][] colisionMatrix = new int[currentFaceNum4 + 1][currentFaceNum4 + 1];

								colisionMatrix = FillColisionMatrix(faceArray4,
										currentFaceNum4 + 1);

								currentColides4 = CheckForTripleColision(
										colisionMatrix, 4);
							}

							if (LIVING_FACES5 >= 3 && currentFaceNum5 >= 0) {
								int[][] colisionMatrix = new int[currentFaceNum5 + 1][currentFaceNum5 + 1];

								colisionMatrix = FillColisionMatrix(faceArray5,
										currentFaceNum5 + 1);

								currentColides5 = CheckForTripleColision(
										colisionMatrix, 5);
							}

							if (LIVING_FACES6 >= 3 && currentFaceNum6 >= 0) {
								int[][] colisionMatrix = new int[currentFaceNum6 + 1][currentFaceNum6 + 1];

								colisionMatrix = FillColisionMatrix(faceArray6,
										currentFaceNum6 + 1);

								currentColides6 = CheckForTripleColision(
										colisionMatrix, 6);
							}

							if (LIVING_FACES7 >= 3 && currentFaceNum7 >= 0) {
								int[][] colisionMatrix = new int[currentFaceNum7 + 1][currentFaceNum7 + 1];

								colisionMatrix = FillColisionMatrix(faceArray7,
										currentFaceNum7 + 1);

								currentColides7 = CheckForTripleColision(
										colisionMatrix, 7);
							}

							if (LIVING_FACES8 >= 2 && currentFaceNum8 >= 0) {
								int[][] colisionMatrix = new int[currentFaceNum8 + 1][currentFaceNum8 + 1];

								colisionMatrix = FillColisionMatrix(faceArray8,
										currentFaceNum8 + 1);

								currentColides8 = CheckForTripleColision(
										colisionMatrix, 8);
							}

							if (LIVING_FACES9 >= 3 && currentFaceNum9 >= 0) {
								int[][] colisionMatrix = new int[currentFaceNum9 + 1][currentFaceNum9 + 1];

								colisionMatrix = FillColisionMatrix(faceArray9,
										currentFaceNum9 + 1);

								currentColides9 = CheckForTripleColision(
										colisionMatrix, 9);
							}

							// A group in any color ends the current drop and skips the rest of
							// this frame.
							if (currentColides1 || currentColides2
									|| currentColides3 || currentColides4
									|| currentColides5 || currentColides6
									|| currentColides7 || currentColides8
									|| currentColides9) {

								CreateAnotherFace(false);
								return;
							}

						} else {
							updateColision++;
						}

						// Touching any earlier face ends the current drop.
						for (int i = 0; i < currentFaceNum; i++) {
							if (faceArray[i] != null
									&& currentFaceUpdate.collidesWith(faceArray[i])) {
								// collision

								CreateAnotherFace(false);

								return;
							}
						}

						// Plays the landing sound once, when the previous face's bottom edge
						// passes y = 580.
						if (currentFaceNum > 0
								&& faceArray[currentFaceNum - 1] != null
								&& faceArray[currentFaceNum - 1].getY()
										+ faceArray[currentFaceNum - 1]
												.getHeightScaled() / 2 > 580
								&& !alreadyPlayed) {

							mColisionSound.play();
							alreadyPlayed = true;
						}

						// The face lands on contact with the ground, or when its bottom edge
						// passes y = 580, even without contact.
						if (ground.collidesWith(currentFaceUpdate)
								|| currentFaceUpdate.collidesWith(ground)) {
							mColisionSound.play();
							CreateAnotherFace(false);

							return;
						} else if (currentFaceUpdate.getY()
								+ currentFaceUpdate.getHeightScaled() / 2 > 580) {
							mColisionSound.play();
							CreateAnotherFace(false);

							return;
						} else {

							// Box2D positions are in meters, 32 px each by default in AndEngine.
							// The left-wall sound is re-armed once the body is more than 4 m (128
							// px) in; the left wall's inner edge is at 90 px.
							if (bodyArray[currentFaceNum].getPosition().x > 4) {
								alreadyPlayedLeft = false;
							}

							// The right-wall sound is re-armed below 10 m (320 px), short of the
							// wall at 360 px.
							if (bodyArray[currentFaceNum].getPosition().x < 10) {
								alreadyPlayedRight = false;
							}

							if (left.collidesWith(currentFaceUpdate)
									&& !alreadyPlayedLeft) {
								mColisionSound.play();
								alreadyPlayedLeft = true;
							}

							if (right.collidesWith(currentFaceUpdate)
									&& !alreadyPlayedRight) {
								mColisionSound.play();
								alreadyPlayedRight = true;
							}

							// Check for failure
							if (TOTAL_NUM_OF_FACES > 5) {
								// Failure is checked only once more than five faces have appeared.
								// An interrupted check is logged so the frame can carry on.
								switch (MyApplication.getSTAGE_TYPE()) {

								case EARTH:

									try {
										CheckForFailure(failureLine1);
									} catch (InterruptedException e) {

										e.printStackTrace();
									}
									try {
										CheckForFailure(failureLine2);
									} catch (InterruptedException e) {

										e.printStackTrace();
									}

									break;

								case MOON:
									try {
										CheckForFailure(failureRectangle);
									} catch (InterruptedException e) {

										e.printStackTrace();
									}
									break;

								default:
									break;

								}

							}

						}

					}
				}
			}

		});

		// Marks the scene as built.
		scenceCreated = true;
		return mScene;
	}

}
