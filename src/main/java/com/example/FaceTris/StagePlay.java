package com.example.FaceTris;
import android.view.Menu;
import android.widget.Toast;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.google.example.games.basegameutils.GBaseGameActivity;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TickerText;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bugsense.trace.BugSenseHandler;
import com.example.FaceTris.MainScreen.DIFFICULATY;
import com.example.FaceTris.MainScreen.STAGE;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Purchase;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;
import javax.microedition.khronos.opengles.GL10;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.exception.TexturePackParseException;

/**
 * This class is the main part of the game, it carries the logic
 * of the gameplay, menus, shop, etc.
 * <p>
 * Game activity for one stage run (EARTH or MOON). It loads the stage's fonts, textures and
 * sounds, builds the play scene, pause menu and instruction overlays, and handles in-app coin
 * purchases and leaderboard dialogs. The activity itself is the listener for button clicks,
 * scene touches, area touches and menu item clicks.
 * <p>
 * Faces live in two parallel arrays: a slot index names the same sprite in faceArray and its
 * body in bodyArray.
 */
public class StagePlay
        extends GBaseGameActivity
        implements  ButtonSprite.OnClickListener,
        IOnSceneTouchListener,
        IOnAreaTouchListener,
        MenuScene.IOnMenuItemClickListener {
    /**
     * Option-menu IDs start at Menu.FIRST, the first identifier value the Android menu API leaves
     * to applications, and each following ID adds 1 to it.
     */
    private static final int MENU_RETURN = 0;
    protected static final int MENU_LOG_IN = Menu.FIRST;
    protected static final int MENU_SEND_RESULT = Menu.FIRST + 1;
    protected static final int MENU_RESET = Menu.FIRST + 2;
    protected static final int MENU_QUIT = Menu.FIRST + 3;

    /**
     * Item ID of the game-over "get bonus" menu item; onMenuItemClicked refreshes the shop counts
     * and opens the shop when it receives this ID. It lies well above the shop item IDs 5 to 9, so
     * the two ranges never collide in the shared click handler.
     */
    private static final int GET_ITEMS = 100;

    /**
     * Same text as ITEM_SKU_1K, the product ID that the coin purchase flow launches and that the
     * purchase callback compares against.
     */
    protected static final String PRODUCT_ID = "get.1000.coins";
	
	protected static final String LEADERBOARD_ID_TOTAL_COINS = "YOUR_LEADERBOARD_ID_TOTAL_COINS";
    protected static final String LEADERBOARD_ID_SCORING_EXPERT = "YOUR_LEADERBOARD_ID_SCORING_EXPERT";
    protected static final String LEADERBOARD_ID_SCORING_INTERMEDIATE = "YOUR_LEADERBOARD_ID_SCORING_INTERMEDIATE";
    protected static final String LEADERBOARD_ID_SCORING_BEGINNER = "YOUR_LEADERBOARD_ID_SCORING_BEGINNER";
    protected static final String LEADERBOARD_ID_SOCCER_EXPERT = "YOUR_LEADERBOARD_ID_SOCCER_EXPERT";
    protected static final String LEADERBOARD_ID_SOCCER_INTERMEDIATE = "YOUR_LEADERBOARD_ID_SOCCER_INTERMEDIATE";
    protected static final String LEADERBOARD_ID_SOCCER_BEGINNER = "YOUR_LEADERBOARD_ID_SOCCER_BEGINNER";
	
	/**
	 * MOON coin rewards: calcSoccerScore takes SOCCER_ROOF_SCORE minus the winning time in
	 * seconds, multiplies by 8 and adds one of these bonuses by difficulty. For example, an EXPERT
	 * win in 120 seconds gives (300 - 120) * 8 + 3500 = 4940, which becomes 50 coins. A time above
	 * 300 seconds makes the first term negative, so it eats into the bonus.
	 */
	private static final int SOCCER_BEGINNER_BONUS = 300;
    private static final int SOCCER_MEDIUN_BONUS = 1300;
    private static final int SOCCER_EXPERT_BONUS = 3500;
    private static final int SOCCER_ROOF_SCORE = 300;

    /**
     * Extra amount calcSoccerScore adds to EARTH games on INTERMIDATE and EXPERT before the total
     * is divided by 100.
     */
    private static final int MANIA_MEDIUN_BONUS = 200;
    private static final int MANIA_EXPERT_BONUS = 400;
	
	/**
	 * Face tags as AddFace sets them: for 1 to 9 the tag equals the face number passed in, and the
	 * same number selects faceArrayN, LIVING_FACESN, ARRAY_SIZEN and currentFaceNumN through
	 * getfaceArray, getfaceLiving and getArraySize.
	 */
	private static final int YELLOW_COLOR = 4;
	private static final int GREEN_COLOR = 3;
	private static final int RED_COLOR = 2;
	private static final int BLUE_COLOR = 1;
	private static final int WHITE_COLOR = 5;
	private static final int PURPLE_COLOR = 6;
	private static final int TURK_COLOR = 7;
	private static final int BLACK_COLOR = 8;
	/**
	 * PINK_COLOR has the same value as SILVER_BALL, so every switch on tag 9 handles it as the
	 * silver ball.
	 */
	private static final int PINK_COLOR = 9;
	private static final int SILVER_BALL = 9;
	/**
	 * Tag of the square box face (face number 0). It has no per-tag array, so only faceArray,
	 * bodyArray and LIVING_FACES track it.
	 */
	private static final int BLACK_BOX = 0;
	/**
	 * Message IDs for textMe: each selects one text, its screen position and its animation in
	 * textMe's second switch. The values are only keys and imply no order.
	 */
	private static final int WEAK_COMMENT = 3;
	private static final int FIVE_COMMENT = 0;
	private static final int WOW_COMMENT = 2;
	private static final int GREAT_COMMENT = 1;
	private static final int GOOD_COMMENT = 4;
	private static final int NICE_COMMENT = 5;
	private static final int BOOM_COMMENT = 10;
	private static final int JOKER_COMMENT = 6;
	private static final int JOKER5_COMMENT = 9;
	private static final int PURPLE_COMMENT = 14;
	private static final int WHITE_COMMENT = 13;
	private static final int WASTE_COMMENT = 11;
	private static final int OK_COMMENT = 12;
	private static final int SPEED_COMMENT = 16;
	private static final int LAST_COMMENT = 15;
	private static final int SPEED_GOES_COMMENT = 17;
	
	/**
	 * The spawn rules in CreateAnotherFace use these values as literals: a 1-in-20 draw, after
	 * which a bomb or joker is accepted only while spawned faces per bomb (or per joker) stay
	 * above 40. BOMB_NUMBER and COLOR_NUMBER are the face numbers AddFace turns into a bomb and a
	 * joker, and COLOR_TAG is the tag the joker carries.
	 */
	private static final int BOMB_FERQUENCY = 20;
	private static final int BOMB_NUMBER = -2;
	private static final int COLOR_FERQUENCY = 20;
	private static final int COLOR_NUMBER = -3;
	private static final int COLOR_TAG = 20;
	private static final int BOMB_RATIO = 40;
	private static final int COLOR_RATIO = 40;

    /**
     * A black circle (face number -1, tag BLACK_COLOR) or a box is drawn on a 1-in-10 chance when
     * neither a bomb nor a joker was chosen for the preview.
     */
    private static final int BLACK_FREQUENCY = 10;
    private static final int BLACK_CIRCLE = -1;
	
	/**
	 * The smallest capacity AdaptArraySize and AdaptArraySizeSpecial allow; both write it as the
	 * literal 4.
	 */
	private static final int MIN_ARRAY_SIZE = 4;

	/**
	 * The tutorial picture is loaded and shown at start only while the stage's play counter is
	 * below this value and no restart is pending.
	 */
	private static final int TUTORIAL_MIN = 15;
	/**
	 * Menu item IDs of the shop's rows as createShopScene builds them: 5 buys a joker, 6 a bomb, 7
	 * the special power-up, 8 the squares power-up, and 9 starts the coin purchase.
	 */
	private static final int BUY_MENU = 5;
	private static final int BUY_MENU1 = 6;
	private static final int BUY_MENU2 = 7;
	private static final int BUY_MENU3 = 8;
	private static final int BUY_MENU4 = 9;
	
	/**
	 * Seconds a face may fall before the update handler forces the next one; CreateAnotherFace
	 * also lets a new face spawn after 3.5 s even when the current one is still near the top.
	 */
	protected static final float TIME_FOR_NEXT_FACE = 3.5f;
	/**
	 * Fixed portrait camera size in scene units; FillResolutionPolicy stretches it over the whole
	 * display, so every position in this class lives in this 450 by 800 space.
	 */
	private static final int CAMERA_WIDTH = 450;
	private static final int CAMERA_HEIGHT = 800;
	private static final String TAG = "FACE IT";

	private static final float SCORE_DISTANCE = 170f;
	private static final float DETAILS_DISTANCE = 240f;
	private static final float LOCK_LOCATION = 15;
	/**
	 * A swipe is armed only when its first move point lies less than this many units from the
	 * centre of the face it would throw.
	 */
	private static final float GESTURE_DISTANCE = 150;
	/**
	 * Range for the random face scale in AddFace; not final, set at runtime. Both default to 0,
	 * so unless they are set first, random-size faces get scale 0. Each fixed pair below spans
	 * 0.15: 0.81 to 0.96 for 5, 0.79 to 0.94 for 6, 0.76 to 0.91 for 7.
	 */
	private static float MIN_SCALE;
	/**
	 * Static, like MIN_SCALE and ANIMATE_FRAME, so its last value carries over to a later
	 * instance in the same process. It must be positive before scoring runs; at zero the float
	 * division gives Infinity or NaN, which the int casts turn into Integer.MAX_VALUE or 0.
	 */
	private static float MAX_SCALE;
	private static final float MIN_SCALE5 = 0.81f;
	private static final float MAX_SCALE5 = 0.96f;
	private static final float MIN_SCALE6 = 0.79f;
	private static final float MAX_SCALE6 = 0.94f;
	private static final float MIN_SCALE7 = 0.76f;
	private static final float MAX_SCALE7 = 0.91f;
	/**
	 * Spawn point of the first falling face; CreateAnotherFace uses the same point (200, 0) as
	 * literals for every later face.
	 */
	private static final float X_START_LOCATION = 200f;
	private static final float Y_START_LOCATION = 0f;

	private static final Integer MIN_EARTH_SCORE = 800;
	private static final int EARTH_BEGINNER = 9365;
	private static final int EARTH_INTERMIDATE = 9367;
	private static final int EARTH_EXPERT = 9369;
	private static final int MOON_BEGINNER = 9371;
	private static final int MOON_INTERMIDATE = 9373;
	private static final int MOON_EXPERT = 9375;
	private static final int EARTH_TOTAL = 10486;
	private static final int MOON_TOTAL = 10488;
	
	/**
	 * Frame durations in ms and scales matching the literals ExplodeAnimation uses: size 1 plays
	 * at 30 ms per frame and scale 1, size 2 at 35 ms, size 3 at 45 ms and scale 1.3.
	 */
	private static final long SHORT_EXP = 30;
	private static final long MED_EXP = 35;
	private static final long LONG_EXP = 45;
	private static final float SMALL_EXP = 1.0f;
	private static final float BIG_EXP = 1.3f;
	/**
	 * Shrink rule used after explosions: when living faces divided by capacity falls below 0.51,
	 * the array is compacted and resized to 1.3 times its living faces, never below 4. For
	 * example, 5 living faces in 13 slots (0.38) give a new capacity of (int) 6.5 = 6.
	 */
	private static final double BOTTOM_ARRAY_BOUNDARY = 0.51;
	private static final double UPPER_ARRAY_BOUNDARY_MULTY = 1.3;
	
	/**
	 * Fixtures for faces, built as (density, elasticity, friction): almost no bounce and very high
	 * friction, so stacked faces barely slide. FIXTURE_DEF is used for every circle body and
	 * FIXTURE_DEF_BOX for the box face.
	 */
	private static FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.001f, 0.00001f, 500f);
	private static FixtureDef FIXTURE_DEF_BOX = PhysicsFactory.createFixtureDef(0.001f, 0.00001f, 500f);
	/**
	 * Static, so this flag outlives a single activity instance and is shared by every instance
	 * in the process.
	 */
	private static boolean returnFather = false;
	/**
	 * Static, so the mute choice is shared by every instance and outlives a single activity; it
	 * is also kept in the saved-instance bundle.
	 */
	private static boolean isMuted = false;
	/**
	 * Frame duration in ms passed to animate() in AddFace. Static and not final, so a change
	 * here reaches every instance.
	 */
	private static long ANIMATE_FRAME = 600;
	/**
	 * Applied only in MOON, to the summed scale of a four-face group (four percent above 1).
	 * Static and not final, so a runtime change applies to all instances.
	 */
	private static float EARTH_TO_MOON_FACROR = 1.04f;
	private static final int App_ID = 5813;
	private static final String App_Key = "YOUR_APP_KEY";
	private static final String APIKEY = "YOUR_API_KEY";
	
	/* The Game Scence */
	private Scene mScene;
	/**
	 * Loading screen returned by onCreateScene; it is detached and disposed once the timer has
	 * built mScene and set it on the engine.
	 */
	private Scene mSceneSplash;
	private Camera mCamera;
	/**
	 * Background of the stage, built in onCreateScene1 from the stage's background picture.
	 */
	private SpriteBackground mBackground;

	
	/* Main Menu of the Game (in Game Menu) */
	protected MenuScene mMenuScene;
	/**
	 * Tutorial overlay; it is created by createMenuScene just like the pause menu and holds the
	 * tutorial picture and a play button.
	 */
	private MenuScene mInstructionScene;
	/**
	 * Overlay explaining the black face; it opens at most once, during early EARTH plays.
	 */
	private MenuScene mInstructionSceneBlack;
	/**
	 * Overlay explaining the bomb; it has this activity as its scene touch listener, so tapping
	 * the bomb still reaches onSceneTouchEvent while the overlay is open.
	 */
	private MenuScene mInstructionSceneBomb;
	// Menus
	private MenuScene mGameOverScene;
	/**
	 * Shop scene, built by gameShopSceneX during makeGameOver and opened from the game-over menu.
	 */
	private MenuScene mMShopScene;
	/* Power Ups Special Menu */
	private MenuScene mMenuSpecial;

	private BitmapTextureAtlas mBitmapTextureAtlasCoin;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BuildableBitmapTextureAtlas mBitmapRec;
	private BitmapTextureAtlas mBitmapWhiteTurk;
	private BitmapTextureAtlas mBitmapColor;
	private BuildableBitmapTextureAtlas mBitmapExplosionPurple;
	private BuildableBitmapTextureAtlas mBitmapExplosionTurk;
	private ITiledTextureRegion mBitmapExplosionBlack;
	private ITiledTextureRegion mBitmapExplosionBlue;
	private ITiledTextureRegion mBitmapExplosionGreen;
	private ITiledTextureRegion mBitmapExplosionRed;
	private ITiledTextureRegion mBitmapExplosionWhite;
	private ITiledTextureRegion mBitmapExplosionYellow;
	private BitmapTextureAtlas mBitmapBlackPurple;
	private BitmapTextureAtlas mBitmapBoxBomb;
	private BitmapTextureAtlas mBitmapBlueRed;
	private BitmapTextureAtlas mBitmapGreenOrange;
	private BitmapTextureAtlas mBitmapGreenYellow;
	private BitmapTextureAtlas mBitmapSilver;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlasButton;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlasButtonNew;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlasButton1;
	private BitmapTextureAtlas mBitmapTextureAtlasButton1s;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlasButton2;
	private BitmapTextureAtlas mBitmapTextureAtlasButton222;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlasButton3;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlasButton33;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlasButton4;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlasButton5;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlasButton6;
	private BitmapTextureAtlas mBitmapTextureAtlasPause;
	private BitmapTextureAtlas mBitmapTextureAtlasTutorial;
	private BitmapTextureAtlas mBitmapTextureAtlasTutorialBOMB;
	private BitmapTextureAtlas mBitmapTextureAtlasTutorialBLACK;
	//tutorial
	private TextureRegion mTutorialPicTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlasskull;
	private BitmapTextureAtlas mBitmapTextureAtlasWire;
	private BitmapTextureAtlas mBitmapTextureAtlasBG;
	//leaderboard
	private TextureRegion mBitmapTextureLeaderoardPic;
	private TextureRegion mBitmapTextureLeaderoardPic2;
	private TextureRegion mBitmapTextureLeaderoardPicRed;
	private BitmapTextureAtlas splashTextureAtlas;
	private TextureRegion splashTextureRegion;
	private BitmapTextureAtlas mBitmapRec1;
	private TexturePack texturePack1;
	private TexturePack texturePack2;
	private TexturePack texturePackExplosions;
	private TexturePack texturePackMoon;
	private TexturePack texturePackEarth;
	private TexturePackTextureRegionLibrary texturePackLibrary1;
	private TexturePackTextureRegionLibrary texturePackLibrary2;
	private TexturePackTextureRegionLibrary texturePackLibraryExplosions;
	private TexturePackTextureRegionLibrary texturePackLibraryMoon;
	private TexturePackTextureRegionLibrary texturePackLibraryEarth;
	/**
	 * Fonts from one TTF at several sizes: mFont 50, mFont1 30, mFont2 39, mFontLeaderBoard 17 and
	 * mFontSmall2 22. mFont1 is loaded in onCreateResources so the splash can use it; the others
	 * load in onCreateResources1.
	 */
	private Font mFont;
	private Font mFont1;
	private Font mFont2;
	private Font mFontLeaderBoard;
	private Font mFontSmall2;
	/**
	 * Tiled explosion animations from the explosions texture pack; white and black are cut into 4
	 * by 4 frames, the other colours into 4 by 5.
	 */
	private ITiledTextureRegion mExplosionBlue;
	private ITiledTextureRegion mExplosionGreen;
	private ITiledTextureRegion mExplosionBlack;
	private ITiledTextureRegion mExplosionPurple;
	private ITiledTextureRegion mExplosionTurk;
	private ITiledTextureRegion mExplosionRed;
	private ITiledTextureRegion mExplosionYellow;
	private ITiledTextureRegion mExplosionWhite;
	private TextureRegion mTitleText;
	private TiledTextureRegion mBoxFaceTextureRegion;
	private TextureRegion mRec;
	private ITextureRegion mPausedTextureRegion;
	private TextureRegion mPausedTextureRegionskull;
	private TextureRegion mPausedTextureRegionButton222;
	private TextureRegion mPausedTextureRegionButton1s;
	private TextureRegion mPausedTextureRegionCoin;
	private TextureRegion mPausedTextureRegionWire;
	private TextureRegion mBLACK_INSTR;
	private TextureRegion mBOMB_INSTR;
	private TextureRegion mButtonBlue;
	private TextureRegion mButtonYellow;
	private TextureRegion mButtonYellowSpecial;
	private TextureRegion mButtonYellowSpecial1;
	private ITiledTextureRegion mFaceJoker;
	private TiledTextureRegion mColorFace;
	private TextureRegion mBGearth;
	private TextureRegion mBGmoon;
	private ITiledTextureRegion mSilver;
	/**
	 * Single face picture loaded early in onCreateResources; only the loading screen shows it.
	 */
	private TextureRegion mFaceTurkSolo;
	
	private ITextureRegion mSoundOnTextureRegion;
	private ITextureRegion mSoundOffTextureRegion;
	private ITextureRegion mPauseButtonTextureRegion;
	private TextureRegion mInfoButtonTextureRegion;
	private TextureRegion mInfoButton2TextureRegion;
	private TextureRegion mTiltIconTextureRegion;
	private TextureRegion mTiltIconRedTextureRegion;
	private TextureRegion mMenuIconTextureRegion;
	private TextureRegion mReplayIconTextureRegion;
	private TextureRegion mPlayIconTextureRegion;
	private TextureRegion mPlayIconRedTextureRegion;
	private TextureRegion mReplayIconRedTextureRegion;
	private TextureRegion mMenuIconRedTextureRegion;
	private TextureRegion mPlayIconRedLTextureRegion;
	private TextureRegion mPauseButtonRedTextureRegion;
	private TextureRegion mPlayIconLTextureRegion;

	private ITiledTextureRegion mFaceBlueSpecial;
	private ITiledTextureRegion mFaceYellow;
	private ITiledTextureRegion mFaceRed;
	private ITiledTextureRegion mFaceGreen;
	private ITiledTextureRegion mFaceWhite;
	private ITiledTextureRegion mFacePurple;
	private ITiledTextureRegion mFaceTurk;
	private ITiledTextureRegion mFaceBlack;
	private ITiledTextureRegion mFaceBomb;
	private ITiledTextureRegion mFaceBlue;
	private ITiledTextureRegion mFaceBox;
	private TextureRegion mPauseGameOver;
	private TextureRegion mPauseGameOverNew;
	/**
	 * Panel behind the three pause-menu buttons.
	 */
	private Sprite pauseBGGame;
	private Sprite pauseBGGameNew;
	private Sprite pauseBGGameOver;
	/**
	 * Two copies of the dark overlay, both scaled 11 times in the stage loaders: pauseBlack dims
	 * the game under the pause menu, and pauseBlack1 is attached to mScene at game over.
	 */
	private Sprite pauseBlack1;
	private Sprite pauseBlack;
	private Sprite pauseButton;
	private Sprite blackInst;
	private Sprite bombInst;
	private Sprite buttonYellow;
	/**
	 * Coin icon beside the squares price; definePowerUpNew hides it on MOON, where squares cannot
	 * be bought.
	 */
	private Sprite coin5;
	private Sprite button01;
	/**
	 * Coin icon beside the total at game over; the bonus hint hides it, and the back key shows it
	 * again when leaving the shop.
	 */
	private Sprite coinTotal;
	private Sprite buyButton;
	private Sprite moneyBuyButton;
	private Sprite buyButton1;
	private Sprite buyButton2;
	private Sprite buyButton3;
	private Sprite specailButton;
	/**
	 * Arrow picture of the bonus hint, attached to the game-over scene only when the hint is
	 * shown.
	 */
	private Sprite Rec;
	private Sprite skullEarth;
	private Sprite skullMoon;
	private Sprite tutorialPic;
	/**
	 * The two sound buttons share one spot; one of them is visible at a time, and tapping it swaps
	 * them and stores the choice.
	 */
	private Sprite soundOnButton;
	private Sprite soundOffButton;
	private Sprite infoButton;
	private Sprite infoButtonNo;
	/**
	 * Buttons of the pause menu; replay and menu both leave by ending the process after setting or
	 * clearing the restart flags.
	 */
	private ButtonSprite menuButtonGame;
	private ButtonSprite replayButtonGame;
	/* Power Ups Buttons (showed in game scene) */
	private ButtonSprite bombButton;
	/**
	 * Plain sprites in the shop that only look like buttons; purchases go through the menu items
	 * laid over them.
	 */
	private Sprite bombButton1;
	/**
	 * Play buttons that close the overlays: the tutorial, the black-face and the bomb
	 * instructions.
	 */
	private ButtonSprite playButtonInstructionGame;
	private ButtonSprite playButtonGameInstruction;
	private ButtonSprite playButtonGameInstructionBomb;
	private ButtonSprite playButtonGame;
	private ButtonSprite replayButton;
	private ButtonSprite menuButton;
	private ButtonSprite joystickButtonOn;
	private ButtonSprite joystickButtonOff;
	private ButtonSprite tiltButton;
	private ButtonSprite tiltButtonNo;
	/**
	 * Special power-up button; a tap opens mMenuSpecial, and the next tap near a face removes
	 * every face with that face's tag.
	 */
	private ButtonSprite specialButton;
	private ButtonSprite specialButton1;
	private ButtonSprite specialButton2;
	/**
	 * Squares power-up button, which removes all box faces at once.
	 */
	private ButtonSprite specialButtonSquares;
	private ButtonSprite jokerButton;
	private Sprite jokerButton1;
	/* Showing Leaderboard */
	private ButtonSprite LeaderboardImage;
	
	/**
	 * Coin total shown in the shop; created on the first definePowerUpNew call and updated by
	 * every purchase.
	 */
	private Text pointsText1;
	private Text finalScoreT;
	private Text highfinalScoreT;
	/**
	 * Score line: points on EARTH, elapsed time as m:ss on MOON, rewritten every frame by the
	 * update handler.
	 */
	Text score;
	private Text scoreFaces;
	private Text faceNumberT;
	private Text gameOver;
	private Text itemsSquares;
	//////shop item counts and coin texts ///
	private Text jokerNum;
	/**
	 * Item counts in the shop, created once by definePowerUpNew and then set by the buy handlers.
	 */
	private Text bombNum;
	private Text specialNum;
	private Text squaresNum;
	/**
	 * Texts of the loading screen; splash1 to splash3 name the stage mode and the difficulty.
	 */
	private Text splash;
	private Text splash1;
	private Text splash2;
	private Text splash3;
	/**
	 * Coin total on the game-over scene; the shop and the purchase callback keep it in step with
	 * the stored total.
	 */
	private Text totalCoinsText;
	
	/**
	 * Face that was falling before the current one, with its body in lastBody. CreateAnotherFace
	 * sets both, AdaptArraySize re-resolves them after compaction, and a swipe made while the new
	 * face is still above y 15 throws this face instead.
	 */
	private AnimatedSprite lastFace;
	private AnimatedSprite faceSpecial;
	// Special Powerup
	private AnimatedSprite faceYellow;
	/**
	 * Icons drawn on the power-up buttons in the game and in the shop.
	 */
	private AnimatedSprite faceBox;
	private AnimatedSprite faceBox1;
	private AnimatedSprite faceBomb;
	private AnimatedSprite faceBomb1;
	private AnimatedSprite faceJoker;
	private AnimatedSprite faceJoker1;
	private AnimatedSprite currFace;
	/**
	 * Preview of the next face in the small box at the top left, with its spinning body in
	 * globalNextBody. CreateAnotherFace destroys both and builds a new preview each time it spawns
	 * a face.
	 */
	AnimatedSprite globalNextFace;
	private AnimatedSprite currBody;
	/****************************** BOMBS *********************************/
	private AnimatedSprite bombFace; 
	/**
	 * Last explosion sprite made for each size; ExplodeAnimation overwrites these on every call,
	 * so earlier explosions stay in the scene without being referenced here.
	 */
	private AnimatedSprite explosionAnimation;
	private AnimatedSprite explosionAnimationLight;
	private AnimatedSprite explosionAnimationLightBig;
	
	/**
	 * textFive holds the current headline or bonus message and textNum the current number line;
	 * textMe, textMeNum and textMeString dispose the previous one before drawing the next.
	 */
	private TickerText textNice;
	private TickerText textFive;
	private TickerText textNum;
	/**
	 * Blinking "enough coins" hint at game over; the back key disposes it when leaving the shop.
	 */
	private TickerText getBonusTicker;
	
	private float pX;
	/**
	 * Position of the falling face, copied every frame by the update handler.
	 */
	private float currentX;
	private float currentY;
	/**
	 * Centre of the face a swipe aims at, set on the first move event of a swipe and used for
	 * angularDiff and the arming distance.
	 */
	private float faceY;
	float faceX;
	/**
	 * Body a swipe throws: the falling face's body, or lastBody while the new face is still at the
	 * top.
	 */
	private Body swingBody;
	Body globalNextBody;
	private Body lastBody;
	/**
	 * Face number the next spawn will use and the preview shows; values below 1 select the special
	 * kinds in AddFace.
	 */
	int nextFaceNumber;
	Text faceNumText;
	private Text highScoreFaces;
	Text highScore;
	// sounds
	private Sound mChaChing;
	/**
	 * mute and unmute test this sound for null to tell whether the sounds are loaded yet.
	 */
	private Sound mExplosionSound;
	/**
	 * mPopSound and mFireSound load the same file; a throw plays pop below speed 10, fire from 10
	 * to 30 and mFireSoundStrong above 30.
	 */
	private Sound mPopSound;
	private Sound mMoreSpeed;
	private Sound mBombExplosionSound;
	private Sound mButtonSound;
	private Sound mButtonSoundWrong;
	private Sound mFireSound;
	private Sound mFireSoundStrong;
	private Sound mColisionSound;
	private Sound mGameOver;
	private Sound mCheerSound;
	private Sound mLostMoon;
	protected boolean gestureLock1;
	protected boolean angularVelocitylock;
	/**
	 * Best stored result for this stage and difficulty, read back from the preferences in
	 * makeGameOver; it is what the leaderboard receives, times 1000 on MOON, and stays 0 after a
	 * MOON loss.
	 */
	private int scoreLast;
    private boolean toastLock;
	/**
	 * Failure line on MOON, a 15-unit-thick segment at y 240; on EARTH it stays null and
	 * failureLine1 and failureLine2 form a V instead.
	 */
	private Line failureRectangle;
	// Line for detecting failure
	private Line failureLine1;
	private Line failureLine2;
	private float beginTimeFailure;
	// These variables are used to set the values when touch is first down
	private float ShootX;
	/**
	 * Start point of the swipe, taken from the first move event while no swipe is armed, not from
	 * the down event.
	 */
	private float ShootY;
	// These variables are used to set the values when touch is up
	private float releaseShootX;
	/**
	 * Latest touch point, overwritten by every event while swiping is allowed, so on finger up it
	 * holds the release point.
	 */
	private float releaseShootY;
	/**
	 * Time at which some face began touching a failure line; CheckForFailure ends the game once a
	 * touch lasts over 1.5 s, and onResume resets this so time spent away does not count.
	 */
	protected float startTimeFailure;
	int[][] lastColisionMatrix;
	// ===========================================================
	// Flags for Settings
	// ===========================================================
    private boolean VibrationOn;
    /**
     * Last toast shown by gameToast or a button; buttons cancel it before showing a new one.
     */
    protected Toast toast;
    protected Toast toast1;
    private int currentMileStone;
	Body JokerBody;
	protected float totalTimeSplash;
	
	///////////coins count variables //////
	Integer totalNew = 0;
	/**
	 * Coin total while the game-over screen is built: makeGameOver reads it from the preferences,
	 * adds the coins earned and shows it.
	 */
	private Integer points;
	/**
	 * Stored records by difficulty, read in onCreateScene1: suffix 1 holds EXPERT, 2 INTERMIDATE
	 * and 3 BEGINNER, and the Face variants hold face counts. A missing key (-1) becomes 0.
	 */
	private Integer allTimeHighScore1;
	private int allTimeHighScoreFace1;
	// High scores loaded from the shared preferences
	private Integer allTimeHighScore;
	/**
	 * allTimeHighScore, allTimeHighScoreMoon and their Face partners are the records of the
	 * difficulty being played, copied from the numbered fields. EARTH records are points, higher
	 * is better; MOON records are seconds, lower is better, and 0 means none yet.
	 */
	private Integer allTimeHighScoreFace;
	private Integer allTimeHighScoreMoon1;
	private Integer allTimeHighScoreMoonFace1;
	private Integer allTimeHighScoreMoon;
	private Integer allTimeHighScoreMoonFace;
	private Integer allTimeHighScore2;
	private int allTimeHighScoreFace2;
	private Integer allTimeHighScoreMoon2;
	private Integer allTimeHighScoreMoonFace2;
	private Integer allTimeHighScore3;
	private int allTimeHighScoreFace3;
	private Integer allTimeHighScoreMoon3;
	private Integer allTimeHighScoreMoonFace3;
	/**
	 * Coins earned by this game, from calcSoccerScore in makeGameOver; the game-over menu and
	 * replay buttons offer the leaderboard prompt only when it is above 10.
	 */
	private Integer calcScore = 0;
	/**
	 * Power-up counts owned for the current stage, from keys such as
	 * TetrisFace.PowerUp.Earth.Bomb. Using one lowers both the field and the stored key; buying in
	 * the shop changes only the stored key, which definePowerUp reads on the next game.
	 */
	private Integer BombPowerUp;
	private Integer JokerPowerUp;
	private Integer SquaresPowerUp;
	private Integer SpecialPowerUp;
	private Text BombPowerUpText;
	private Text JokerPowerUpText;
	private Text SquaresPowerUpText;
	private Text SpecialPowerUpText;
	/**
	 * Item prices in coins: squares 50, joker 20, special 80, bomb 20. Integer so toString can
	 * build the shop labels ("= 50"). A purchase is checked with >=, so an exact balance is
	 * enough.
	 */
	private Integer SQUARES_COST = 50;
	//Leaderboard
	private boolean clicked = false;
	/**
	 * faceArray slot of the joker, set by AddFace and re-resolved by AdaptArraySize; the joker
	 * explosions remove the joker through this slot.
	 */
	private int jokerIndex;
	/* Power Ups Costs */
	private Integer JOKER_COST = 20;
	private Integer SPECIAL_COST = 80;
	private Integer BOMB_COST = 20;
	private Integer FinalScore;
	/**
	 * How many earlier games this stage has seen: the stored counter defaults to -1 and is raised
	 * by one on each load, so the first game ever sees 0. Tutorials, tips and the scripted early
	 * bomb and box depend on it.
	 */
	private int usageCounter;

	boolean DEBUG = false;
	boolean boolTest = false;
	/**
	 * Running score of this game; shown in the score text and saved as the stage high score.
	 */
	private Integer NUMBER_OF_POINTS = 2;
	/**
	 * Number of face colours in play; new faces are drawn from 1 to this value.
	 */
	private int NUMBER_OF_FACES = 4;
	/**
	 * Faces in play across all tags, preview excluded; AddFace raises it and both removal methods
	 * lower it. LIVING_FACES1 to LIVING_FACES9 count single tags and are raised only for faces
	 * with tags 1 to 9, so boxes, bombs and jokers appear only in the total.
	 */
	private int LIVING_FACES = 0;
	private int LIVING_FACES1 = 0;
	private int LIVING_FACES2 = 0;
	private int LIVING_FACES3 = 0;
	private int LIVING_FACES4 = 0;
	private int LIVING_FACES5 = 0;
	private int LIVING_FACES6 = 0;
	private int LIVING_FACES7 = 0;
	private int LIVING_FACES8 = 0;
	private int LIVING_FACES9 = 0;
	private int count = 1;
	/**
	 * Fall speed of the face before it is thrown: the update handler sets its velocity to
	 * STOP_VELOCITY plus this each frame, 5 metres per second at the start, which is 160 units per
	 * second at the extension's default 32 units per metre. DetrmineDifficulty raises it with play
	 * time.
	 */
	float CURRENT_VELOCITY = 4.0f;
	float STOP_VELOCITY = 1.0f;
	/**
	 * Capacities of faceArray and faceArray1..9. They start at 4, the minimum that
	 * AdaptArraySize and AdaptArraySizeSpecial enforce.
	 */
	private int ARRAY_SIZE = 4;
	private int ARRAY_SIZE1 = 4;
	private int ARRAY_SIZE2 = 4;
	private int ARRAY_SIZE3 = 4;
	private int ARRAY_SIZE4 = 4;
	private int ARRAY_SIZE5 = 4;
	private int ARRAY_SIZE6 = 4;
	private int ARRAY_SIZE7 = 4;
	private int ARRAY_SIZE8 = 4;
	private int ARRAY_SIZE9 = 4;
	// ======================================================================================================
	// ==========================================PHYSICS=====================================================
	// ======================================================================================================
	private PhysicsWorld mPhysicsWorld;
	
	/**
	 * Looping stage music from SetMusic; muting sets its volume to 0 instead of pausing it.
	 */
	private Music mMusic;

	/**
	 * In-app billing helper; null until makeGameOver builds the shop, disposed in onDestroy, and
	 * offered every activity result first in onActivityResult.
	 */
	private IabHelper mHelper;
	
	private static final String AD_UNIT_ID_GOES_HERE = "YOUR_AD_UNIT_ID";

	static final String ITEM_SKU_1K = "get.1000.coins";

	/////////////faces lock mechanism variables /////
	// the current face number
	private int currentFaceNum = 0;
	/**
	 * Index of the last used slot in faceArray1 to faceArray9; -1 means the array is empty.
	 * CreateAnotherFace raises it before storing a new face, and AdaptArraySizeSpecial resets it
	 * to the last filled slot after compaction.
	 */
	private int currentFaceNum1 = -1;
	private int currentFaceNum2 = -1;
	private int currentFaceNum3 = -1;
	private int currentFaceNum4 = -1;
	private int currentFaceNum5 = -1;
	private int currentFaceNum6 = -1;
	private int currentFaceNum7 = -1;
	private int currentFaceNum8 = -1;
	private int currentFaceNum9 = -1;

	/**
	 * Each instruction overlay opens at most once per game; these flags record that it has.
	 */
	private boolean BombInstrction = false;
	/**
	 * Faces spawned this game, preview excluded, shown in faceNumText. Failure checks start once
	 * it exceeds 5, and the scripted bomb, box and MOON silver-ball spawns key on exact values of
	 * it.
	 */
	private Integer TOTAL_NUM_OF_FACES = 0;
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;
	boolean velocityLock = false;

	private boolean GameWin = false;
	// power ups
	boolean jokerExists = false;

	int frameRateCounter = 0;
	/**
	 * Seconds of play, advanced only while neither GameOverLock nor GameLock is set; it picks the
	 * difficulty band and is the MOON score.
	 */
	protected float TotalTimeElapsed = 0;

	/**
	 * faceArray and bodyArray share indices: slot i of one pairs with slot i of the other.
	 * currentFaceNum has to stay below ARRAY_SIZE, because CheckForFailure reads
	 * faceArray[currentFaceNum].
	 */
	private AnimatedSprite[] faceArray = new AnimatedSprite[ARRAY_SIZE];
	/**
	 * Per-tag arrays for tags 1 to 9; slots are filled in spawn order and set to null on removal,
	 * and a face's index here is generally not its faceArray slot.
	 */
	private AnimatedSprite[] faceArray1 = new AnimatedSprite[ARRAY_SIZE1];
	private AnimatedSprite[] faceArray2 = new AnimatedSprite[ARRAY_SIZE2];
	private AnimatedSprite[] faceArray3 = new AnimatedSprite[ARRAY_SIZE3];
	private AnimatedSprite[] faceArray4 = new AnimatedSprite[ARRAY_SIZE4];
	private AnimatedSprite[] faceArray5 = new AnimatedSprite[ARRAY_SIZE5];
	private AnimatedSprite[] faceArray6 = new AnimatedSprite[ARRAY_SIZE6];
	private AnimatedSprite[] faceArray7 = new AnimatedSprite[ARRAY_SIZE7];
	private AnimatedSprite[] faceArray8 = new AnimatedSprite[ARRAY_SIZE8];
	private AnimatedSprite[] faceArray9 = new AnimatedSprite[ARRAY_SIZE9];

	/**
	 * Each collision sound plays once per contact; CreateAnotherFace clears all these flags for
	 * each new face.
	 */
	protected boolean alreadyPlayed= false;
	protected boolean alreadyPlayedLeft = false;
	protected boolean alreadyPlayedRight = false;
	protected boolean alreadyPlayedbarrier1 = false;
	protected boolean alreadyPlayedbarrier2 = false;

	protected boolean selfDestroy = false;
	/**
	 * True while some face touches a failure line; CheckForFailure records the start time only
	 * when this turns from false to true.
	 */
	protected boolean failureLock = false;

	/**
	 * True while a bomb exists, from AddFace (preview included) until BombExplode; it blocks both
	 * the bomb button and random bomb spawns.
	 */
	boolean bombExists = false;

	/* PAUSE GAME(ON/OFF) */
	boolean pause = false;

	/**
	 * Bombs and jokers spawned so far, held as doubles so TOTAL_NUM_OF_FACES / totalBomb is a real
	 * division in CreateAnotherFace.
	 */
	double totalBomb = 0.0;
	double totalColor = 0.0;

	/**
	 * Set at game over; CreateAnotherFace returns at once afterwards.
	 */
	boolean stopFaces = false;
	/**
	 * GameOverLock freezes the play clocks and most frame logic after game over; GameLock does the
	 * same between onPause and onResume.
	 */
	boolean GameOverLock = false;
	boolean GameLock = false;
	/**
	 * Set at the end of onCreateScene1; clicks and the back key are ignored before that, since the
	 * buttons and scenes they use do not exist yet.
	 */
	boolean scenceCreated = false;
	protected boolean beginnerInfo = false;
	private boolean instructionLock = false;
	private int firstBlow = 0;
	private boolean blackBoxFirstTime = true;
	private boolean bombFirstTime = true;
	/**
	 * Seconds since the current face spawned; reset by CreateAnotherFace.
	 */
	protected float TotalTimeElapsedface = 0;

	private boolean BlackInstrction = false;

	/**
	 * Swipe state: gestureLock is set once a swipe is armed near a face, gestureLockSelf stays
	 * true until the current face has been thrown, and GestureTime counts seconds since the swipe
	 * was armed.
	 */
	protected boolean gestureLock = false;
	protected boolean gestureLockSelf = true;

	protected float GestureTime = 0;

	private boolean submitLock = false;

	private boolean neverSwing = true;

	/**
	 * The joker sprite while one exists, or null; FillColisionMatrix links two faces that both
	 * touch it, and removeFaceOldFashion clears it.
	 */
	private AnimatedSprite jokerFace = null;

	private boolean TiltModeIsOn = false;
	private boolean needToSendResult = false;

	/**
	 * Blocks a second back-key handling until the first has finished toggling the pause menu.
	 */
	private boolean BackLock = false;
	protected boolean tutorialLock = true;
	private boolean firstTimeMessageTut = true;
	private boolean neverGravity = true; 

    // The following are used to determine the angle of swing according to user's swipe direction
	private float angularDiff = 0;
	/**
	 * Lets the high-score cheer play only once per game.
	 */
	protected boolean cheerLock = true;
	// Check for winner
	private boolean winner = false;
	/**
	 * Vertical offset from the target face's centre to the swipe start; together with angularDiff
	 * it gives the arming distance.
	 */
	private float angularDiffY = 0;
	/**
	 * Set by CreateAnotherFace; the update handler clears the swipe state once the new face passes
	 * y 15 or a swipe began above y 200.
	 */
	private boolean CREATED = false;
	/**
	 * True when a swipe started in the top 200 units, where the new face and the preview sit.
	 */
	private boolean Ytouch = false;
	protected float num = 1;
	private int bombCounterClick = 0;
	private boolean alreadyVibrate = false;
	/**
	 * faceArray slot of the bomb, or -1. A tap on the bomb sets it off only when this differs from
	 * currentFaceNum, so the falling bomb cannot be detonated by touch.
	 */
	private int bombIndex = -1;
	private boolean bombLock = false;
	/**
	 * False after a bomb tap; the next three scene touches are then dropped so the tap does not
	 * also throw a face.
	 */
	private boolean todoSwing = true;
	private boolean lastExplode = false;
	/**
	 * One-time EARTH bonuses for the first white, purple and turk face of a game.
	 */
	private boolean WhiteFaceLock = false;
	private boolean PurpleFaceLock = false;
	private boolean LastFaceLock = false;

	/**
	 * One-time flags for the speed bands in DetrmineDifficulty; each band's bonus points and
	 * notice fire only on the first frame past its threshold.
	 */
	private boolean speed1 = false;
	private boolean speed2 = false;
	private boolean speed3 = false;
	private boolean speed4 = false;
	private boolean speed5 = false;
	private boolean speed6 = false;

	private boolean speed7 = false;
	private boolean speed8 = false;
	private boolean speed9 = false;

	private boolean speed10 = false;
	private boolean speed11 = false;
	private boolean speed12 = false;
	private boolean speed13 = false;
	private boolean speed14 = false;
	private boolean speed15 = false;

	/**
	 * Touches dropped since the last bomb tap.
	 */
	private int swingCounter = 0;
	private boolean updateLock = false;
	private boolean alreadySent = false;
	/**
	 * True once the current face has been thrown; cleared when the next new face falls past y 50,
	 * so each face gets one throw.
	 */
	private boolean swinged = false;
	/**
	 * Set for each spawn and cleared when the new face passes y 50.
	 */
	protected boolean newface = true;
	/**
	 * Frame counter for the grouping check: the check runs when this reaches 2 and then restarts
	 * at 0, so once every three frames.
	 */
	protected int updateColision = 0;
	/**
	 * Set once a bomb has been the falling face, so the bomb overlay can open on the first face
	 * after it.
	 */
	protected boolean nextBomb = false;
	private boolean LoadRes = true;
	private boolean finishLock = true;

	protected boolean callJoker = false;
	protected boolean callBomb = false;
	private boolean calledByUserJoker = false;
	private boolean calledByUserBomb = false;
	/**
	 * Tag for the bomb face (the joker uses 20, the box 0). A face with this tag cannot be
	 * turned into a joker.
	 */
	private int BOMB_TAG = 10;
	private boolean tomer = false;
	/**
	 * True while the bomb or joker button swaps the falling face; the update handler skips its
	 * frames meanwhile.
	 */
	protected boolean changeFace = false;	
		
	// Callback
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// Called by the billing helper when the coin purchase ends. A failure is reported to
		// analytics and, unless cancelled, shown as an alert; a success for the coin SKU is
		// consumed right away so the same product can be bought again, and the coins are granted
		// only in the consume callback.
		public void onIabPurchaseFinished(IabResult result,
				Purchase purchase) {

			if (result.isFailure()) {

				EasyTracker.getTracker().sendEvent(
						MyApplication.getSTAGE_TYPE().toString(), "Unknown",
						"Billing Failed : " + result.toString(), 1L);

				if (result.getResponse() != -1005) { // -1005 is user cancel
					complain("Purchasing did not complete successfully");
				}
				return;
			}

			else if (purchase.getSku().equals(ITEM_SKU_1K)) {

				EasyTracker.getTracker().sendEvent(
						MyApplication.getSTAGE_TYPE().toString(), "Unknown",
						"Billing Succsess!", 1L);

				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}
		}

	};

	/**
	 * Adds 1000 coins to the stored total once the purchase is consumed and shows the new total in
	 * the game-over and shop labels, which exist by then because the purchase can only start from
	 * the shop. A failed consume changes nothing.
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {

			if (result.isSuccess()) {

				// provision the in game currency to the user's
				// account
				SharedPreferences pref1 = getSharedPreferences("TetrisFace",
						MODE_PRIVATE);

				Integer totalCoins = pref1.getInt("TetrisFace.TotalPoints", 0);
				pref1.edit()
						.putInt("TetrisFace.TotalPoints", totalCoins + 1000)
						.commit();
				// A local copy; the totalNew field is left as it was, and every later shop action
				// recomputes from the stored total anyway.
				Integer totalNew = totalCoins + 1000;
				totalCoinsText.setText(totalNew.toString());
				pointsText1.setText(totalNew.toString());
			}
		}
	};

	/**
	 * True while the game-over bonus hint hides the usual buttons; the back key restores them when
	 * leaving the shop.
	 */
	private boolean RecomendationCheck = false;
	/**
	 * Set when a black group explodes; makeGameOver reports it to analytics as 1 or 0.
	 */
	private boolean BlackDidExplode = false;

	/**
	 * Bombs set off by tapping during this game, reported at game over.
	 */
	private int bombExplosion = 0;
	/**
	 * True when onCreateResources1 loaded the tutorial picture; without it onCreateScene1 starts
	 * play directly.
	 */
	private boolean setAtlas = false;

	// positive button closes the activity
	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Used by quitBox; "No" falls to the default case and the dialog simply closes.
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				finish();
				break;
			default:
				break;
			}
		}
	};

	// negative button restarts the game, positive button opens the leaderboard
	DialogInterface.OnClickListener leaderReplayDialogClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			// "Not now" on the replay prompt: sets the restart flags that onCreateResources1 and
			// onCreateScene1 read to skip the tutorial and start at once, then ends the process.
			case DialogInterface.BUTTON_NEGATIVE: {
				finishLock = false;
				SharedPreferences pref = getSharedPreferences("TetrisFace",
						MODE_PRIVATE);
				pref.edit().putBoolean("TetrisFace.NeedToRestart", true).commit();
				pref.edit().putBoolean("TetrisFace.WasReset", true).commit();
				System.exit(1);
				break;
			}
			// "Go ahead!" submits the stored record and opens the leaderboard on the UI thread.
			// When not signed in it sets clicked and starts sign-in, and onSignInSucceeded
			// finishes the submission.
			case DialogInterface.BUTTON_POSITIVE: {
				EasyTracker.getTracker().sendEvent(
						MyApplication.getSTAGE_TYPE().toString(),
						MyApplication.getDIFFICULATY_TYPE().toString(),
						"Leaderboard Pressed", 1L);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String LeaderBoardID = GetLeaderBoard();
						if (getGamesClient().isConnected()) {
							// the moon score is only submitted after a win
							if (MyApplication.getSTAGE_TYPE() != MainScreen.STAGE.MOON || winner) {
								if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {
									getGamesClient().submitScore(LeaderBoardID, scoreLast);
								}
								if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.MOON) {
									// MOON records are seconds, so they are sent times 1000; a
									// 95-second record goes up as 95000.
									getGamesClient().submitScore(LeaderBoardID, scoreLast * 1000);
								}
							}
							// Request code 1 differs from the purchase request code, so the
							// billing helper in onActivityResult leaves this result to super.
							startActivityForResult(getGamesClient()
									.getLeaderboardIntent(LeaderBoardID), 1);
						} else {
							clicked = true;
							beginUserInitiatedSignIn();
						}
					}
				});
				break;
			}
			default:
				break;
			}
		}
	};

	// negative button resets the restart flags and exits, positive button opens the leaderboard
	DialogInterface.OnClickListener leaderDialogClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			// "Not now" after the game-over menu button: clears the restart flags and firstTime,
			// then ends the process like the plain menu button.
			case DialogInterface.BUTTON_NEGATIVE: {
				SharedPreferences pref = getSharedPreferences("TetrisFace",
						MODE_PRIVATE);
				pref.edit().putBoolean("TetrisFace.NeedToRestart", false).commit();
				pref.edit().putBoolean("TetrisFace.WasReset", false).commit();
				pref.edit().putBoolean("TetrisFace.firstTime", false).commit();
				System.exit(1);
				break;
			}
			case DialogInterface.BUTTON_POSITIVE: {
				EasyTracker.getTracker().sendEvent(
						MyApplication.getSTAGE_TYPE().toString(),
						MyApplication.getDIFFICULATY_TYPE().toString(),
						"Leaderboard Pressed", 1L);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String LeaderBoardID = GetLeaderBoard();
						if (getGamesClient().isConnected()) {
							// the moon score is only submitted after a win
							if (MyApplication.getSTAGE_TYPE() != MainScreen.STAGE.MOON || winner) {
								if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {
									getGamesClient().submitScore(LeaderBoardID, scoreLast);
								}
								if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.MOON) {
									getGamesClient().submitScore(LeaderBoardID, scoreLast * 1000);
								}
							}
							startActivityForResult(getGamesClient()
									.getLeaderboardIntent(LeaderBoardID), 1);
						} else {
							clicked = true;
							beginUserInitiatedSignIn();
						}
					}
				});
				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * Keeps the static mute flag in the bundle so it survives the activity being recreated;
	 * onRestoreInstanceState reads it back.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
	    // Save UI state changes to the savedInstanceState.
	    // This bundle will be passed to onCreate if the process is
	    // killed and restarted.
	    super.onSaveInstanceState(savedInstanceState);
	    savedInstanceState.putBoolean("isMuted", isMuted);
	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	    // Restore UI state from the savedInstanceState.
	    // This bundle has also been passed to onCreate.
	    super.onRestoreInstanceState(savedInstanceState);
	    isMuted = savedInstanceState.getBoolean("isMuted");
	}
	/**
	 * Releases the billing helper if one was created; an exception from dispose is caught and
	 * ignored.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		try {
			if (mHelper != null)
				mHelper.dispose();
			mHelper = null;
		} catch (Exception ex) {
		}

	}

	/**
	 * Logs the message as an error and shows it in an alert on the UI thread, so it can be called
	 * from any thread, including the game's update thread.
	 */
	void complain(String message) {

		Log.e("FACE IT", "**** FACE IT ERROR : " + message);

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				alert(message);
			}
		});

	}

	/**
	 * Builds and shows a dialog whose OK button only closes it; it must run on the UI thread,
	 * which complain ensures.
	 */
	void alert(String message) {

		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d("FACE IT", "Showing alert dialog: " + message);
		bld.create().show();
		
	}

	/**
	 * Gives the billing helper the first chance at every result, and anything it does not handle
	 * goes to super. Before the shop exists mHelper is null and nothing is forwarded.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("1", "onActivityResult("+ requestCode + "," + resultCode + "," + data);
		
		if (mHelper != null) {
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			} else {
				Log.d("1", "onActivityResult handled by IABUtil.");
			}
		}
	}

	/**
	 * Fixed portrait camera of 450 by 800 stretched to fill the display. Music and sound must be
	 * enabled here for the engine's music and sound managers that onCreateResources1 uses.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {

		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions out = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new FillResolutionPolicy(), mCamera);
		out.getAudioOptions().setNeedsMusic(true);
		out.getAudioOptions().setNeedsSound(true);
		out.getRenderOptions().setDithering(true);

		return out;
	}
	
	/**
	 * Loads the explosions texture pack and takes the arrow and frame pictures and the explosion
	 * animations from it. get(id, columns, rows) cuts a region into a tile grid, so white and
	 * black have 16 frames and the rest 20; at 30 ms per frame a small coloured explosion lasts
	 * 600 ms.
	 */
	private void loadGraphicsExplosions() {

		// Load Texture packer files
		try {

			TexturePackLoader texturePackLoaderExplosions = new TexturePackLoader(
					this.getAssets(), this.getTextureManager());
			this.texturePackExplosions = texturePackLoaderExplosions.loadFromAsset(
					"PackerExplosions.xml", "gfx/");
			this.texturePackExplosions.loadTexture();
			this.texturePackLibraryExplosions = this.texturePackExplosions
					.getTexturePackTextureRegionLibrary();

		} catch (TexturePackParseException e) {
			// A parse failure is only printed. texturePackLibraryExplosions is then still null when the
			// lookups below run.
			e.printStackTrace();
		}
		// TextureRegions
		mRec = this.texturePackLibraryExplosions.get(PackerExplosions.ARROW_ID);
		mBOMB_INSTR = this.texturePackLibraryExplosions.get(PackerExplosions.FRAME_ID);

		// Animated Blot explosions
		mExplosionWhite = this.texturePackLibraryExplosions.get(PackerExplosions.EXPWHITE_ID, 4, 4);
		mExplosionBlack = this.texturePackLibraryExplosions.get(PackerExplosions.EXPBLACK_ID, 4, 4);
		mExplosionRed = this.texturePackLibraryExplosions.get(PackerExplosions.EXPLOSIONRED_ID, 4, 5);
		mExplosionPurple = this.texturePackLibraryExplosions.get(PackerExplosions.EXPLOSIONPURPLE_ID, 4, 5);
		mExplosionTurk = this.texturePackLibraryExplosions.get(PackerExplosions.EXPLOSIONTURK_ID, 4, 5);
		mExplosionBlue = this.texturePackLibraryExplosions.get(PackerExplosions.EXPLOSIONBLUE_ID, 4, 5);
		mExplosionGreen = this.texturePackLibraryExplosions.get(PackerExplosions.EXPLOSIONGREEN_ID, 4, 5);
		mExplosionYellow = this.texturePackLibraryExplosions.get(PackerExplosions.EXPLOSIONYELLOW_ID, 4, 5);
	}

	/**
	 * Loads the MOON texture pack and fills every region field the scene builders use. Faces are 2
	 * by 1 tiles, two frames that AddFace animates. Only this stage loads mSilver, and face number
	 * 9 is only ever created on MOON. It also builds the two dark overlay sprites, scaled 11 times
	 * so a small picture covers the screen.
	 */
	private void loadGraphicsStageMoon() {
		try {
			// The lookups below read texturePackLibraryMoon, so they rely on this load completing.
			// The catch only prints the exception.
			this.texturePackMoon = new TexturePackLoader(this.getAssets(), this.getTextureManager()).loadFromAsset("PackerStageMoon.xml", "gfx/");
			this.texturePackMoon.loadTexture();
			this.texturePackLibraryMoon = this.texturePackMoon.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}

		// play bg
		this.mPauseGameOverNew = this.texturePackLibraryMoon.get(PackerStageMoon.PAUSEBGBIG_ID);
		this.mPausedTextureRegionButton222 = this.texturePackLibraryMoon.get(PackerStageMoon.BUTTONBACKGROUNDBIGYELLOWSMALL_ID);

		// faces
		this.mFaceBlueSpecial = this.texturePackLibraryMoon.get(PackerStageMoon.FACEBLUESPECIAL_ID, 2, 1);

		this.mPausedTextureRegionWire = this.texturePackLibraryMoon.get(PackerStageMoon.WIRE_ID);
		this.mPausedTextureRegionCoin = this.texturePackLibraryMoon.get(PackerStageMoon.COIN_ID);

		this.mSoundOnTextureRegion = this.texturePackLibraryMoon.get(PackerStageMoon.SOUNDBUTTON_ID);
		this.mSoundOffTextureRegion = this.texturePackLibraryMoon.get(PackerStageMoon.SOUNDBUTTON1_ID);
		this.mPauseButtonTextureRegion = this.texturePackLibraryMoon.get(PackerStageMoon.PAUSEBUTTON_ID);
		this.mPauseButtonRedTextureRegion = this.texturePackLibraryMoon.get(PackerStageMoon.PAUSEBUTTONRED_ID);
		this.mInfoButtonTextureRegion = this.texturePackLibraryMoon.get(PackerStageMoon.INFOBUTTON1_ID);
		this.mInfoButton2TextureRegion = this.texturePackLibraryMoon.get(PackerStageMoon.INFOBUTTON2_ID);
		this.mTiltIconTextureRegion = this.texturePackLibraryMoon.get(PackerStageMoon.TILTICONON_ID);
		this.mTiltIconRedTextureRegion = this.texturePackLibraryMoon.get(PackerStageMoon.TILTICONONRED_ID);
		this.mMenuIconTextureRegion = this.texturePackLibraryMoon.get(PackerStageMoon.MENUICON_ID);
		this.mMenuIconRedTextureRegion = this.texturePackLibraryMoon.get(PackerStageMoon.MENUICONRED_ID);

		this.mPlayIconTextureRegion = this.texturePackLibraryMoon.get(PackerStageMoon.PLAYICON_ID);
		this.mPlayIconRedTextureRegion = this.texturePackLibraryMoon.get(PackerStageMoon.PLAYICONRED_ID);
		this.mPlayIconLTextureRegion = this.texturePackLibraryMoon.get(PackerStageMoon.PLAYICONL_ID);
		this.mPlayIconRedLTextureRegion = this.texturePackLibraryMoon.get(PackerStageMoon.PLAYICONREDL_ID);

		// buttons cube
		this.mButtonYellow = this.texturePackLibraryMoon.get(PackerStageMoon.BUTTONBACKGROUNDSMALLYELLOW_ID);
		this.mButtonBlue = this.texturePackLibraryMoon.get(PackerStageMoon.BUTTONBACKGROUNDSMALLBLUE_ID);   // it is blue
		// buttons special
		this.mButtonYellowSpecial = this.texturePackLibraryMoon.get(PackerStageMoon.SPECIAL1_ID);
		this.mButtonYellowSpecial1 = this.texturePackLibraryMoon.get(PackerStageMoon.SPECIAL_ID);

		this.mReplayIconTextureRegion = this.texturePackLibraryMoon.get(PackerStageMoon.REPLAYICON_ID);
		this.mReplayIconRedTextureRegion = this.texturePackLibraryMoon.get(PackerStageMoon.REPLAYICONRED_ID);

		this.mPauseGameOver = this.texturePackLibraryMoon.get(PackerStageMoon.PAUSEBG_ID);

		this.mFaceBlue = this.texturePackLibraryMoon.get(PackerStageMoon.FACEBLUE_ID, 2, 1);
		this.mFaceRed = this.texturePackLibraryMoon.get(PackerStageMoon.FACERED_ID, 2, 1);
		this.mFaceGreen = this.texturePackLibraryMoon.get(PackerStageMoon.FACEGREEN_ID, 2, 1);
		this.mFaceYellow = this.texturePackLibraryMoon.get(PackerStageMoon.FACEYELLOW_ID, 2, 1);
		this.mFaceWhite = this.texturePackLibraryMoon.get(PackerStageMoon.FACEWHITE_ID, 2, 1);
		this.mFaceTurk = this.texturePackLibraryMoon.get(PackerStageMoon.FACETURK_ID, 2, 1);
		this.mFaceBlack = this.texturePackLibraryMoon.get(PackerStageMoon.FACEBLACK_ID, 2, 1);
		this.mFacePurple= this.texturePackLibraryMoon.get(PackerStageMoon.FACEPURPLE_ID, 2, 1);
		this.mFaceBox= this.texturePackLibraryMoon.get(PackerStageMoon.FACEBOX_ID, 2, 1);
		this.mFaceBomb= this.texturePackLibraryMoon.get(PackerStageMoon.FACEBOMB_ID, 2, 1);
		this.mFaceJoker = this.texturePackLibraryMoon.get(PackerStageMoon.FACEJOKER_ID, 2, 1);
		this.mSilver= this.texturePackLibraryMoon.get(PackerStageMoon.SILVERBALL_ID, 2, 1);

		this.mPausedTextureRegion = this.texturePackLibraryMoon.get(PackerStageMoon.PAUSEBLACKER_ID);
		this.mPausedTextureRegionskull = this.texturePackLibraryMoon.get(PackerStageMoon.SKULL_ID);
		this.mPausedTextureRegionButton1s = this.texturePackLibraryMoon.get(PackerStageMoon.BUTTONBACKGROUNDBIGSMALLDARK_ID);

		// leaderboard
		this.mBitmapTextureLeaderoardPic = this.texturePackLibraryMoon.get(PackerStageMoon.LEADERBOARD_ID);
		this.mBitmapTextureLeaderoardPic2 = this.texturePackLibraryMoon.get(PackerStageMoon.LEADERBOARDRED_ID);

		this.pauseBlack =
				new Sprite(200, 360, this.mPausedTextureRegion, this.getVertexBufferObjectManager());
		this.pauseBlack1 =
				new Sprite(200, 360, this.mPausedTextureRegion, this.getVertexBufferObjectManager());

		this.pauseBlack.setScale(11);
		this.pauseBlack1.setScale(11);
	}

	/**
	 * Same region fields as loadGraphicsStageMoon, read from the EARTH pack; mSilver is not set on
	 * this stage.
	 */
	private void loadGraphicsStageEarth() {
		try {
			this.texturePackEarth = new TexturePackLoader(this.getAssets(), this.getTextureManager()).loadFromAsset("PackerStageEarth.xml", "gfx/");
			this.texturePackEarth.loadTexture();
			this.texturePackLibraryEarth = this.texturePackEarth.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
			System.out.println(e.toString());
		}

		// menu bg
		this.mPauseGameOverNew = this.texturePackLibraryEarth.get(PackerStageEarth.PAUSEBGBIG_ID);
		this.mPausedTextureRegionButton222 = this.texturePackLibraryEarth.get(PackerStageEarth.BUTTONBACKGROUNDBIGYELLOWSMALL_ID);

		// faces
		this.mFaceBlueSpecial = this.texturePackLibraryEarth.get(PackerStageEarth.FACEBLUESPECIAL_ID, 2, 1);

		this.mPausedTextureRegionWire = this.texturePackLibraryEarth.get(PackerStageEarth.WIRE_ID);
		this.mPausedTextureRegionCoin = this.texturePackLibraryEarth.get(PackerStageEarth.COIN_ID);

		this.mSoundOnTextureRegion = this.texturePackLibraryEarth.get(PackerStageEarth.SOUNDBUTTON_ID);
		this.mSoundOffTextureRegion = this.texturePackLibraryEarth.get(PackerStageEarth.SOUNDBUTTON1_ID);
		this.mPauseButtonTextureRegion = this.texturePackLibraryEarth.get(PackerStageEarth.PAUSEBUTTON_ID);
		this.mPauseButtonRedTextureRegion = this.texturePackLibraryEarth.get(PackerStageEarth.PAUSEBUTTONRED_ID);
		this.mInfoButtonTextureRegion = this.texturePackLibraryEarth.get(PackerStageEarth.INFOBUTTON1_ID);
		this.mInfoButton2TextureRegion = this.texturePackLibraryEarth.get(PackerStageEarth.INFOBUTTON2_ID);
		this.mTiltIconTextureRegion = this.texturePackLibraryEarth.get(PackerStageEarth.TILTICONON_ID);
		this.mTiltIconRedTextureRegion = this.texturePackLibraryEarth.get(PackerStageEarth.TILTICONONRED_ID);
		this.mMenuIconTextureRegion = this.texturePackLibraryEarth.get(PackerStageEarth.MENUICON_ID);
		this.mMenuIconRedTextureRegion = this.texturePackLibraryEarth.get(PackerStageEarth.MENUICONRED_ID);

		this.mPlayIconTextureRegion = this.texturePackLibraryEarth.get(PackerStageEarth.PLAYICON_ID);
		this.mPlayIconRedTextureRegion = this.texturePackLibraryEarth.get(PackerStageEarth.PLAYICONRED_ID);
		this.mPlayIconLTextureRegion = this.texturePackLibraryEarth.get(PackerStageEarth.PLAYICONL_ID);
		this.mPlayIconRedLTextureRegion = this.texturePackLibraryEarth.get(PackerStageEarth.PLAYICONREDL_ID);

		// buttons cube
		this.mButtonYellow = this.texturePackLibraryEarth.get(PackerStageEarth.BUTTONBACKGROUNDSMALLYELLOW_ID);
		this.mButtonBlue = this.texturePackLibraryEarth.get(PackerStageEarth.BUTTONBACKGROUNDSMALLBLUE_ID);   // it is blue
		// buttons special
		this.mButtonYellowSpecial = this.texturePackLibraryEarth.get(PackerStageEarth.SPECIAL1_ID);
		this.mButtonYellowSpecial1 = this.texturePackLibraryEarth.get(PackerStageEarth.SPECIAL_ID);

		this.mReplayIconRedTextureRegion = this.texturePackLibraryEarth.get(PackerStageEarth.REPLAYICONRED_ID);
		this.mPauseGameOver = this.texturePackLibraryEarth.get(PackerStageEarth.PAUSEBG_ID);
		this.mReplayIconTextureRegion = this.texturePackLibraryEarth.get(PackerStageEarth.REPLAYICON_ID);

		this.mFaceBlue = this.texturePackLibraryEarth.get(PackerStageEarth.FACEBLUE_ID, 2, 1);
		this.mFaceRed = this.texturePackLibraryEarth.get(PackerStageEarth.FACERED_ID, 2, 1);
		this.mFaceGreen = this.texturePackLibraryEarth.get(PackerStageEarth.FACEGREEN_ID, 2, 1);
		this.mFaceYellow = this.texturePackLibraryEarth.get(PackerStageEarth.FACEYELLOW_ID, 2, 1);
		this.mFaceWhite = this.texturePackLibraryEarth.get(PackerStageEarth.FACEWHITE_ID, 2, 1);
		this.mFaceTurk = this.texturePackLibraryEarth.get(PackerStageEarth.FACETURK_ID, 2, 1);
		this.mFaceBlack = this.texturePackLibraryEarth.get(PackerStageEarth.FACEBLACK_ID, 2, 1);
		this.mFacePurple= this.texturePackLibraryEarth.get(PackerStageEarth.FACEPURPLE_ID, 2, 1);
		this.mFaceBox= this.texturePackLibraryEarth.get(PackerStageEarth.FACEBOX_ID, 2, 1);
		this.mFaceBomb= this.texturePackLibraryEarth.get(PackerStageEarth.FACEBOMB_ID, 2, 1);
		this.mFaceJoker = this.texturePackLibraryEarth.get(PackerStageEarth.FACEJOKER_ID, 2, 1);

		this.mPausedTextureRegion = this.texturePackLibraryEarth.get(PackerStageEarth.PAUSEBLACKER_ID);
		this.mPausedTextureRegionskull = this.texturePackLibraryEarth.get(PackerStageEarth.SKULL_ID);
		this.mPausedTextureRegionButton1s = this.texturePackLibraryEarth.get(PackerStageEarth.BUTTONBACKGROUNDBIGSMALLDARK_ID);

		// leaderboard
		this.mBitmapTextureLeaderoardPic = this.texturePackLibraryEarth.get(PackerStageEarth.LEADERBOARD_ID);
		this.mBitmapTextureLeaderoardPic2 = this.texturePackLibraryEarth.get(PackerStageEarth.LEADERBOARDRED_ID);

		this.pauseBlack =
				new Sprite(200, 360, this.mPausedTextureRegion, this.getVertexBufferObjectManager());
		this.pauseBlack1 =
				new Sprite(200, 360, this.mPausedTextureRegion, this.getVertexBufferObjectManager());

		this.pauseBlack.setScale(11);
		this.pauseBlack1.setScale(11);

	}

	/**
	 * Second loading pass, run from the splash timer instead of by the engine, so the loading
	 * screen is visible meanwhile. Order matters: explosion graphics and fonts first, then the
	 * stage and difficulty are restored from the last saved choice if none is set, the stage's
	 * play counter is raised, and only then are the background, tutorial picture, stage graphics,
	 * music and sounds loaded for that stage.
	 */
	public void onCreateResources1() {

		SharedPreferences pref = this.getSharedPreferences("TetrisFace", Context.MODE_PRIVATE);

		// Lets mEngine.vibrate work when the vibration option is on.
		this.mEngine.enableVibrator(this);

		this.loadGraphicsExplosions();

		// Font files are read from the font/ folder of the assets.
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
				android.graphics.Color.WHITE);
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
				android.graphics.Color.WHITE);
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
				android.graphics.Color.WHITE);
		this.mFont2.load();

		final ITexture fontTextureSmall2 =
				new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mFontSmall2 = FontFactory.createFromAsset(
				this.getFontManager(),
				fontTextureSmall2,
				this.getAssets(),
				"Plok.ttf",
				22,
				true,
				android.graphics.Color.WHITE);
		this.mFontSmall2.load();

		// When the activity starts without a chosen stage, the last stage and difficulty saved by
		// onCreateScene1 are used: 1 means EARTH or BEGINNER, 2 INTERMIDATE, any other value MOON
		// or EXPERT.
		if (MyApplication.getSTAGE_TYPE() == null) {

			final int stage = pref.getInt("TetrisFace.LastStage", 1);
			final int diff = pref.getInt("TetrisFace.LastDiff", 1);

			if (stage == 1) {
				MyApplication.setSTAGE_TYPE(STAGE.EARTH);
				MyApplication.setMODE_TYPE(FaceTris.MODE.SCORING);
			} else {
				MyApplication.setSTAGE_TYPE(STAGE.MOON);
				MyApplication.setMODE_TYPE(FaceTris.MODE.GIGGLE);
			}

			if (diff == 1) {
				MyApplication.setDIFFICULATY_TYPE(DIFFICULATY.BEGINNER);
			} else if (diff == 2) {
				MyApplication.setDIFFICULATY_TYPE(DIFFICULATY.INTERMIDATE);
			} else {
				MyApplication.setDIFFICULATY_TYPE(DIFFICULATY.EXPERT);
			}
		}

		// Counts plays per stage. The value is read back after the commit, so it is 0 exactly on
		// the first play of this stage, which marks the first use ever.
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

		// Background and, for early plays, the tutorial picture of the stage. onCreateScene1
		// repeats the tutorial test with the same values, so the picture is attached only when its
		// region was loaded here.
		switch (MyApplication.getSTAGE_TYPE()) {
		case EARTH:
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

			final boolean needToRestart = pref.getBoolean(
					"TetrisFace.NeedToRestart", false);

			if (this.usageCounter < TUTORIAL_MIN && !needToRestart) {
				this.setAtlas = true;

				this.mBitmapTextureAtlasTutorial = new BitmapTextureAtlas(
						this.getTextureManager(),450, 735, TextureOptions.BILINEAR);
				this.mTutorialPicTextureRegion =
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

			final boolean needToRestart2 = pref.getBoolean(
					"TetrisFace.NeedToRestart", false);
			if (this.usageCounter < TUTORIAL_MIN && !needToRestart2) {
				this.setAtlas = true;

				this.mBitmapTextureAtlasTutorial = new BitmapTextureAtlas(
						this.getTextureManager(),450, 735, TextureOptions.BILINEAR);

				this.mTutorialPicTextureRegion =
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
		// Sound names below are relative to mfx/. The stage picks its music and collision sound,
		// the other sounds are shared, and an IOException is logged and leaves the sounds after it
		// unloaded.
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

	/**
	 * Shows a loading screen with the stage and difficulty names, then after a
	 * short delay loads the real resources and switches to the main scene.
	 */
	@Override
	public Scene onCreateScene() {
		// The texts use mFont1, which onCreateResources loaded before this runs.
		mSceneSplash = new Scene();
		if(MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH){

			splash1 = new Text(30, 250, this.mFont1, "Scoring", this.getVertexBufferObjectManager());
			splash2 = new Text(270, 250, this.mFont1, "Mania", this.getVertexBufferObjectManager());
		}else{
			splash1 = new Text(60, 250, this.mFont1, "Soccer", this.getVertexBufferObjectManager());
			splash2 = new Text(270, 250, this.mFont1, "Face", this.getVertexBufferObjectManager());
		}
		if(MyApplication.getDIFFICULATY_TYPE() == MainScreen.DIFFICULATY.BEGINNER)
			splash3 = new Text(110, 300, this.mFont1, "Beginner", this.getVertexBufferObjectManager());
		else if(MyApplication.getDIFFICULATY_TYPE() == MainScreen.DIFFICULATY.INTERMIDATE)	
			splash3 = new Text(45, 300, this.mFont1, "Intermediate", this.getVertexBufferObjectManager());
		else 
			splash3 = new Text(140, 300, this.mFont1, "Expert", this.getVertexBufferObjectManager());
		
		Sprite faceLoading = new Sprite(200, 375, mFaceTurkSolo, this.getVertexBufferObjectManager());
		faceLoading.setCullingEnabled(true);
		splash = new Text(100, 485, this.mFont1, "Loading...", this.getVertexBufferObjectManager());
		mSceneSplash.attachChild(splash);
		mSceneSplash.attachChild(splash1);
		mSceneSplash.attachChild(splash2);
		mSceneSplash.attachChild(splash3);
		
		mSceneSplash.attachChild(faceLoading);
		
		// Fires once after 0.5 s so the splash gets drawn first; the handler unregisters itself,
		// runs the heavy loading on the update thread, then swaps in the game scene and discards
		// the splash.
		this.mEngine.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
        {
                        @Override
                        public void onTimePassed(final TimerHandler pTimerHandler)
                        {
                                StagePlay.this.mEngine.unregisterUpdateHandler(pTimerHandler);
                                onCreateResources1();
                                onCreateScene1();
                                mSceneSplash.detachSelf();
                                mSceneSplash.dispose();
                                StagePlay.this.mEngine.setScene(StagePlay.this.mScene);
                        }
        }));
		
		return mSceneSplash;
	}

	/**
	 * Builds the game scene and must run after onCreateResources1, whose regions, fonts and sounds
	 * it uses. Besides the layout it restores settings and records from the preferences, creates
	 * the physics world and walls, spawns the first face and its preview, and registers the
	 * per-frame handler that runs the game.
	 */
	public Scene onCreateScene1() {

		// Initiate Bugsense
		BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
		// Crash reports sent from here on carry this screen's name.
		BugSenseHandler.addCrashExtraData("ScreenPage", "StagePlay");

		EasyTracker.getInstance().setContext(this);
		// Logs the frame rate to the debug log at regular intervals.
		mEngine.registerUpdateHandler(new FPSLogger());
		mScene = new Scene();

		SharedPreferences pref = getSharedPreferences("TetrisFace", Context.MODE_PRIVATE);
		// Reset here; makeGameOver fills it with the stored coin total.
		points = 0;
		Integer pointsStage = 0;

		// Both stages show the same shared coin total; only EARTH adds the wire picture.
		if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {

			pointsStage = pref.getInt("TetrisFace.TotalPoints", 0);

			Sprite Wire = new Sprite(75, 110, mPausedTextureRegionWire,
					getVertexBufferObjectManager());
			mScene.attachChild(Wire);
		}

		if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.MOON) {
			pointsStage = pref.getInt("TetrisFace.TotalPoints", 0);
			
		}

		// Coin total at the bottom right, drawn in black.
		Text CoinsText = new Text(370, 700, mFontLeaderBoard, pointsStage.toString(),
				getVertexBufferObjectManager());
		CoinsText.setColor(0, 0, 0);

		mScene.attachChild(CoinsText);

		Sprite coinGame = new Sprite(250, 672, mPausedTextureRegionCoin,
				getVertexBufferObjectManager());
		coinGame.setScale(0.6f);

		// The tutorial overlay reuses createMenuScene, so it is built exactly like the pause menu.
		mMenuScene = createMenuScene();
		mInstructionScene = createMenuScene();
		mInstructionSceneBlack = createMenuSceneBlack();
		mInstructionSceneBomb = createMenuSceneBomb();
		mMenuSpecial = createMenuSpecial();
		// This activity receives touches on the scene itself and on its registered areas.
		mScene.setOnSceneTouchListener(this);
		mScene.setOnAreaTouchListener(this);

		mScene.attachChild(coinGame);

		// Game over graphic and background for pause menu
		pauseBGGame = new Sprite(5, 225, mPauseGameOver,
				getVertexBufferObjectManager());
		pauseBGGame.setCullingEnabled(true);

		// Defaults to BEGINNER when no difficulty was set; the stage and difficulty are then saved
		// for onCreateResources1 to restore when the activity starts without them.
		if (MyApplication.getDIFFICULATY_TYPE() == null)
			MyApplication.setDIFFICULATY_TYPE(MainScreen.DIFFICULATY.BEGINNER);
		// Save last stage and difficulty
		if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {
			pref.edit().putInt("TetrisFace.LastStage", 1).commit();
		} else {
			pref.edit().putInt("TetrisFace.LastStage", 2).commit();
		}

		if (MyApplication.getDIFFICULATY_TYPE() == MainScreen.DIFFICULATY.BEGINNER) {
			pref.edit().putInt("TetrisFace.LastDiff", 1).commit();
		} else if (MyApplication.getDIFFICULATY_TYPE() == MainScreen.DIFFICULATY.INTERMIDATE) {
			pref.edit().putInt("TetrisFace.LastDiff", 2).commit();
		} else {
			pref.edit().putInt("TetrisFace.LastDiff", 3).commit();
		}

		// Vibration stays off unless the player turned it on with the tilt button.
		VibrationOn = pref.getBoolean("TetrisFace.Vibration", false);

		// Get high scores from memory
		int selectionStart = pref.getInt("TetrisFace.HighScore.EarthStage1", -1);

		// -1 means the record was never stored and is shown as 0; the same pattern repeats for
		// every record below.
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

		// Suffix 3 belongs to BEGINNER and suffix 1 to EXPERT, matching the keys makeGameOver
		// writes.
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

		// The instruction overlays get their pictures only during the first three plays; on MOON
		// the black-face overlay stays empty, and it never opens there.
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

		// Both stages use a world with downward gravity of about 9.81, the standard gravity
		// constant, and start with scales 0.82 to 0.97. Setting MIN_SCALE and MAX_SCALE here,
		// before the first AddFace, gives the first faces a valid random scale; DetrmineDifficulty
		// may change them from the first frame.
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
		// ANIMATE_FRAME is static as well, so each game starts again from its first 600 ms.
		ANIMATE_FRAME = 600;

		this.mScene.setBackground(mBackground);

		// Column of small buttons at x 350, 60 units apart, each scaled to 0.35; sound on and
		// sound off share one place.
		soundOnButton = new ButtonSprite(350, 0, mSoundOnTextureRegion,
				mSoundOnTextureRegion, mSoundOnTextureRegion,
				this.getVertexBufferObjectManager(), this);
		soundOnButton.setScale(0.35f);

		soundOffButton = new ButtonSprite(350, 0, mSoundOffTextureRegion,
				mSoundOffTextureRegion, mSoundOffTextureRegion,
				this.getVertexBufferObjectManager(), this);
		soundOffButton.setScale(0.35f);

		pauseButton = new ButtonSprite(350, 60, mPauseButtonTextureRegion,
				mPauseButtonRedTextureRegion, mPauseButtonRedTextureRegion,
				this.getVertexBufferObjectManager(), this);
		pauseButton.setScale(0.35f);

		infoButton = new ButtonSprite(350, 120, mInfoButtonTextureRegion,
				mInfoButton2TextureRegion, mInfoButton2TextureRegion,
				this.getVertexBufferObjectManager(), this);
		infoButton.setScale(0.35f);

		infoButtonNo = new ButtonSprite(350, 120, mInfoButton2TextureRegion,
				mInfoButton2TextureRegion, mInfoButton2TextureRegion,
				this.getVertexBufferObjectManager(), this);
		infoButtonNo.setScale(0.35f);

		tiltButton = new ButtonSprite(350, 180, mTiltIconTextureRegion,
				mTiltIconRedTextureRegion, mTiltIconRedTextureRegion,
				this.getVertexBufferObjectManager(), this);
		tiltButton.setScale(0.35f);

		// Power-up buttons at the right edge, each with its icon sprite drawn on top;
		// definePowerUp hides every set whose count is 0.
		jokerButton = new ButtonSprite(375, 300, mButtonYellow, mButtonBlue,
				mButtonBlue, this.getVertexBufferObjectManager(), this);
		jokerButton.setScale(0.7f);

		bombButton = new ButtonSprite(375, 380, mButtonYellow, mButtonBlue,
				mButtonBlue, this.getVertexBufferObjectManager(), this);

		bombButton.setScale(0.7f);

		faceJoker = new AnimatedSprite(386, 306, mFaceJoker,
				getVertexBufferObjectManager());
		faceJoker.setScale(0.65f);

		faceBomb = new AnimatedSprite(386, 386, mFaceBomb,
				getVertexBufferObjectManager());
		faceBomb.setScale(0.65f);

		faceBox = new AnimatedSprite(386, 554, mFaceBox,
				getVertexBufferObjectManager());
		faceBox.setScale(0.5f);

		faceYellow = new AnimatedSprite(386, 469, mFaceBlueSpecial,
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

		// Culling skips drawing these sprites when they are outside the camera.
		soundOnButton.setCullingEnabled(true);
		soundOffButton.setCullingEnabled(true);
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

		boolean needToRestart = pref.getBoolean("TetrisFace.NeedToRestart",
				false);

		if (usageCounter < TUTORIAL_MIN && !needToRestart) {

			tutorialPic = new Sprite(0, -2, mTutorialPicTextureRegion,
					this.getVertexBufferObjectManager());
			tutorialPic.setCullingEnabled(true);
			mInstructionScene.attachChild(tutorialPic);
		}

		pref.edit().putBoolean("TetrisFace.NeedToRestart", false).commit();

		menuButtonGame = new ButtonSprite(40, 350, mMenuIconTextureRegion,
				mMenuIconRedTextureRegion, mMenuIconRedTextureRegion, this
						.getVertexBufferObjectManager(), this);

		replayButtonGame = new ButtonSprite(60 + menuButtonGame.getWidth(),
				350, mReplayIconTextureRegion, mReplayIconRedTextureRegion,
				mReplayIconRedTextureRegion, this.getVertexBufferObjectManager(), this);
		replayButtonGame.setCullingEnabled(true);

		playButtonGame = new ButtonSprite(80 + menuButtonGame.getWidth()
				+ replayButtonGame.getWidth(), 350, mPlayIconTextureRegion,
				mPlayIconRedTextureRegion, mPlayIconRedTextureRegion, this
						.getVertexBufferObjectManager(), this);

		playButtonGameInstruction = new ButtonSprite(349, 274,
				mPlayIconTextureRegion, mPlayIconRedTextureRegion,
				mPlayIconRedTextureRegion, this.getVertexBufferObjectManager(), this);
		playButtonGameInstruction.setScale(0.5f);

		playButtonGameInstructionBomb = new ButtonSprite(270, 148,
				mPlayIconTextureRegion, mPlayIconRedTextureRegion,
				mPlayIconRedTextureRegion, this.getVertexBufferObjectManager(), this);

		playButtonGameInstructionBomb.setScale(0.5f);

		mInstructionSceneBlack.registerTouchArea(playButtonGameInstruction);
		mInstructionSceneBlack.attachChild(playButtonGameInstruction);

		mInstructionSceneBomb.registerTouchArea(playButtonGameInstructionBomb);
		mInstructionSceneBomb.attachChild(playButtonGameInstructionBomb);

		playButtonInstructionGame = new ButtonSprite(365, 53,
				mPlayIconLTextureRegion, mPlayIconRedLTextureRegion,
				mPlayIconRedLTextureRegion, this.getVertexBufferObjectManager(),
				this);

		playButtonGame.setCullingEnabled(true);
		playButtonInstructionGame.setCullingEnabled(true);

		mScene.registerTouchArea(soundOnButton);

		mScene.registerTouchArea(soundOffButton);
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

		mMenuScene.attachChild(pauseBlack);
		mMenuScene.attachChild(pauseBGGame);
		mMenuScene.attachChild(menuButtonGame);
		mMenuScene.attachChild(replayButtonGame);
		mMenuScene.attachChild(playButtonGame);

		// Add all the UI

		mScene.attachChild(soundOnButton);

		mScene.attachChild(soundOffButton);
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
		if (soundStatus) {

			isMuted = false;
		}

		if (isMuted == false && soundStatus) {
			soundOffButton.setVisible(false);
			unmute();
		} else {
			soundOnButton.setVisible(false);
			mute();
			isMuted = true;
		}

		infoButtonNo.setVisible(false);

		mScene.setTouchAreaBindingOnActionDownEnabled(true);

		if (isMuted == true) {
			mute();
		} else {

			unmute();
		}

		// Add walls

		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(1, 0.3f,
				0.5f);

		final FixtureDef wallFixtureGround = PhysicsFactory.createFixtureDef(1, 0.1f,
				0.5f);

		final FixtureDef nextWallFixtureGround = PhysicsFactory.createFixtureDef(1,
				1.2f, 0.5f);

		switch (MyApplication.getSTAGE_TYPE()) {
		case EARTH:
			// Line for detecting failure

			failureLine1 = new Line(95, 130, 230, 230,
					this.getVertexBufferObjectManager());
			failureLine1.setColor(1, 0, 0);
			failureLine2 = new Line(230, 230, 350, 145,
					this.getVertexBufferObjectManager());
			failureLine2.setColor(1, 0, 0);

			failureRectangle = null;

			break;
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

		final Rectangle roof = new Rectangle(80, 0, 290, 2,
				this.getVertexBufferObjectManager());
		// (x, y, width, height, vertex buffer object manager)
		final Rectangle ground = new Rectangle(80, 613, 290, 20,
				this.getVertexBufferObjectManager());
		final Rectangle left = new Rectangle(80, 0, 10, 660,
				this.getVertexBufferObjectManager());

		final Rectangle right = new Rectangle(360, 0, 25, 660,
				this.getVertexBufferObjectManager());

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
		faceNumText.setText("0");

		mScene.registerUpdateHandler(mPhysicsWorld);
		
		int faceNumber = MathUtils.random(1, NUMBER_OF_FACES);
		
		nextFaceNumber = MathUtils.random(1, NUMBER_OF_FACES);
		
		// On MOON the falling face is always SILVER_BALL and the preview is limited to 1 to 3.
		if(MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.MOON){
			nextFaceNumber = MathUtils.random(1, NUMBER_OF_FACES - 1);
			faceNumber = SILVER_BALL;
		}
		
		globalNextFace = AddFace(10,90,nextFaceNumber,true,0);
		globalNextFace.setCullingEnabled(true);

		AnimatedSprite currentFace = AddFace(X_START_LOCATION, Y_START_LOCATION, faceNumber, false, 0);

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

		Text facesLabelText = null;
		Text highFacesSeparatorText = null;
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
			facesLabelText = new Text(238, 660, mFontLeaderBoard, "Faces :",
					this.getVertexBufferObjectManager());
			HighScoreText = new Text(13, 700, mFontLeaderBoard, "H.Score:",
					this.getVertexBufferObjectManager());
			highFacesSeparatorText = new Text(333, 700, mFontLeaderBoard, ":",
					this.getVertexBufferObjectManager());
			ScoreText.setColor(0, 0, 0);
			facesLabelText.setColor(0, 0, 0);
			HighScoreText.setColor(0, 0, 0);
			highFacesSeparatorText.setColor(0, 0, 0);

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
			facesLabelText = new Text(238, 660, mFontLeaderBoard, "Faces -",
					this.getVertexBufferObjectManager());
			HighScoreText = new Text(13, 700, mFontLeaderBoard, "H.Time -",
					this.getVertexBufferObjectManager());
			highFacesSeparatorText = new Text(328, 700, mFontLeaderBoard, "-",
					this.getVertexBufferObjectManager());
			ScoreText.setColor(0, 0, 0);
			facesLabelText.setColor(0, 0, 0);
			HighScoreText.setColor(0, 0, 0);
			highFacesSeparatorText.setColor(0, 0, 0);
			highScoreFaces.setText(allTimeHighScoreMoonFace.toString());
			score = new Text(140, 660, mFontLeaderBoard,
					"000000000000000".subSequence(0, 15),
					this.getVertexBufferObjectManager());
		}
		score.setColor(0, 0, 0);
		highScoreFaces.setColor(0, 0, 0);
		highScore.setColor(0, 0, 0);
		score.setText("0");
		mScene.attachChild(score);

		mScene.attachChild(facesLabelText);
		mScene.attachChild(ScoreText);
		mScene.attachChild(HighScoreText);
		mScene.attachChild(highFacesSeparatorText);
		mScene.attachChild(highScore);

		// Start the game directly, or show the tutorial scene first
		if (pref.getBoolean("TetrisFace.WasReset", false) || usageCounter > 10 || !setAtlas) {
			if (mMusic != null)
				mMusic.play();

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
			mScene.setChildScene(mInstructionScene, false, true, true);

		}
		mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {

				if (changeFace)
					return;
				
				if(winner){
				 GameWin = true;
				 makeGameOver("WINNER!",50,true);
				}

				if (TotalTimeElapsedface > TIME_FOR_NEXT_FACE) {

					CreateAnotherFace(false);
				} else {
					switch (MyApplication.getSTAGE_TYPE()) {

					case EARTH:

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

					if (!velocityLock && !stopFaces
							&& bodyArray[currentFaceNum] != null) {
						if (gestureLockSelf)
							bodyArray[currentFaceNum]
									.setLinearVelocity(0, STOP_VELOCITY + CURRENT_VELOCITY);
					}

					if (!GameOverLock && !GameLock) {
						TotalTimeElapsed += pSecondsElapsed;
						TotalTimeElapsedface += pSecondsElapsed;
						GestureTime += pSecondsElapsed;
						final AnimatedSprite currentFaceUpdate = faceArray[currentFaceNum];

						// Zero phase tutorial
						
						if (!BlackInstrction
								&& MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH
								&& currentFaceUpdate.getTag() == BLACK_BOX
								&& usageCounter < 3) {
							// The black-face overlay opens at most once, on EARTH, during the
							// first three uses, when a BLACK_BOX face is falling.
							BlackInstrction = true;

							mMoreSpeed.play();

							mScene.setChildScene(mInstructionSceneBlack, false,
									true, true);

						}

						// seccond phase tutorial
						
						if (!BombInstrction
								&&  nextBomb
								&& currentFaceUpdate.getTag() != BOMB_TAG && usageCounter < 2) {
							// The bomb overlay opens on the first face after a bomb (BOMB_TAG), and
							// only during the first two uses.
							BombInstrction = true;

							mMoreSpeed.play();

							mScene.setChildScene(mInstructionSceneBomb, false,
									true, true);

						}

						if (!BombInstrction
								&& currentFaceUpdate.getTag() == BOMB_TAG) {
							nextBomb = true;

						}

						if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {

							// Notify google analytics of events

							if (!WhiteFaceLock
									&& currentFaceUpdate.getTag() == WHITE_COLOR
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
								textMe(WHITE_COMMENT, 5);

							}

							if (!PurpleFaceLock
									&& currentFaceUpdate.getTag() == PURPLE_COLOR) {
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
								textMe(PURPLE_COMMENT, 6);
							}

							if (!LastFaceLock
									&& currentFaceUpdate.getTag() == TURK_COLOR) {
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
								textMe(LAST_COMMENT, 4);
							}

						}

						if (currentFaceUpdate.getY() > 50 && newface) {
							newface = false;
							swinged = false;
						}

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

						globalNextBody.setAngularVelocity(6f);

						DetrmineDifficulty();

						if (updateColision == 2) {

							updateColision = 0;

							// Check for triple collision
							// Each color is checked only once it has at least three living faces
							// (two for tag 8). The matrix size is the last index plus one.

							boolean currentColides1 = false;
							boolean currentColides2 = false;
							boolean currentColides3 = false;
							boolean currentColides4 = false;
							boolean currentColides5 = false;
							boolean currentColides6 = false;
							boolean currentColides7 = false;
							boolean currentColides8 = false;
							boolean currentColides9 = false;

							if (LIVING_FACES1 >= 3 && currentFaceNum1 >= 0) {
								int[][] colisionMatrix = FillColisionMatrix(faceArray1, currentFaceNum1 + 1);

								currentColides1 = CheckForTripleColision(
										colisionMatrix, 1);

							}

							if (LIVING_FACES2 >= 3 && currentFaceNum2 >= 0) {
								int[][] colisionMatrix = FillColisionMatrix(faceArray2, currentFaceNum2 + 1);

								currentColides2 = CheckForTripleColision(
										colisionMatrix, 2);
							}

							if (LIVING_FACES3 >= 3 && currentFaceNum3 >= 0) {
								int[][] colisionMatrix = FillColisionMatrix(faceArray3, currentFaceNum3 + 1);

								currentColides3 = CheckForTripleColision(
										colisionMatrix, 3);
							}

							if (LIVING_FACES4 >= 3 && currentFaceNum4 >= 0) {
								int[][] colisionMatrix = FillColisionMatrix(faceArray4, currentFaceNum4 + 1);

								currentColides4 = CheckForTripleColision(
										colisionMatrix, 4);
							}

							if (LIVING_FACES5 >= 3 && currentFaceNum5 >= 0) {
								int[][] colisionMatrix = FillColisionMatrix(faceArray5, currentFaceNum5 + 1);

								currentColides5 = CheckForTripleColision(
										colisionMatrix, 5);
							}

							if (LIVING_FACES6 >= 3 && currentFaceNum6 >= 0) {
								int[][] colisionMatrix = FillColisionMatrix(faceArray6, currentFaceNum6 + 1);

								currentColides6 = CheckForTripleColision(
										colisionMatrix, 6);
							}

							if (LIVING_FACES7 >= 3 && currentFaceNum7 >= 0) {
								int[][] colisionMatrix = FillColisionMatrix(faceArray7, currentFaceNum7 + 1);

								currentColides7 = CheckForTripleColision(
										colisionMatrix, 7);
							}

							if (LIVING_FACES8 >= 2 && currentFaceNum8 >= 0) {
								int[][] colisionMatrix = FillColisionMatrix(faceArray8, currentFaceNum8 + 1);

								currentColides8 = CheckForTripleColision(
										colisionMatrix, 8);
							}

							if (LIVING_FACES9 >= 3 && currentFaceNum9 >= 0) {
								int[][] colisionMatrix = FillColisionMatrix(faceArray9, currentFaceNum9 + 1);

								currentColides9 = CheckForTripleColision(
										colisionMatrix, 9);
							}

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

						for (int i = 0; i < currentFaceNum; i++) {
							if (faceArray[i] != null
									&& currentFaceUpdate.collidesWith(faceArray[i])) {
								// collision

								CreateAnotherFace(false);

								return;
							}
						}

						if (currentFaceNum > 0
								&& faceArray[currentFaceNum - 1] != null
								&& faceArray[currentFaceNum - 1].getY()
										+ faceArray[currentFaceNum - 1]
												.getHeightScaled() / 2 > 580
								&& !alreadyPlayed) {

							mColisionSound.play();
							alreadyPlayed = true;
						}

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

							if (bodyArray[currentFaceNum].getPosition().x > 4) {
								alreadyPlayedLeft = false;
							}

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

		scenceCreated = true;
		return mScene;
	}

	// Face Arrays objects
	private Body[] bodyArray = new Body[ARRAY_SIZE];
	
	/**
	 * Shoots the current face according to the last swipe.
	 * @param noTime only sets the gesture time without shooting
	 */
	private void swing(boolean noTime) {
		if(noTime) {
			GestureTime = 0.11f;
		}
		else if(GestureTime > 0.3f && gestureLock && gestureLockSelf && !swinged) {
			gestureLockSelf = false;

			// Set the speed for the linear velocity
			float xdiff = (releaseShootX - ShootX) / 9;
			float ydiff = (releaseShootY - ShootY) / 9;

			Vector2 vec = Vector2Pool.obtain(xdiff,ydiff);

			double speedSquared = vec.x * vec.x + vec.y * vec.y;
			if(Math.sqrt(speedSquared)>30) {
				mFireSoundStrong.play();
			}
			else if(Math.sqrt(speedSquared)>10) {
				mFireSound.play();
			}
			else {
				mPopSound.play();
			}
			float spin = angularDiff / 6f;
			if(vec.y<0) spin *= -1;

			if(swingBody!=null) {
				neverSwing = false;
				swingBody.setLinearVelocity(vec);
				swingBody.setAngularVelocity(spin);
			}

			gestureLock = false;
			swinged = true;
		}
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) 
	{
		// Physics world are not loaded yet (still some loading before game start - resource/activity)
		if(this.mPhysicsWorld != null) {
			
			// Special powerup is active: explode all faces with the color of the touched face
			if(mScene.getChildScene()==mMenuSpecial) {
				float Xval = pSceneTouchEvent.getX();
				float Yval = pSceneTouchEvent.getY();
				double MinDist = 1000;
				int faceIndex = -1;
				// Only slots below currentFaceNum are searched, so the face being played is never
				// picked. Tags BLACK_BOX, BLACK_COLOR, SILVER_BALL, COLOR_TAG and BOMB_TAG are never candidates.
				for( int i =0 ; i< currentFaceNum ; i++) {
					if (faceArray[i] != null && faceArray[i].getTag() != BLACK_BOX && faceArray[i].getTag() != BLACK_COLOR
							&& faceArray[i].getTag() != SILVER_BALL && faceArray[i].getTag() != COLOR_TAG
							&& faceArray[i].getTag() != BOMB_TAG) {
						float centerX = faceArray[i].getX()+ (faceArray[i].getWidth()/2);
						float centerY = faceArray[i].getY()+ (faceArray[i].getHeight()/2);
						double distance = Math.sqrt((centerX - Xval)*(centerX - Xval) + (centerY - Yval)*(centerY - Yval));
						if(distance<MinDist) {
							MinDist = distance;
							faceIndex = i;
						}
					}
				}
				if(faceIndex ==-1) { // no match
					mMenuSpecial.back();
					return true;
				}
				if(MinDist>50) { // don't remove faces that are far from where you clicked
					return true;
				}
					
				int tag = faceArray[faceIndex].getTag();

				boolean retVal = ExplodeAllFaces(tag);
				if(retVal == true) {
					if(MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {
						SpecialPowerUp = SpecialPowerUp -1;
						SpecialPowerUpText.setText(SpecialPowerUp.toString());
						SharedPreferences pref = getSharedPreferences("TetrisFace", MODE_PRIVATE);
						Integer special = pref.getInt("TetrisFace.PowerUp.Earth.Special", 0);
						pref.edit().putInt("TetrisFace.PowerUp.Earth.Special", special-1).commit();
						
						long trackNum = SPECIAL_COST;
						EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(),
								"Special Used", trackNum);
					}
					if(MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.MOON) {
						SpecialPowerUp = SpecialPowerUp -1;
						SpecialPowerUpText.setText(SpecialPowerUp.toString());
						SharedPreferences pref = getSharedPreferences("TetrisFace", MODE_PRIVATE);
						Integer special = pref.getInt("TetrisFace.PowerUp.Moon.Special", 0);
						pref.edit().putInt("TetrisFace.PowerUp.Moon.Special", special-1).commit();
						
						long trackNum = SPECIAL_COST;
						EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(),
								"Special Used", trackNum);
					}
					if(SpecialPowerUp == 0) {
						SpecialPowerUpText.setVisible(false);
						faceYellow.setVisible(false);
						specialButton.setVisible(false);
					}
					int ARRAY_SIZE_TEMP = getArraySize(tag);
					int LIVING_FACES_TEMP = getfaceLiving(tag);
					if (((double) LIVING_FACES / ARRAY_SIZE) < BOTTOM_ARRAY_BOUNDARY) {
						AdaptArraySize(false);
					}
					if (((double) LIVING_FACES_TEMP / ARRAY_SIZE_TEMP) < BOTTOM_ARRAY_BOUNDARY) {
						AdaptArraySizeSpecial(false, tag);
					}
					
				}
				mMenuSpecial.back();
				return true;
			}
			
			if(!todoSwing) { // Drop touch after one scene touch so it caused one swing
				swingCounter++;
				if(swingCounter < 4) {
					return true;
				}
				else {
					todoSwing = true;
					swingCounter = 0;
				}
			}
			if(pSceneTouchEvent.isActionDown() && bombFace !=null && bombIndex!=currentFaceNum) {
		    	float xCor = pSceneTouchEvent.getX();
		    	float yCor = pSceneTouchEvent.getY();
		    	float bombX = bombFace.getX() + (bombFace.getHeight()/2);
		    	float bombY = bombFace.getY() + (bombFace.getWidth()/2);
		    	float Xdiff = Math.abs(bombX-xCor);
		    	float Ydiff = Math.abs(bombY-yCor);
		    	if(Math.sqrt(Xdiff*Xdiff + Ydiff*Ydiff) < 40) { // Bomb was hit
		    		
		    		todoSwing = false;
		    		if(mScene.getChildScene()== mInstructionSceneBomb) {
		    			mInstructionSceneBomb.back();
		    		}
		    		Integer explosionScore = BombExplode(bombFace, bombIndex);
		    		bombExplosion++;
					int boxes = explosionScore / 10;
					if(MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {
						textMeString(boxes + "*10=" , boxes*10);
					}
		    		textMe(BOOM_COMMENT, 2);
		    		NUMBER_OF_POINTS += explosionScore;
		    	}
		    }
			else {
				todoSwing = true;
				swingCounter = 0;
			}
			
			if(todoSwing) { // Drop touch after one scene touch so it caused one swing
	            /** Touch release position **/
				
	            // Set values to shoot func. values
	            releaseShootX = pSceneTouchEvent.getX();
	            releaseShootY = pSceneTouchEvent.getY();
	            
	            // Shoot the tetris if touch is up and it's the first touch after previous tetris hit
	            if (gestureLock && pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && gestureLockSelf) {
	            	gestureLockSelf = false;

	                /** Shoot **/
	    
	                // Set the speed for the linear velocity
	                float xdiff = (releaseShootX - ShootX) / 6;
	                float ydiff = (releaseShootY - ShootY) / 6;
	         
	                Vector2 vec = Vector2Pool.obtain(xdiff,ydiff);
	         
	        		double speedSquared = vec.x * vec.x + vec.y * vec.y;
					if(Math.sqrt(speedSquared)>30) {
						mFireSoundStrong.play();
					}
					else if(Math.sqrt(speedSquared)>10) {
						mFireSound.play();
					}
					else {
						mPopSound.play();
					}			                        
	                // The angle of our tetris so it will refelct the angle of our swinging
	                float spin = angularDiff / 6f;
	                if(vec.y<0) spin *= -1;

	            	if(swingBody!=null) {
	            		neverSwing = false;
	            		
	            		// Shoot the tetris
	            		swingBody.setLinearVelocity(vec);  
	            		swingBody.setAngularVelocity(spin);
	            	}
	            	
	            	gestureLock = false;
	            	swinged = true;
	            	
	            }
	            
	            /** When the user start moving his finger on screen **/
	            if(!gestureLock && 2==pSceneTouchEvent.getAction()) {
	            	ShootX = pSceneTouchEvent.getX();
	            	ShootY = pSceneTouchEvent.getY();
	            	
	            	if(ShootY<200) 
	            		Ytouch = true;
	            	
	            	// If last face exist in roof then set the whole thing in conditions
	            	if(lastFace!=null && faceArray[currentFaceNum]!=null && faceArray[currentFaceNum].getY()<15 && !Ytouch && !swinged) {
	            		faceX = lastFace.getX() + (lastFace.getWidth()/2);
	            		faceY = lastFace.getY() + (lastFace.getHeight()/2);
	            		swingBody = lastBody;
	            	}
	            	else {
	            		
	            		if(faceArray[currentFaceNum] == null) {
	            			faceX = 0;
	            			faceY = 0;
	            		}
	            		else {
				            faceX = faceArray[currentFaceNum].getX() + (faceArray[currentFaceNum].getWidth()/2);
				            faceY = faceArray[currentFaceNum].getY() + (faceArray[currentFaceNum].getHeight()/2);
				            swingBody = bodyArray[currentFaceNum];
	            		}
	            	}

	            	// Angle the user did his swing with
	            	angularDiff = ShootX - faceX;
	            	angularDiffY = ShootY - faceY;
	            	
	            	// Distance between touch down and the tri faces
	            	if (Math.sqrt(angularDiff * angularDiff + angularDiffY * angularDiffY) < GESTURE_DISTANCE) {
						GestureTime = 0; // Reset Clock
						if(VibrationOn && !alreadyVibrate) {
							alreadyVibrate = true;
	            			this.mEngine.vibrate(50);
	            		}
	            		gestureLock = true;
	            	}
	            	return true;
	             }    
			}

            return false;
            
		}
		else {
			return false;
		}
	}

	/**
	 * Explode all faces with the given tag, except the current face
	 * @param tag tag (color) of the faces to explode
	 * @return true if at least one face exploded
	 */
	private boolean ExplodeAllFaces(final int tag) {
		
		final AnimatedSprite[] faceArrayTemp = getfaceArray(tag);
		int size = faceArrayTemp.length;
		int counter = 0;
		
		for(int i=0 ; i< size ; i++) {
			if(faceArrayTemp[i] != null && faceArrayTemp[i] != faceArray[currentFaceNum]) {
				int realPlace = findRealPlace(faceArrayTemp[i]);
				mExplosionSound.play();
				this.ExplodeAnimation(faceArrayTemp[i].getX(),faceArrayTemp[i].getY(),2,faceArrayTemp[i].getTag());
				this.removeFace(faceArrayTemp[i], i, realPlace);
				counter++;
			}
			
		}
	
		// A message is always shown, even when nothing exploded. For example, 5 faces gives
		// GOOD_COMMENT.
		if(counter > 8)
			textMe(WOW_COMMENT, 4);
		else if(counter > 4)
			textMe(GOOD_COMMENT, 5);
		else 
			textMe(WASTE_COMMENT, 3);
		
		return counter>0;
		
	}

	private int findRealPlace(AnimatedSprite sprite) {
		
		for(int i=0 ; i< currentFaceNum ; i++) {
			if(faceArray[i] != null) {
				if(sprite == faceArray[i]) {
					return i;
				}
			}
		}
		return -1;
	}
	@Override
	public void onResumeGame() {
		if(mEngine!=null)
			super.onResumeGame();
	}
	@Override
	public void onDestroyResources() throws Exception {
		System.out.println("Destroy1");
		
        super.onDestroyResources();

	}
	
	@Override
	public void onResume() {
		super.onResume();
	
		if(mScene!=null) {
			startTimeFailure = TotalTimeElapsed;
			if(!getSharedPreferences("TetrisFace", MODE_PRIVATE).getBoolean("TetrisFace.NeedToRestart", false)) {
				if (!mScene.hasChildScene() && TotalTimeElapsed > 1)
				{
					pauseBlack.setScale(11); 
					mScene.setChildScene(mMenuScene, false, true, true);	
				}
			}
			GameLock = false;
			if (isMuted) {
				mute();
			}
			else {
				unmute();
			}
			if(GameOverLock ==true) { // game over menu is on - don't resume the music
				mute();
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		GameLock = true; // game is busy with menu
		mute();
		this.disableAccelerationSensor();
	}
	
	@Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		
		if (scenceCreated && pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {

			if(mScene.getChildScene()==mMenuSpecial) {
				mScene.setChildScene(mMenuScene, false, true, true);		
			}
			
				// if we are at shop
				if ( mMShopScene != null && mScene.getChildScene() ==mMShopScene) 
				{	
					if(RecomendationCheck) {
						LeaderboardImage.setVisible(true);
						menuButton.setVisible(true);
						replayButton.setVisible(true);
						coinTotal.setVisible(true);
						Rec.setVisible(false);
						if(getBonusTicker !=null) {
							getBonusTicker.setVisible(false);
							getBonusTicker.dispose();
							getBonusTicker.detachSelf();
							getBonusTicker.clearEntityModifiers();
							getBonusTicker = null;
						}
						RecomendationCheck = false;
					}
					mScene.setChildScene(mGameOverScene, false, true, true);			
					
					return true;
				}
				
				// if we are at game over
				else if (mGameOverScene != null && mScene.getChildScene() == mGameOverScene) 
				{
					if(toast!=null) {
						toast.cancel();
					}

					mMusic.stop();
					finishLock = false;
					
					// Reset the play game
					SharedPreferences pref = getSharedPreferences("TetrisFace", MODE_PRIVATE);
					pref.edit().putBoolean("TetrisFace.NeedToRestart", false).commit();
					pref.edit().putBoolean("TetrisFace.WasReset", false).commit();
					pref.edit().putBoolean("TetrisFace.firstTime", false).commit();
		        	System.exit(1);
					return true;
				}
			
				// if we are at tutorial window move to guide screen
				if(mScene.getChildScene() == mInstructionScene) {
					
					if(this.mMusic != null)
						this.mMusic.play();
					if(this.mButtonSound != null)
						this.mButtonSound.play();
					mInstructionScene.back();
					toast = null;
					if(usageCounter < 2) {
						firstTimeMessageTut = false;
						
						switch(MyApplication.getSTAGE_TYPE()) {
							case EARTH: {
		
								if(usageCounter%2 == 0) {
									gameToast("Gather 4 faces from the same color and collect as many points as possible" ,2,  17, 0);
								}
								else 
									gameToast("Swipe the 4th face as fast as you can in order to collect more points" ,2,  17, 0);
								break;
							}
		
							case MOON: {
								gameToast("Gather 4 soccer balls as fast as you can" ,2,  17, 0);
								break;
							}
						}
					}

					return true;
				}
				
				// if we are at black tutorial window move to guide screen
				if(mScene.getChildScene() == mInstructionSceneBlack) {
					mBitmapTextureAtlasTutorialBLACK.unload();
					this.mInstructionSceneBlack.back();

					return true;
				}
				
				// if we are at bomb tutorial window move to guide screen
				if(mScene.getChildScene() == mInstructionSceneBomb) {
					this.mInstructionSceneBomb.back();

					return true;
				}

				// we make sure that the Back key is not pressed more then enough - enough is more then once :)
				if(BackLock) {
					return super.onKeyDown(pKeyCode, pEvent);
				}
				BackLock = true;
				
				// if there are not games over or anything else in three current scene
				if(!GameOverLock)
				{
				mute();
				if(!mScene.hasChildScene()) {
					pauseBlack.setScale(11); 
					mScene.setChildScene(mMenuScene, false, true, true);	
					BackLock = false;
					return true;
				}
				else {
					if(isMuted) {
						mute();
					}
					else {
						unmute();
					}
					mMenuScene.back();
					BackLock = false;
					return true;
				}
				}
		}
		
		return super.onKeyDown(pKeyCode, pEvent);
    }
	
	@Override
	protected void onSetContentView() {
		boolean freeAds = getSharedPreferences("TetrisFace", MODE_PRIVATE).getBoolean("TetrisFace.FreeAds", false);
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(mEngine, this);
		
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) createSurfaceViewLayoutParams());
		AdView adView = null;
		if(!freeAds) {
			adView = new AdView(this, AdSize.SMART_BANNER , "YOUR_ADMOB_PUBLISHER_ID");
			adView.loadAd(new AdRequest());
			
		}
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);

		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		if(!freeAds) {
			frameLayout.addView(adView, adViewLayoutParams);
		}
		this.setContentView(frameLayout, frameLayoutLayoutParams);
		
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	void quitBox(String message) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setMessage("Are you sure you want to quit?").setPositiveButton("Yes", dialogClickListener)
	        .setNegativeButton("No", dialogClickListener).show();
	}
		
	void leaderBox(String message) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setMessage("Well Done!\nYou just made an outstanding score!\nSign in to our leaderboard and check your total rank in the world!").setPositiveButton("Go ahead!", leaderDialogClickListener)
	        .setNegativeButton("Not now", leaderDialogClickListener).show();
	}
	
	void leaderBoxReplay(String message) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setMessage("Well Done!\nYou just made an outstanding score!\nSign in to our leaderboard and check your total rank in the world!").setPositiveButton("Go ahead!", leaderReplayDialogClickListener)
	        .setNegativeButton("Not now", leaderReplayDialogClickListener).show();
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		if (scenceCreated){
		
			    if (pButtonSprite == bombButton){
				    
				    //If trying to insert a bomb to the square, joker or special color, then we disable this action
				    int tag = faceArray[currentFaceNum].getTag() ;
				    if (tag == COLOR_TAG || tag == BLACK_BOX || tag == SILVER_BALL){
				    	mButtonSoundWrong.play();
				    	return;
				    }
				        
			    	if (BombPowerUp > 0 && bombExists == false) { // One bomb at a time!
			    		
			    		mChaChing.play();
			    		BombPowerUp--;
			    		SharedPreferences pref = getSharedPreferences("TetrisFace",MODE_PRIVATE);
				    	if (MyApplication.getSTAGE_TYPE() ==  STAGE.EARTH){
				    		int bomb = pref.getInt("TetrisFace.PowerUp.Earth.Bomb", 0);
				    		pref.edit().putInt("TetrisFace.PowerUp.Earth.Bomb", bomb - 1).commit();
				    		long trackNum = BOMB_COST;
				    		EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Bomb Used", trackNum);
				    	}
				    	if (MyApplication.getSTAGE_TYPE() ==  STAGE.MOON){
				    		int bomb = pref.getInt("TetrisFace.PowerUp.Moon.Bomb", 0);
				    		pref.edit().putInt("TetrisFace.PowerUp.Moon.Bomb", bomb - 1).commit();
				    		long trackNum = BOMB_COST;
				    		EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Bomb Used", trackNum);
				    	}
				    	
			    		changeFace = true;
						float x = faceArray[currentFaceNum].getX();
						float y = faceArray[currentFaceNum].getY();
		                float scale = faceArray[currentFaceNum].getScaleX();
				    	
						AnimatedSprite[] faceArrayTemp = getfaceArray(faceArray[currentFaceNum].getTag());
						int j = 0;
						
						for (AnimatedSprite curr : faceArrayTemp) {
							if (curr != null && curr == faceArray[currentFaceNum]){
								removeFace(curr, j, currentFaceNum); // param: index of face to remove., index of current face for update in faceArray
							}
							j++;
						}

			    		// BOMB_NUMBER makes a bomb face. bombIndex records which slot of faceArray holds
			    		// it.
			    		faceArray[currentFaceNum] = AddFace(x, y, BOMB_NUMBER, false, scale); //Remove the face and add the bomb
			    		bombIndex = currentFaceNum;
						mScene.attachChild(faceArray[currentFaceNum]);

			    		bombExists = true;
			    		BombPowerUpText.setText(BombPowerUp.toString()); //Show the remaining bombs
			    		if  (BombPowerUp==0) { //If there is no more bomb, then disable the button
			    			BombPowerUpText.setVisible(false);
			 	    	    faceBomb.setVisible(false);
					        bombButton.setVisible(false);
			    		}
			    		changeFace = false;
			    	}
			    	else if (bombExists == true) {
			    		gameToast("Maximum 1 bomb at the same time!",1,0,0);
			    		mButtonSoundWrong.play();
			    	}
			    	else {
			    		mButtonSoundWrong.play();
			    	}
			    }
		
			    if (pButtonSprite == jokerButton){
			    	
	                 //If trying to insert a joker to the square, bomb or special color, then we disable this action
				    int tag = faceArray[currentFaceNum].getTag();
				    if (tag == COLOR_TAG || tag == BLACK_BOX || tag == BOMB_TAG || tag == SILVER_BALL){
				    	mButtonSoundWrong.play();
				    	return;
				    }
			    	if (JokerPowerUp > 0 &&  jokerExists == false) { // One joker at a time!
			    		
			    		changeFace = true;
			    	
			    		mChaChing.play();
			    		JokerPowerUp--;
			    		SharedPreferences pref = getSharedPreferences("TetrisFace",MODE_PRIVATE);
			    		if (MyApplication.getSTAGE_TYPE() ==  STAGE.EARTH){
				    		int joker = pref.getInt("TetrisFace.PowerUp.Earth.Joker", 0);
				    		pref.edit().putInt("TetrisFace.PowerUp.Earth.Joker", joker - 1).commit();
			    			long trackNum = JOKER_COST;
				    		EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Joker Used", trackNum);
			    		}
			    		if (MyApplication.getSTAGE_TYPE() ==  STAGE.MOON){
				    		int joker = pref.getInt("TetrisFace.PowerUp.Moon.Joker", 0);
				    		pref.edit().putInt("TetrisFace.PowerUp.Moon.Joker", joker - 1).commit();
			    			long trackNum = JOKER_COST;
				    		EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Joker Used", trackNum);
			    		}
			    		JokerPowerUpText.setText(JokerPowerUp.toString());
			    		
						float x = faceArray[currentFaceNum].getX();
						float y = faceArray[currentFaceNum].getY();
		          		
		                float scale = faceArray[currentFaceNum].getScaleX();
					
						//remove the face which is in currentface number position
						AnimatedSprite[] faceArrayTemp = getfaceArray(faceArray[currentFaceNum].getTag());
						int j = 0;
						
						for (AnimatedSprite curr : faceArrayTemp) {
							if (curr != null && curr == faceArray[currentFaceNum]){
								removeFace(curr, j, currentFaceNum); // param: index of face to remove., index of current face for update in faceArray
							}
							j++;
						}

			    		// COLOR_NUMBER makes a joker face. Unlike the bomb, no index is kept for it.
			    		faceArray[currentFaceNum] = AddFace(x, y, COLOR_NUMBER, false, scale); //Remove the face and add the joker
						mScene.attachChild(faceArray[currentFaceNum]);
				
			    		jokerExists = true;
			    		if  (JokerPowerUp==0) { //If there is no more joker, then disable the button
			    			JokerPowerUpText.setVisible(false);
			    			faceJoker.setVisible(false);
			    			jokerButton.setVisible(false);
			    		}
			    		changeFace = false;
			    	}
			    	else if (jokerExists == true) {
			    		gameToast("Maximum 1 joker at the same time!",1,0,0);
			    		mButtonSoundWrong.play();
			    	}
			    	else {
			    		mButtonSoundWrong.play();
			    	}
			    }
			    
			    // Removes all the black boxes
			    if (pButtonSprite == specialButtonSquares){
			    	SharedPreferences pref = getSharedPreferences("TetrisFace",MODE_PRIVATE);
			    	if(SquaresPowerUp <=0)
			    	{
			    		mButtonSoundWrong.play();
			    	}
			    	else
			    	{
			    		
			    		Integer boxes = RemoveAllBoxes();
			    		
			    		if (boxes == 0){
			    			mButtonSoundWrong.play();
			    			gameToast("There is no black squares to explode",1,0,0);
			    		}
			    		else{
				    		SquaresPowerUp--;
				    		if  (SquaresPowerUp==0) {	 
				    			SquaresPowerUpText.setVisible(false);
				 	    	    faceBox.setVisible(false);
						        specialButtonSquares.setVisible(false);
				    		}
				    		// The message depends on how many boxes were removed: 1 to 3 show WASTE,
				    		// 4 to 8 GOOD, and 9 or more WOW.
				    		if(boxes < 4){
				    			textMe(WASTE_COMMENT, 3);
				    		}
				    		else if(boxes < 9){
				    			textMe(GOOD_COMMENT, 5); 
				    		}
				    		else{
				    			textMe(WOW_COMMENT, 4);
				    		}
				    		mBombExplosionSound.play();
				    		SquaresPowerUpText.setText(SquaresPowerUp.toString());
				    		if (MyApplication.getSTAGE_TYPE() ==  STAGE.EARTH){
					    		Integer squares = pref.getInt("TetrisFace.PowerUp.Earth.Squares", 0);
					    		pref.edit().putInt("TetrisFace.PowerUp.Earth.Squares", squares - 1).commit();
				    			long trackNum = SQUARES_COST;
					    		EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Squares Used", trackNum);
				    		}
				    		if (MyApplication.getSTAGE_TYPE() ==  STAGE.MOON){
					    		Integer squares = pref.getInt("TetrisFace.PowerUp.Moon.Squares", 0);
					    		pref.edit().putInt("TetrisFace.PowerUp.Moon.Squares", squares - 1).commit();
				    			long trackNum = SQUARES_COST;
					    		EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Squares Used", trackNum);
				    		}
			    		}
			    	}
			    }
			    
			    else if (pButtonSprite == specialButton1){
			    	gameToast("Eliminate all faces from your chosen color",1,0,0);
			    }
			    
			    else if (pButtonSprite == specialButton2){
			    	gameToast("Eliminate all black squares",1,0,0);
			    }
			    else {

			    if (pButtonSprite == playButtonGameInstructionBomb) {
					if (mButtonSound != null) {
						mButtonSound.play();
					}
	 				mInstructionSceneBomb.back();

			    }
			    if (pButtonSprite == playButtonGameInstruction) {
					if (mButtonSound != null) {
						mButtonSound.play();
					}
					mBitmapTextureAtlasTutorialBLACK.unload();
	 				mInstructionSceneBlack.back();

			    }
			    if (LeaderboardImage == pButtonSprite){
		    		EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Leaderboard Pressed", 1L);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							
						    String LeaderBoardID = GetLeaderBoard();
						    if (getGamesClient().isConnected()){
								if (MyApplication.getSTAGE_TYPE() ==  STAGE.MOON && winner == false){
									// a moon game that was not won is not submitted
								}
								else
								{
									// Moon points x1000!
									if (MyApplication.getSTAGE_TYPE() ==  STAGE.EARTH)
									{
										getGamesClient().submitScore(LeaderBoardID, scoreLast);
									}
									if (MyApplication.getSTAGE_TYPE() ==  STAGE.MOON)
									{
										getGamesClient().submitScore(LeaderBoardID, 1000 * scoreLast);
									}
								}
								startActivityForResult(getGamesClient().getLeaderboardIntent(LeaderBoardID), 1);
						    }
						    else{
						    	clicked = true;
						    	beginUserInitiatedSignIn();
						    }
						}
					});
			    }
			    
			  if (pButtonSprite == infoButton){
					//Create scene information once!
					 if (mBitmapTextureAtlasTutorial == null){ // first time we create the picture
							mBitmapTextureAtlasTutorial = new BitmapTextureAtlas(this.getTextureManager(), 450,735, TextureOptions.BILINEAR);
							mTutorialPicTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasTutorial, this, "gfx/Tutorial.jpg", 0, 0);
							  mBitmapTextureAtlasTutorial.load();
								tutorialPic = new Sprite(0,-2,mTutorialPicTextureRegion, getVertexBufferObjectManager());
								tutorialPic.setCullingEnabled(true);	
								mInstructionScene.attachChild(tutorialPic);
								mInstructionScene.detachChild(playButtonInstructionGame);
								mInstructionScene.attachChild(playButtonInstructionGame);
					 }
					 else{
						 mBitmapTextureAtlasTutorial.load();
					 }
						if (mButtonSound != null) {
							mButtonSound.play();
						}
					mScene.setChildScene(mInstructionScene, false, true, true); // the information scene will show up

			  }
			  
			  if (pButtonSprite == infoButtonNo){
			
					if (toast != null) {
						toast.cancel();
					}
						mBitmapTextureAtlasTutorial.unload();

					infoButtonNo.setVisible(false); //on - radio button for instruction mode
					infoButton.setVisible(true);
					if (mButtonSound != null) {
						mButtonSound.play();
					}
					// Create and show the toast.
					toast = Toast.makeText(this, "Instruction Mode ON", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 10, 0);
					View view = toast.getView();
					toast.setView(view);
					toast.show();

			  }
			  
				runOnUiThread(new Runnable()
				{
				@Override
				public void run()
				{
	
					if(playButtonInstructionGame == pButtonSprite)//closing the instruction scene
					{
						mBitmapTextureAtlasTutorial.unload();
						if (mMusic != null){ mMusic.play();}

						if (mButtonSound != null) {
							mButtonSound.play();
						}
						mInstructionScene.back();
						toast = null;
						if (usageCounter < 2){
							firstTimeMessageTut = false;
								switch (MyApplication.getSTAGE_TYPE()){
									case EARTH:
										if (usageCounter%2 == 0)
											gameToast("Gather 4 faces from the same color and collect as many points as possible",2,17,0 );
										else
										{
											gameToast("Swipe the 4th face as fast as you can in order to collect more points",2,17,0 );
										}
										break;
									case MOON:
										gameToast("Gather 4 soccer balls as fast as you can",2,17,0 );
										break;
									default:
										break;
										
								}
				
						}

					}
					
					//back from the in-game menu to the game
				   if(pButtonSprite == playButtonGame)
				   {
						if(isMuted == true) {
							mute(); 
							}
						else {
							unmute(); 
						}
						if (mButtonSound != null) {
							mButtonSound.play();
						}
						mMenuScene.back();
					}
				   if(pButtonSprite == replayButtonGame)//
				   {
							if (toast != null){
								toast.cancel();
							}
							
						if (isMuted==false){

							mButtonSound.setVolume(1); //1=sound is on
							mButtonSound.play();
						}
						mMusic.stop();
						finishLock = false;
						SharedPreferences pref = getSharedPreferences("TetrisFace",MODE_PRIVATE);
						pref.edit().putBoolean("TetrisFace.NeedToRestart", true).commit();
						pref.edit().putBoolean("TetrisFace.WasReset", true).commit();
						
						System.exit(1);
				   }
				   else{
					   if(pButtonSprite == menuButtonGame)//
					   {
								if (toast != null){
									toast.cancel();
								}
						   	if (isMuted==false){

								mButtonSound.setVolume(1); //1=sound is on
								mButtonSound.play();
							}

							mMusic.stop();
							finishLock = false;
							SharedPreferences pref = getSharedPreferences("TetrisFace",MODE_PRIVATE);
							pref.edit().putBoolean("TetrisFace.NeedToRestart", false).commit();
							pref.edit().putBoolean("TetrisFace.firstTime", false).commit();
							pref.edit().putBoolean("TetrisFace.WasReset", false).commit();

							System.exit(1);
					   }else{
						   if (pButtonSprite == specialButton){

							    	SharedPreferences pref = getSharedPreferences("TetrisFace",MODE_PRIVATE);
							    	if(SpecialPowerUp <=0)
							    	{
							    		mButtonSoundWrong.play();
							    				
							    	}
							    	else
							    	{
							    		mChaChing.play();
							    		int specialUsage = pref.getInt("TetrisFace.PowerUp.Special.Use", 0);
							    		if (specialUsage < 5){ // we dont want to bother them after 5 times of special usage
							    			gameToast("Choose a face color and tap it...",2,0,0 );
							    		}
							    		pref.edit().putInt("TetrisFace.PowerUp.Special.Use", specialUsage + 1).commit();
							    		
							    		    
										mScene.setChildScene(mMenuSpecial, false, true, true);
							    	}
								
							    }
					   
							if(pButtonSprite == tiltButton){				
								if (toast != null){
									toast.cancel();
								}
								if (mButtonSound != null) {
									mButtonSound.play();
								}
											    	SharedPreferences pref;

								if (VibrationOn == true){
									VibrationOn = false;
									// Create and show the toast.
									toast = Toast.makeText(StagePlay.this, "Vibration Off", Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 10, 0);
									View view = toast.getView();
									toast.setView(view);
									toast.show();
									SharedPreferences pref1 = getSharedPreferences("TetrisFace",MODE_PRIVATE);
									pref1.edit().putBoolean("TetrisFace.Vibration", false).commit();

								}
								else{
									VibrationOn = true;
									
									// Create and show the toast.
									toast = Toast.makeText(StagePlay.this, "Vibration On", Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 10, 0);
									View view = toast.getView();
									toast.setView(view);
									toast.show();
									pref = getSharedPreferences("TetrisFace",MODE_PRIVATE);
									pref.edit().putBoolean("TetrisFace.Vibration", true).commit();

								}
							}
							if (pButtonSprite == tiltButtonNo || pButtonSprite == joystickButtonOn){
								
									if (toast != null){
										toast.cancel();
									}

									tiltButtonNo.setVisible(false); //on - radio button for tilt mode
									tiltButton.setVisible(true); // off - radio button for joystick mode
									joystickButtonOn.setVisible(false); //on - radio button for tilt mode
									joystickButtonOff.setVisible(true); // off - radio button for joystick mode
									if (mButtonSound != null) {
										mButtonSound.play();
									}
							    	TiltModeIsOn = true;
									// Create and show the toast.
									toast = Toast.makeText(StagePlay.this, "Tilt Mode ON", Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 10, 0);
									View view = toast.getView();
									toast.setView(view);
									toast.show();
									//Save in memory!
									SharedPreferences pref1 = getSharedPreferences("TetrisFace",MODE_PRIVATE);
									pref1.edit().putBoolean("TetrisFace.TiltMode", true).commit();

							}
								else{
									if (pButtonSprite == soundOnButton){
										pause = true;
										soundOnButton.setVisible(false); //turn off - button
										soundOffButton.setVisible(true); // on - button

										getSharedPreferences("TetrisFace",MODE_PRIVATE).edit().putBoolean("TetrisFace.Sound", false).commit();
										mute();
										isMuted = true;
										
									}
									else{
										if (pButtonSprite == soundOffButton){
											pause = false;
											soundOffButton.setVisible(false); //turn off - button
											soundOnButton.setVisible(true); // on - button
											getSharedPreferences("TetrisFace",MODE_PRIVATE).edit().putBoolean("TetrisFace.Sound", true).commit();
											unmute();
											isMuted = false;
												if (mButtonSound != null) {
													mButtonSound.play();
												}
										}
								        
										else{
										
												if(pButtonSprite == menuButton){
													if (toast != null){
														toast.cancel();
													}
												if (isMuted==false){
			
													mButtonSound.setVolume(1); //1=sound is on
													mButtonSound.play();
												}
												
												mMusic.stop();
												finishLock = false;
												SharedPreferences pref = getSharedPreferences("TetrisFace",MODE_PRIVATE);
												int leader = 0;
												if (MyApplication.getSTAGE_TYPE() == STAGE.EARTH){
													leader = pref.getInt("TetrisFace.leaderboard.earth", 0);
												}
												if (MyApplication.getSTAGE_TYPE() == STAGE.MOON){
													leader = pref.getInt("TetrisFace.leaderboard.moon", 0);
												}
												if (calcScore<=10 || leader !=0) {
													pref.edit().putBoolean("TetrisFace.NeedToRestart", false).commit();
													pref.edit().putBoolean("TetrisFace.WasReset", false).commit();
													pref.edit().putBoolean("TetrisFace.firstTime", false).commit();

													System.exit(1);
												}
												else{
													if (MyApplication.getSTAGE_TYPE() == STAGE.EARTH){
														pref.edit().putInt("TetrisFace.leaderboard.earth", 1).commit();
													}
													if (MyApplication.getSTAGE_TYPE() == STAGE.MOON){
														pref.edit().putInt("TetrisFace.leaderboard.moon", 1).commit();
													}
													leaderBox("tt");
												}
											}
											else{
												if(pButtonSprite == replayButton){
														if (toast != null){
															toast.cancel();
														}
														if (isMuted==false){

															mButtonSound.setVolume(1); //1=sound is on
															mButtonSound.play();
														}
														mMusic.stop();
														finishLock = false;
														SharedPreferences pref = getSharedPreferences("TetrisFace",MODE_PRIVATE);
														int leader = 0;
														if (MyApplication.getSTAGE_TYPE() == STAGE.EARTH){
															 leader = pref.getInt("TetrisFace.leaderboard.earth", 0);
														}
														if (MyApplication.getSTAGE_TYPE() == STAGE.MOON){
															 leader = pref.getInt("TetrisFace.leaderboard.moon", 0);
														}
														if (calcScore<=10 || leader !=0) {
															
															pref.edit().putBoolean("TetrisFace.NeedToRestart", true).commit();
															pref.edit().putBoolean("TetrisFace.WasReset", true).commit();

															System.exit(1);
														}
														else{
															if (MyApplication.getSTAGE_TYPE() == STAGE.EARTH){
																pref.edit().putInt("TetrisFace.leaderboard.earth", 1).commit();
															}
															if (MyApplication.getSTAGE_TYPE() == STAGE.MOON){
																pref.edit().putInt("TetrisFace.leaderboard.moon", 1).commit();
															}
															leaderBoxReplay("tt");
														}
													}
													else{
														if(pButtonSprite == pauseButton){
														// User has clicked the pause button
														
															if (toast != null){
																toast.cancel();
															}
															
															if (mButtonSound != null) {
																mButtonSound.play();
															}
															mute();
															
															if (!mScene.hasChildScene()) {
																pauseBlack.setScale(11);
																mScene.setChildScene(mMenuScene, false, true, true);
															}
														}
													}
												}
										}
									    }
									}
								}
							}
						}
				});		    
			    }
		}	
	}

	/**
	 * finds if any of the current faces collides with the bomb face
	 */
	private boolean faceNearToBomb(AnimatedSprite bombFace)
	{

		for(int i = 0 ; i <  currentFaceNum; i++)
		{
			if(faceArray[i]== null)
				continue;

			if(faceArray[i].collidesWith(bombFace))
			{
				return true;

			}

		}

		return false;

	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
									 float pMenuItemLocalX, float pMenuItemLocalY) {

		switch (pMenuItem.getID())
		{

			case BUY_MENU1:

			{
				Integer currentNum;
				///////////////////////////
				//////////Earth Shop///////
				//////////////////////////	
				if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {
					SharedPreferences pref = getSharedPreferences("TetrisFace", MODE_PRIVATE);
					///check available coins currently
					Integer points = pref.getInt("TetrisFace.TotalPoints", 0);
					///get current bomb count and increase by 1
					currentNum = pref.getInt("TetrisFace.PowerUp.Earth.Bomb", 0);

					// determine if we have enough coins and increase purchase count
					if (currentNum>3){
						mButtonSoundWrong.play();
						gameToast("Maximum bomb amount is 4", 1, 0, 0);

					}
					else if (points.intValue()>=BOMB_COST){
						EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(),
								MyApplication.getDIFFICULATY_TYPE().toString(), "Item Buy-BOMB",
                                Long.valueOf(BOMB_COST));
						mChaChing.play();
						pref.edit().putInt("TetrisFace.PowerUp.Earth.Bomb", currentNum.intValue() + 1).commit();
						pref.edit().putInt("TetrisFace.TotalPoints", points-BOMB_COST).commit();
						totalNew=points-BOMB_COST;
						//write new coin and item count
						pointsText1.setText(totalNew.toString());
						Integer NewCount = currentNum + 1 ;
						bombNum.setText(NewCount.toString());

					}else
					{
						mButtonSoundWrong.play();
						gameToast("You need to gain more coins in order to get this item", 1, 0, 0);

					}
				}
				/////////////Moon Shop////////
				if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.MOON) {
					SharedPreferences pref = getSharedPreferences("TetrisFace", MODE_PRIVATE);
					///check available coins currently
					Integer points = pref.getInt("TetrisFace.TotalPoints", 0);
					///get current bomb count and increase by 1
					currentNum = pref.getInt("TetrisFace.PowerUp.Moon.Bomb", 0);

					// determine if we have enough coins and increase purchase count
					if (currentNum>3){
						mButtonSoundWrong.play();
						gameToast("Maximum bomb amount is 4", 1, 0, 0);

					}
					else if (points.intValue()>=BOMB_COST){
						mChaChing.play();
						EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(),
								MyApplication.getDIFFICULATY_TYPE().toString(), "Item Buy-BOMB",
                                Long.valueOf(BOMB_COST));
						pref.edit().putInt("TetrisFace.PowerUp.Moon.Bomb", currentNum.intValue() + 1).commit();
						pref.edit().putInt("TetrisFace.TotalPoints", points-BOMB_COST).commit();
						totalNew=points-BOMB_COST;
						//write new coin and item count
						pointsText1.setText(totalNew.toString());
						Integer NewCount = currentNum + 1 ;
						bombNum.setText(NewCount.toString());

					}else
					{
						gameToast("You need to gain more coins in order to get this item", 1, 0, 0);
						mButtonSoundWrong.play();

					}
				}
				totalCoinsText.setText(totalNew.toString());				

			}
		break;

			case BUY_MENU2:
			{
				Integer currentNum;
				/////////////////////
				///////EARTH SHOP////
				/////////////////////

				if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {
					SharedPreferences pref = getSharedPreferences("TetrisFace", MODE_PRIVATE);
					Integer points = pref.getInt("TetrisFace.TotalPoints", 0);
					currentNum =pref.getInt("TetrisFace.PowerUp.Earth.Special",0);

					// determine if we have enough coins and increase purchase count
					if (currentNum>1){
						mButtonSoundWrong.play();
						gameToast("Maximum power up amount is 2", 1, 0, 0);
					}
					else if (points.intValue()>=SPECIAL_COST){
						
						EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(),
								MyApplication.getDIFFICULATY_TYPE().toString(), "Item Buy-SPECIAL",
                                Long.valueOf(SPECIAL_COST));
						mChaChing.play();
						pref.edit().putInt("TetrisFace.PowerUp.Earth.Special", currentNum.intValue()+1).commit();
						pref.edit().putInt("TetrisFace.TotalPoints", points-SPECIAL_COST).commit();
						totalNew=points-SPECIAL_COST;
						//write new coin and item count
						pointsText1.setText(totalNew.toString());
						Integer NewCount = currentNum + 1 ;
						specialNum.setText(NewCount.toString());

					}else
					{
						mButtonSoundWrong.play();
						gameToast("You need to gain more coins in order to get this item", 1, 0, 0);
					}
				}
				///////////
				/////Moon Shop////
				if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.MOON) {
					SharedPreferences pref = getSharedPreferences("TetrisFace", MODE_PRIVATE);
					Integer points = pref.getInt("TetrisFace.TotalPoints", 0);
					currentNum =pref.getInt("TetrisFace.PowerUp.Moon.Special",0);

					// determine if we have enough coins and increase purchase count
					if (currentNum>1){
						mButtonSoundWrong.play();
						gameToast("Maximum power up amount is 2", 1, 0, 0);
					}
					else if (points.intValue()>=SPECIAL_COST){

						mChaChing.play();
						EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(),
								MyApplication.getDIFFICULATY_TYPE().toString(), "Item Buy-SPECIAL",
                                Long.valueOf(SPECIAL_COST));
						pref.edit().putInt("TetrisFace.PowerUp.Moon.Special", currentNum.intValue()+1).commit();
						pref.edit().putInt("TetrisFace.TotalPoints", points-SPECIAL_COST).commit();
						totalNew=points-SPECIAL_COST;
						//write new coin and item count
						pointsText1.setText(totalNew.toString());
						Integer NewCount = currentNum + 1 ;
						specialNum.setText(NewCount.toString());

					}else
					{
						mButtonSoundWrong.play();
						gameToast("You need to gain more coins in order to get this item", 1, 0, 0);
					}
				}
				///////////////
				totalCoinsText.setText(totalNew.toString());				
			}
		break;
		case BUY_MENU3:
		{
			Integer currentNum;
			////////////
			//////earth shop/////
			
			if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {
				Integer currentPoints;
				SharedPreferences pref = getSharedPreferences("TetrisFace", MODE_PRIVATE);
				currentPoints = pref.getInt("TetrisFace.TotalPoints", 0);
				
				currentNum =pref.getInt("TetrisFace.PowerUp.Earth.Squares",0);
				
				// determine if we have enough coins and increase purchase count
				if (currentNum>3){
					mButtonSoundWrong.play();
					gameToast("Maximum power up amount is 4", 1, 0, 0);
				}
				else if (currentPoints.intValue()>=SQUARES_COST){
					EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(),
							MyApplication.getDIFFICULATY_TYPE().toString(), "Item Buy-SQUARES",
                            Long.valueOf(SQUARES_COST));
					mChaChing.play();
					pref.edit().putInt("TetrisFace.PowerUp.Earth.Squares", currentNum.intValue()+1).commit();
					pref.edit().putInt("TetrisFace.TotalPoints", currentPoints-SQUARES_COST).commit();
					totalNew=currentPoints-SQUARES_COST;
					//write new coin and item count
					pointsText1.setText(totalNew.toString());
					Integer NewCount = currentNum + 1 ;
					squaresNum.setText(NewCount.toString());

				}else
				{
					mButtonSoundWrong.play();
					gameToast("You need to gain more coins in order to get this item", 1, 0, 0);
				}
			}
			
			///////////
			/////Moon Shop////
			if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.MOON) {
				Integer currentPoints;
				SharedPreferences pref = getSharedPreferences("TetrisFace", MODE_PRIVATE);
				currentPoints = pref.getInt("TetrisFace.TotalPoints", 0);
				
				currentNum =pref.getInt("TetrisFace.PowerUp.Moon.Squares",0);
				
				// determine if we have enough coins and increase purchase count
				if (currentNum>3){
					mButtonSoundWrong.play();
					gameToast("Maximum power up amount is 4", 1, 0, 0);
				}
				else if (currentPoints.intValue()>=SQUARES_COST){

					mChaChing.play();
					EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(),
							MyApplication.getDIFFICULATY_TYPE().toString(), "Item Buy-SQUARES",
                            Long.valueOf(SQUARES_COST));
					pref.edit().putInt("TetrisFace.PowerUp.Moon.Squares", currentNum.intValue()+1).commit();
					pref.edit().putInt("TetrisFace.TotalPoints", currentPoints-SQUARES_COST).commit();
					totalNew=currentPoints-SQUARES_COST;
					//write new coin and item count
					pointsText1.setText(totalNew.toString());
					Integer NewCount = currentNum + 1 ;
					squaresNum.setText(NewCount.toString());

				}else
				{
					gameToast("You need to gain more coins in order to get this item", 1, 0, 0);
					mButtonSoundWrong.play();
				}
			}
			///////////////
			totalCoinsText.setText(totalNew.toString());				
		}
		break;
		
		case BUY_MENU4:
		{

			EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(),
					MyApplication.getDIFFICULATY_TYPE().toString(), "Trying To Buy", 1L);
			try {
                mHelper.launchPurchaseFlow(this, ITEM_SKU_1K, 120584,
                        mPurchaseFinishedListener, "1000Coins");

            }
			catch (Exception e){
				gameToast("Error:\nProbably, There is no google account which is connected to this device.",  2,0,0);

			}
		}
		break;
		case BUY_MENU:
		{
			///EARTH SHOP////
			Integer currentNum;
			if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {
				///check available coins currently
				SharedPreferences pref = getSharedPreferences("TetrisFace", MODE_PRIVATE);
				Integer points = pref.getInt("TetrisFace.TotalPoints", 0);
				///get current joker count and increase by 1
				currentNum = pref.getInt("TetrisFace.PowerUp.Earth.Joker", 0);

				// determine if we have enough coins and increase purchase count
				if (currentNum>3){
					mButtonSoundWrong.play();
					gameToast("Maximum joker amount is 4", 1, 0, 0);

				}
				else if (points.intValue()>=JOKER_COST){

					EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(),
							MyApplication.getDIFFICULATY_TYPE().toString(), "Item Buy-JOKER",
                            Long.valueOf(JOKER_COST));
					mChaChing.play();
					pref.edit().putInt("TetrisFace.PowerUp.Earth.Joker", currentNum.intValue() + 1).commit();
					pref.edit().putInt("TetrisFace.TotalPoints", points-JOKER_COST).commit();
					totalNew=points-JOKER_COST;
					//write new coin and item count
					pointsText1.setText(totalNew.toString());
					Integer NewCount = currentNum + 1 ;
					jokerNum.setText(NewCount.toString());

				}else
				{
					mButtonSoundWrong.play();
					gameToast("You need to gain more coins in order to get this item", 1, 0, 0);

				}
			}
			if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.MOON) {
				///check available coins currently
				SharedPreferences pref = getSharedPreferences("TetrisFace", MODE_PRIVATE);
				Integer points = pref.getInt("TetrisFace.TotalPoints", 0);
				///get current joker count and increase by 1
				currentNum = pref.getInt("TetrisFace.PowerUp.Moon.Joker", 0);

				// determine if we have enough coins and increase purchase count
				if (currentNum>3){
					mButtonSoundWrong.play();
					gameToast("Maximum joker amount is 4", 1, 0, 0);

				}
				else if (points.intValue()>=JOKER_COST){

					EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(),
							MyApplication.getDIFFICULATY_TYPE().toString(), "Item Buy-JOKER",
                            Long.valueOf(JOKER_COST));
					mChaChing.play();
					pref.edit().putInt("TetrisFace.PowerUp.Moon.Joker", currentNum.intValue() + 1).commit();
					pref.edit().putInt("TetrisFace.TotalPoints", points-JOKER_COST).commit();
					totalNew=points-JOKER_COST;
					//write new coin and item count
					pointsText1.setText(totalNew.toString());
					Integer NewCount = currentNum + 1 ;
					jokerNum.setText(NewCount.toString());

				}else
				{
					mButtonSoundWrong.play();
					gameToast("You need to gain more coins in order to get this item", 1, 0, 0);

				}
			}
			totalCoinsText.setText(totalNew.toString());	

		}
		break;

		case GET_ITEMS:
		{

			definePowerUpNew();
			if (mButtonSound != null)
				mButtonSound.play();
			
			this.mScene.setChildScene(mMShopScene, false, true, true);
		}
		break;
		}

		return false;
	}

	/**
	 * Sets velocity, animation frame, face count, scale range and bonus points
	 * from the elapsed time, the difficulty level and the stage.
	 */
	private void DetrmineDifficulty() {
		MainScreen.STAGE stage = MyApplication.getSTAGE_TYPE();

		switch (MyApplication.getDIFFICULATY_TYPE()) {

		case BEGINNER:
			float DELTA = 0.06f;

			if (TotalTimeElapsed > 660) {

				if (MyApplication.getSTAGE_TYPE() == STAGE.EARTH) {
					NUMBER_OF_FACES = 7;
					MAX_SCALE = .91f;
					MIN_SCALE = .76f;
				}
				// The velocity is DELTA times the band index plus 4. At the top band this gives
				// 0.06 * 14 + 4 = 4.84 here, 5.12 for INTERMIDATE and 5.4 for EXPERT.
				CURRENT_VELOCITY = DELTA * 14 + 4;

			} else if (TotalTimeElapsed > 585) {

				if (stage == STAGE.EARTH && speed11 == false) {
					NUMBER_OF_POINTS += 20;
					speed11 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_COMMENT,2);
				}
				CURRENT_VELOCITY = DELTA * 13 + 4;
			} else if (TotalTimeElapsed > 541) {

				// At most one of a band's Earth and Moon branches can fire, because stage is read once
				// at the top and holds a single value.
				if (stage == STAGE.MOON && speed4 == false) { // Moon
					speed4 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}
				CURRENT_VELOCITY = DELTA * 12 + 4;
			} else if (TotalTimeElapsed > 495) {

				CURRENT_VELOCITY = DELTA * 11 + 4;

			} else if (TotalTimeElapsed > 451) {

				if (stage == STAGE.EARTH && speed8 == false) {
					NUMBER_OF_POINTS += 20;
					speed8 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_COMMENT,2);
				}
				CURRENT_VELOCITY = DELTA * 10 + 4;
			} else if (TotalTimeElapsed > 405) {

				if (stage == STAGE.MOON && speed3 == false) { // Moon
					speed3 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}
				CURRENT_VELOCITY = DELTA * 9 + 4;
				ANIMATE_FRAME = 200;

			} else if (TotalTimeElapsed > 360) {

				if (stage == STAGE.EARTH) {
					NUMBER_OF_FACES = 6;
					MAX_SCALE = .94f;
					MIN_SCALE = .79f;
				}
				CURRENT_VELOCITY = DELTA * 8 + 4;

			} else if (TotalTimeElapsed > 315) {
				CURRENT_VELOCITY = DELTA * 7 + 4;

			} else if (TotalTimeElapsed > 270) {

				if (stage == STAGE.MOON && speed2 == false) { // Moon
					speed2 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}

				if (stage == STAGE.EARTH && speed5 == false) {
					NUMBER_OF_POINTS += 20;
					speed5 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_COMMENT,2);
				}
				ANIMATE_FRAME = 300;
				CURRENT_VELOCITY = DELTA * 6 + 4;

			} else if (TotalTimeElapsed > 225) {

				CURRENT_VELOCITY = DELTA * 5 + 4;

			} else if (TotalTimeElapsed > 180) {

				if (stage == STAGE.EARTH && speed3 == false) {
					NUMBER_OF_POINTS += 20;
					speed3 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_COMMENT,2);
				}
				CURRENT_VELOCITY = DELTA * 4 + 4;

			} else if (TotalTimeElapsed > 135) {

				if (stage == STAGE.MOON && speed1 == false) {
					speed1 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}

				if (stage == STAGE.EARTH) {
					NUMBER_OF_FACES = 5;
					MAX_SCALE = .96f;
					MIN_SCALE = .81f;
				}
				ANIMATE_FRAME = 400;
				CURRENT_VELOCITY = DELTA * 3 + 4;

			} else if (TotalTimeElapsed > 90) {

				ANIMATE_FRAME = 500;
				CURRENT_VELOCITY = DELTA * 2 + 4;

			} else if (TotalTimeElapsed > 45) {

				CURRENT_VELOCITY = DELTA * 1 + 4.0f;

			} else if (TotalTimeElapsed > 0) {
				if (stage == STAGE.MOON) {
					NUMBER_OF_FACES = 3;
					MAX_SCALE = 1.01f;
					MIN_SCALE = .86f;
				}
			}
			break;

		case INTERMIDATE:
			// DELTA is declared in the BEGINNER case, but the variable's scope is the whole switch,
			// so the other cases assign it before use.
			DELTA = 0.08f;

			if (TotalTimeElapsed > 630) {
				
				if (stage == STAGE.MOON && speed7 == false) { // Moon
					speed7 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}
				
				if (stage == STAGE.EARTH && speed11 == false) {
					NUMBER_OF_POINTS += 20;
					speed11 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_COMMENT,2);
				}
				CURRENT_VELOCITY = DELTA * 14 + 4;
			}
			else if (TotalTimeElapsed > 585) {
				
				CURRENT_VELOCITY = DELTA * 13 + 4;
			}
			else if (TotalTimeElapsed > 540) {
				
				if (stage == STAGE.MOON && speed6 == false) { // Moon
					speed6 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}
				
				if (stage == STAGE.EARTH) {
					NUMBER_OF_FACES = 7;
					MAX_SCALE = .91f;
					MIN_SCALE = .76f;
				}
				CURRENT_VELOCITY = DELTA * 12 + 4;
			}
			else if (TotalTimeElapsed > 495) {
				
				if (stage == STAGE.EARTH && speed9 == false) {
					NUMBER_OF_POINTS += 20;
					speed9 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_COMMENT,2);
				}
				CURRENT_VELOCITY = DELTA * 11 + 4;
			}
			else if (TotalTimeElapsed > 450) {
				
				if (stage == STAGE.MOON && speed5 == false) { // Moon
					speed5 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}
				
				CURRENT_VELOCITY = DELTA * 10 + 4;
			}
			else if (TotalTimeElapsed > 405) {
				
				if (stage == STAGE.EARTH && speed7 == false) {
					NUMBER_OF_POINTS += 20;
					speed7 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_COMMENT,2);
				}
				CURRENT_VELOCITY = DELTA * 9 + 4;

			} else if (TotalTimeElapsed > 360) {
				
				if (stage == STAGE.MOON && speed4 == false) { // Moon
					speed4 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}
				
				ANIMATE_FRAME = 200;
				CURRENT_VELOCITY = DELTA * 8 + 4;
			} else if (TotalTimeElapsed > 315) {
				
				if (stage == STAGE.EARTH && speed5 == false) {
					NUMBER_OF_POINTS += 20;
					speed5 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_COMMENT,2);
				}
				CURRENT_VELOCITY = DELTA * 7 + 4;
			} else if (TotalTimeElapsed > 270) {

				if (stage == STAGE.MOON && speed3 == false) { // Moon
					speed3 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}
				
				ANIMATE_FRAME = 300;
				
				if (stage == STAGE.EARTH) {
					NUMBER_OF_FACES = 6;
					MAX_SCALE = .94f;
					MIN_SCALE = .79f;
				}
				
				CURRENT_VELOCITY = DELTA * 6 + 4;

			} else if (TotalTimeElapsed > 225) {

				CURRENT_VELOCITY = DELTA * 5 + 4;

			} else if (TotalTimeElapsed > 180) {

				if (stage == STAGE.MOON && speed2 == false) { // Moon
					speed2 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				} 
				
				ANIMATE_FRAME = 400;
				CURRENT_VELOCITY = DELTA * 4 + 4;

				if (stage == STAGE.EARTH && speed3 == false) {
					NUMBER_OF_POINTS += 20;
					speed3 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_COMMENT,2);
				}

			} else if (TotalTimeElapsed > 135) {

				CURRENT_VELOCITY = DELTA * 3 + 4;

			} else if (TotalTimeElapsed > 90) {

				if (stage == STAGE.MOON && speed1 == false) {
					speed1 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}
				
				CURRENT_VELOCITY = DELTA * 2 + 4;
				ANIMATE_FRAME = 500;
				
				if (stage == STAGE.EARTH) {
					NUMBER_OF_FACES = 5;
					MAX_SCALE = .96f;
					MIN_SCALE = .81f;
				}

			} else if (TotalTimeElapsed > 45) {

				CURRENT_VELOCITY = DELTA * 1 + 4.0f;

			} else if (TotalTimeElapsed > 0) {
				if (stage == STAGE.MOON) {
					NUMBER_OF_FACES = 4;
					MAX_SCALE = 1.01f;
					MIN_SCALE = .86f;
				}
			}
			break;

		case EXPERT:
			DELTA = 0.10f;
			if (TotalTimeElapsed > 630) {
				
				if (stage == STAGE.MOON && speed14 == false) { // Moon
					speed14 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}
				
				if (stage == STAGE.EARTH && speed12 == false) {
					NUMBER_OF_POINTS += 20;
					speed12 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_COMMENT,2);
				}
				CURRENT_VELOCITY = DELTA * 14 + 4;
			}
			else if (TotalTimeElapsed > 585) {
				
				if (stage == STAGE.MOON && speed13 == false) { // Moon
					speed13 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}
				
				if (stage == STAGE.EARTH && speed11 == false) {
					NUMBER_OF_POINTS += 20;
					speed11 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_COMMENT,2);
				}
				CURRENT_VELOCITY = DELTA * 13 + 4;
			}
			else if (TotalTimeElapsed > 540) {
				
				if (stage == STAGE.MOON && speed12 == false) { // Moon
					speed12 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}
				
				if (stage == STAGE.EARTH && speed10 == false) {
					NUMBER_OF_POINTS += 20;
					speed10 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_COMMENT,2);
				}
				
				CURRENT_VELOCITY = DELTA * 12 + 4;
			}
			else if (TotalTimeElapsed > 495) {
				
				if (stage == STAGE.MOON && speed11 == false) { // Moon
					speed11 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}
				
				if (stage == STAGE.EARTH && speed9 == false) {
					NUMBER_OF_POINTS += 20;
					speed9 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_COMMENT,2);
				}
				
				CURRENT_VELOCITY = DELTA * 11 + 4;
			}
			else if (TotalTimeElapsed > 450) {
				
				if (stage == STAGE.MOON && speed10 == false) { // Moon
					speed10 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}
				
				if (stage == STAGE.EARTH) {
					NUMBER_OF_FACES = 7;
					MAX_SCALE = .91f;
					MIN_SCALE = .76f;
				}
				CURRENT_VELOCITY = DELTA * 10 + 4;
			}
			else if (TotalTimeElapsed > 405) {
				
				if (stage == STAGE.MOON && speed9 == false) { // Moon
					speed9 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}
				
				if (stage == STAGE.EARTH && speed8 == false) {
					NUMBER_OF_POINTS += 20;
					speed8 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_COMMENT,2);
				}
				CURRENT_VELOCITY = DELTA * 9 + 4;

			} else if (TotalTimeElapsed > 360) {
				
				if (stage == STAGE.MOON && speed8 == false) { // Moon
					speed8 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}
				
				if (stage == STAGE.EARTH && speed7 == false) {
					NUMBER_OF_POINTS += 20;
					speed7 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_COMMENT,2);
				}
				
				ANIMATE_FRAME = 200;
				CURRENT_VELOCITY = DELTA * 8 + 4;
			} else if (TotalTimeElapsed > 315) {
				
				if (stage == STAGE.MOON && speed7 == false) { // Moon
					speed7 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}
				
				if (stage == STAGE.EARTH && speed6 == false) {
					NUMBER_OF_POINTS += 20;
					speed6 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_COMMENT,2);
				}
				CURRENT_VELOCITY = DELTA * 7 + 4;
			} else if (TotalTimeElapsed > 270) {

				if (stage == STAGE.MOON && speed6 == false) { // Moon
					speed6 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}
				
				ANIMATE_FRAME = 300;
				
				if (stage == STAGE.EARTH && speed5 == false) {
					NUMBER_OF_POINTS += 20;
					speed5 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_COMMENT,2);
				}
				
				CURRENT_VELOCITY = DELTA * 6 + 4;

			} else if (TotalTimeElapsed > 225) {
				
				if (stage == STAGE.MOON && speed5 == false) { // Moon
					speed5 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}
				
				CURRENT_VELOCITY = DELTA * 5 + 4;
				
				if (stage == STAGE.EARTH) {
					NUMBER_OF_FACES = 6;
					MAX_SCALE = .94f;
					MIN_SCALE = .79f;
				}

			} else if (TotalTimeElapsed > 180) {

				if (stage == STAGE.EARTH && speed4 == false) {
					NUMBER_OF_POINTS += 20;
					speed4 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_COMMENT,2);
				}
				
				if (stage == STAGE.MOON && speed4 == false) { // Moon
					speed4 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}
				
				ANIMATE_FRAME = 400;
				CURRENT_VELOCITY = DELTA * 4 + 4;

			} else if (TotalTimeElapsed > 135) {

				if (stage == STAGE.EARTH) {
					if (speed3 == false) {
						NUMBER_OF_POINTS += 20;
						speed3 = true;
						mMoreSpeed.play(); // Sound
						textMe(SPEED_COMMENT,2);
					}
				}
					
				if (stage == STAGE.MOON && speed3 == false) { // Moon
					speed3 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}
				CURRENT_VELOCITY = DELTA * 3 + 4;

			} else if (TotalTimeElapsed > 90) {
				
				if (stage == STAGE.EARTH && speed2 == false) {
					NUMBER_OF_POINTS += 20;
					speed2 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_COMMENT,2);
				}
				
				if (stage == STAGE.MOON && speed2 == false) { // Moon
					speed2 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}
				
				ANIMATE_FRAME = 500;
				CURRENT_VELOCITY = DELTA * 2 + 4;

			} else if (TotalTimeElapsed > 45) {
				
				if (stage == STAGE.EARTH && speed1 == false) {
					NUMBER_OF_POINTS += 20;
					speed1 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_COMMENT,2);
				}
				
				if (stage == STAGE.MOON && speed1 == false) { // Moon
					speed1 = true;
					mMoreSpeed.play(); // Sound
					textMe(SPEED_GOES_COMMENT,2);
				}

				CURRENT_VELOCITY = DELTA * 1 + 4;

			} else if (TotalTimeElapsed > 0) {
				// On EXPERT both stages start with 5 faces, but with different scale
				// ranges.
				if (stage == STAGE.MOON) {
					NUMBER_OF_FACES = 5;
					MAX_SCALE = .975f;
					MIN_SCALE = .825f;
				}

				if (stage == STAGE.EARTH) {
					NUMBER_OF_FACES = 5;
					MAX_SCALE = .96f;
					MIN_SCALE = .81f;
				}
			}
			break;

		default:
			break;
		}
	}

	// Explode the bomb.
	private int BombExplode (AnimatedSprite face, int faceIndex) {
		int scoreForBomb = 0;

		for (int i = 0; i < currentFaceNum; i++) {
			// don't explode the bomb itself
			if (faceArray[i] != bombFace && faceArray[i] != null) {
				
				// Touching a SILVER_BALL face ends the game, but the loop goes on, and that face still
				// runs through the removal branch below.
				if (face.collidesWith(faceArray[i]) && faceArray[i].getTag() == SILVER_BALL ){
					makeGameOver("Soccer Ball", 70, false);
				}
				
				if (face.collidesWith(faceArray[i])) {
					// if the object that colide with the bomb is joker/squares
					// we explode it without testing color
					if (faceArray[i].getTag() == BLACK_BOX
							|| faceArray[i].getTag() == COLOR_TAG) // case joker/squares
					{
						if (faceArray[i].getTag() == COLOR_TAG)
						{
							// update jokerExists
							jokerExists = false;
						}
						ExplodeAnimation(faceArray[i].getX(), faceArray[i].getY(),
								3, BLACK_COLOR);
						removeFaceOldFashion(faceArray[i], i);
						scoreForBomb += 10;
					} else {
						// remove all the relevant color that colide with the
						// bomb (that is not joker/squares..)
						AnimatedSprite[] faceArrayTemp = getfaceArray(faceArray[i]
								.getTag());
						int j = 0;

						for (AnimatedSprite currFace : faceArrayTemp) {
							if (currFace != null && currFace == faceArray[i]) {
								ExplodeAnimation(faceArray[i].getX(),
										faceArray[i].getY(), 3,
										faceArray[i].getTag());
								removeFace(currFace, j, i);
								scoreForBomb += 10;
							}
							j++;
						}
					}
				}
			}
		}
		mBombExplosionSound.play();
		ExplodeAnimation(face.getX(), face.getY(), 3,
				BLACK_COLOR);
		ExplodeAnimation(face.getX(), face.getY(), 3,
				face.getTag());
		removeFaceOldFashion(face, faceIndex);
		if (faceIndex == currentFaceNum) {
			// the bomb was the newest face, so a new one has to be created
			CreateAnotherFace(true);
		}
		bombIndex = -1;
		bombExists = false;
		if (VibrationOn) {
			mEngine.vibrate(500L);
		}
		return scoreForBomb;
	}

	// Check for failure. if game over switch to game over screen.
	private void CheckForFailure(IShape failureLine) throws InterruptedException {
		boolean found = false;
		for (int i = 0; i <= currentFaceNum; i++) {
			if (faceArray[i] != null && faceArray[i].collidesWith(failureLine)) {
				found = true;
				if (failureLock == false) {
					startTimeFailure = TotalTimeElapsed;
					failureLock = true;
				}
			}
		}

		if (found == false) {
			failureLock = false;
		} else {
			found = true;
			if (found == true && TotalTimeElapsed - startTimeFailure > 1.5 && GameOverLock == false) {
				makeGameOver("GAME OVER!", 15, false);
			}
		}
	}

	// Set up game over
	private void gameOverSceneX() {

		button01 = new Sprite(70, 657, mPausedTextureRegionButton1s,
				this.getVertexBufferObjectManager());
		button01.setWidth(322);

		this.mGameOverScene = this.createGameOverScene();

		pauseBGGameOver = new Sprite(5, 270, mPauseGameOver,
				this.getVertexBufferObjectManager());
		this.mGameOverScene.attachChild(this.pauseBGGameOver);
		this.pauseBGGameOver.setCullingEnabled(true);

		this.menuButton = new ButtonSprite(35, 400, mMenuIconTextureRegion,
				mMenuIconRedTextureRegion, mMenuIconRedTextureRegion,
				this.getVertexBufferObjectManager(), this);
		this.menuButton.setCullingEnabled(true);
		this.replayButton = new ButtonSprite(195 + this.menuButton.getWidth(),
				400, mReplayIconTextureRegion, mReplayIconRedTextureRegion,
				mReplayIconRedTextureRegion, this.getVertexBufferObjectManager(), this);
		this.replayButton.setCullingEnabled(true);

		this.mGameOverScene.registerTouchArea(this.menuButton);
		this.mGameOverScene.registerTouchArea(this.replayButton);

		this.mGameOverScene.attachChild(this.menuButton);
		this.mGameOverScene.attachChild(this.replayButton);

		LeaderboardImage = new ButtonSprite(60 + 92, 382, mBitmapTextureLeaderoardPic,
				 mBitmapTextureLeaderoardPic2, mBitmapTextureLeaderoardPic2,
				this.getVertexBufferObjectManager(), this);
		this.LeaderboardImage.setCullingEnabled(true);
		this.mGameOverScene.registerTouchArea(LeaderboardImage);
		this.mGameOverScene.attachChild(LeaderboardImage);
	}

	// items shop
	private void gameShopSceneX() {

		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		// Create the helper, passing it our context and the public key to
		// verify signatures with
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					// there was a problem.
					Log.d(TAG, "Problem setting up In-app Billing: "
							+ result);
				}
				Log.d(TAG, "Hooray, IAB is fully set up! ");
			}
		});
		
		Text items = new Text(160, 190, mFont1, "ITEMS",
				this.getVertexBufferObjectManager());

		Text itemsJoker = new Text(125, 315, mFontSmall2, "= "+ JOKER_COST.toString(),
				this.getVertexBufferObjectManager());

		Text itemsBomb = new Text(125, 395, mFontSmall2, "= "+ BOMB_COST.toString(),
				this.getVertexBufferObjectManager());
		
		Text itemsSpecial = new Text(125, 475, mFontSmall2, "= "+ SPECIAL_COST.toString(),
				this.getVertexBufferObjectManager());
		
		Sprite coin1 = new Sprite(227, 295, mPausedTextureRegionCoin,
				this.getVertexBufferObjectManager());

		Sprite coin2 = new Sprite(227, 375, mPausedTextureRegionCoin,
				this.getVertexBufferObjectManager());

		Sprite coin3 = new Sprite(145, 665, mPausedTextureRegionCoin,
				this.getVertexBufferObjectManager());

		Sprite coin4 = new Sprite(227, 455, mPausedTextureRegionCoin,
				this.getVertexBufferObjectManager());

		coin5 = new Sprite(229, 535, mPausedTextureRegionCoin,
				this.getVertexBufferObjectManager());
		
		faceBox1 = new AnimatedSprite(61, 538, this.mFaceBox,
				this.getVertexBufferObjectManager());
		faceBox1.setScale(0.5f);
		
		itemsSquares = new Text(125, 555, mFontSmall2, "= "+ SQUARES_COST.toString(),
				this.getVertexBufferObjectManager());

		faceSpecial = new AnimatedSprite(61, 458, this.mFaceBlueSpecial,
				this.getVertexBufferObjectManager());
		faceSpecial.setScale(0.65f);

		this.pauseBGGameNew = new Sprite(5, 150, mPauseGameOverNew,
				this.getVertexBufferObjectManager());
		pauseBGGameNew.setHeight(620);

		this.jokerButton1 = new Sprite(50, 290, mButtonYellow,
				this.getVertexBufferObjectManager());
		jokerButton1.setScale(0.7f);
		this.bombButton1 = new Sprite(50, 370, mButtonYellow,
				this.getVertexBufferObjectManager());
		bombButton1.setScale(0.7f);

		this.faceJoker1 = new AnimatedSprite(61, 296, this.mFaceJoker,
				this.getVertexBufferObjectManager());
		faceJoker1.setScale(0.65f);

		this.faceBomb1 = new AnimatedSprite(61, 376, this.mFaceBomb,
				this.getVertexBufferObjectManager());
		faceBomb1.setScale(0.65f);

		this.buyButton = new Sprite(285, 285, mButtonYellow,
				this.getVertexBufferObjectManager());
		buyButton.setScale(0.7f);
		buyButton.setWidth(176);
		
		this.buyButton1 = new Sprite(285, 365, mButtonYellow,
				this.getVertexBufferObjectManager());
		buyButton1.setScale(0.7f);
		buyButton1.setWidth(176);
		
		this.specialButton1 = new ButtonSprite(61, 458,mButtonYellowSpecial,mButtonYellowSpecial1, mButtonYellowSpecial1,
				this.getVertexBufferObjectManager(), this);
		specialButton1.setScale(0.85f);
		
		this.buyButton2 = new Sprite(285, 445, mButtonYellow,
				this.getVertexBufferObjectManager());
		buyButton2.setScale(0.7f);
		buyButton2.setWidth(176);

		this.specialButton2 = new ButtonSprite(61, 538,mButtonYellowSpecial,mButtonYellowSpecial, mButtonYellowSpecial,
				this.getVertexBufferObjectManager(), this);
		specialButton2.setScale(0.85f);

		this.buyButton3 = new Sprite(285, 525, mButtonYellow,
				this.getVertexBufferObjectManager());
		buyButton3.setScale(0.7f);
		buyButton3.setWidth(176);
		
		this.moneyBuyButton = new Sprite(43, 620, mPausedTextureRegionButton222,
				this.getVertexBufferObjectManager());
		moneyBuyButton.setWidth(376); 
		moneyBuyButton.setHeight(40);
		
		this.mMShopScene = this.createShopScene();
		//Setting the position of the panel depending on winner
		if (winner == true) {
			this.mMShopScene.setY(-39);
		} else {
			this.mMShopScene.setY(-29);
		}

		this.mMShopScene.attachChild(items);
		this.mMShopScene.attachChild(itemsJoker);
		this.mMShopScene.attachChild(itemsBomb);
		this.mMShopScene.attachChild(coin1);
		this.mMShopScene.attachChild(coin2);
		this.mMShopScene.attachChild(coin3);
		this.mMShopScene.attachChild(coin4);
		this.mMShopScene.attachChild(coin5);
		this.mMShopScene.attachChild(itemsSquares);
		this.mMShopScene.attachChild(itemsSpecial);
		this.mMShopScene.attachChild(faceSpecial);
		this.mMShopScene.attachChild(specialButton2);
		this.mMShopScene.attachChild(faceBox1);

		this.mMShopScene.registerTouchArea(specialButton1);
		this.mMShopScene.registerTouchArea(specialButton2);

		definePowerUpNew();
	}

	private void makeGameOver(String msg,int x,boolean win){
		gameOverSceneX();
		gameShopSceneX();
		Sprite coin = new Sprite(150,235,mPausedTextureRegionCoin,getVertexBufferObjectManager());
		SharedPreferences pref1 = this.getSharedPreferences("TetrisFace", MODE_PRIVATE);
		points=0;
		int usageCounterPACO = pref1.getInt("TetrisFace.Usage.PACO", 0);
		usageCounterPACO++;
		pref1.edit().putInt("TetrisFace.Usage.PACO", usageCounterPACO).commit();
		if(usageCounterPACO==4){
			int CurrentPoints=pref1.getInt("TetrisFace.TotalPoints", 0);
			pref1.edit().putInt("TetrisFace.TotalPoints", CurrentPoints+300).commit();
		}
		//EARTH STAGE SCORE
		if(MyApplication.getSTAGE_TYPE()==MainScreen.STAGE.EARTH){
			points = pref1.getInt("TetrisFace.TotalPoints", 0);
			calcScore=calcSoccerScore(NUMBER_OF_POINTS);
			  long totalTime=(long) TotalTimeElapsed;
			  //GAME ANALYTICS
			  EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Bombs Explosion",(long)bombExplosion);
			  EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Coins Earned",(long)calcScore.intValue());
			  EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Game Points",(long)NUMBER_OF_POINTS.intValue());
			  EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Game Time",totalTime);
			  long BlackExplode=0;
			  if(BlackDidExplode)
				  BlackExplode=1;
			  EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Explode 3 Blacks?",BlackExplode);
			  //FINISH ANALYTICS
			  FinalScore=NUMBER_OF_POINTS;
			  pref1.edit().putInt("TetrisFace.TotalPoints", calcScore+points).commit();
			  points = pref1.getInt("TetrisFace.TotalPoints", 0);
		}
		//MOON STAGE SCORE WIN LOST
		if(MyApplication.getSTAGE_TYPE()==MainScreen.STAGE.MOON && win){
			  calcScore=calcSoccerScore((int) TotalTimeElapsed);
			  long totalTime=(long) TotalTimeElapsed;
			  EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Soccer Win",1L);
			  EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Bombs Explosion",(long)bombExplosion);
			  EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Coins Earned",(long)calcScore.intValue());
			  EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Game Time - Win",totalTime);
			  //FINISH ANALYTICS
			  FinalScore=(int) TotalTimeElapsed;
			  points = pref1.getInt("TetrisFace.TotalPoints", 0);
			  pref1.edit().putInt("TetrisFace.TotalPoints", calcScore+points).commit();
			  points = pref1.getInt("TetrisFace.TotalPoints", 0);
		  }
		if(MyApplication.getSTAGE_TYPE()==MainScreen.STAGE.MOON && !win){
			EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Soccer Lost",0L);
			EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Bombs Explosion",(long)bombExplosion);
			EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Game Time - Lost",(long)TotalTimeElapsed);
		  }
		
		//SHOW TOTAL COINS MOON
		  if(MyApplication.getSTAGE_TYPE()==MainScreen.STAGE.MOON)
			  points = pref1.getInt("TetrisFace.TotalPoints", 0);
		  
		  coinTotal= new Sprite(150,580,mPausedTextureRegionCoin,getVertexBufferObjectManager());
		  totalCoinsText= new Text(235, 598, mFont1, "0000000", getVertexBufferObjectManager());
			  totalCoinsText.setText(points.toString());
			  // The shop sets this label to totalNew after every buy attempt, refused ones too.
			  totalNew = points;
		
		//*************************BONUS RECOMENDATION**********************************		  
		int RecomendationCount=pref1.getInt("TetrisFace.Recomendation.LowCheck", 0);
		int RecomendationCountHigh=pref1.getInt("TetrisFace.Recomendation.HighCheck", 0);
		
		if(points>=BOMB_COST && RecomendationCount<1){
			RecomendationCheck=true;
			LeaderboardImage.setVisible(false);
			menuButton.setVisible(false);
			replayButton.setVisible(false);
			coinTotal.setVisible(false);
			Rec = new Sprite(100,520,mRec,getVertexBufferObjectManager()); 
			mGameOverScene.attachChild(Rec);
			getBonusTicker = new TickerText(65, 388, mFontSmall2, "You have Enough\nCoins to get\nBonus!\n\nPress Here!",new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 10),
            		getVertexBufferObjectManager());
			getBonusTicker.setColor(1.0f, 1.0f, 1.0f);
            getBonusTicker.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(
							new AlphaModifier(2, 0, 1)
							)));
            getBonusTicker.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			mGameOverScene.attachChild(getBonusTicker);
			pref1.edit().putInt("TetrisFace.Recomendation.LowCheck", RecomendationCount+1).commit();
		}
		
		else if(points>=SQUARES_COST && RecomendationCountHigh<1){
			RecomendationCheck=true;
			LeaderboardImage.setVisible(false);
			menuButton.setVisible(false);
			replayButton.setVisible(false);
			coinTotal.setVisible(false);
			Rec = new Sprite(100,520,mRec,getVertexBufferObjectManager()); 
			mGameOverScene.attachChild(Rec);
			getBonusTicker = new TickerText(65, 388, mFontSmall2, "You have Enough\nCoins to get\nBonus!\n\nPress Here!",new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 10),
            		getVertexBufferObjectManager());
			getBonusTicker.setColor(1.0f, 1.0f, 1.0f);
            getBonusTicker.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(
							new AlphaModifier(2, 0, 1)
							)));
            getBonusTicker.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			mGameOverScene.attachChild(getBonusTicker);
        	pref1.edit().putInt("TetrisFace.Recomendation.HighCheck", RecomendationCountHigh+1).commit();
			}
		//****************************************************************
		
		GameOverLock=true;	
		mColisionSound.setVolume(0);
		mExplosionSound.setVolume(0);
		if(mMusic!=null)
			mMusic.setVolume(0);
		Font messageFont=mFont;
		if(msg == "Soccer Ball"){
			mLostMoon.play();
			messageFont=mFont1;
		}
		else if(win){
			mCheerSound.play();

		}
		else{
			mGameOver.setLooping(false);
			mGameOver.play();		
		}
		stopFaces=true;		

		scoreLast=0;
		switch(MyApplication.getSTAGE_TYPE()){
		case EARTH:
			switch(MyApplication.getDIFFICULATY_TYPE()){
			case BEGINNER:		
				if(NUMBER_OF_POINTS.intValue()>allTimeHighScore3){ 
					pref1.edit().putInt("TetrisFace.HighScore.EarthStage3", NUMBER_OF_POINTS).commit();
				}			
				scoreLast = pref1.getInt("TetrisFace.HighScore.EarthStage3", -1);
				//LEADERBOARD
				String LeaderBoardID=GetLeaderBoard();
				if(getGamesClient().isConnected())
					getGamesClient().submitScore(LeaderBoardID, scoreLast);
				  if(TOTAL_NUM_OF_FACES.intValue()>allTimeHighScoreFace)
					  pref1.edit().putInt("TetrisFace.HighScoreFaceNumer.EarthStage3", TOTAL_NUM_OF_FACES).commit();
				break;
			case INTERMIDATE:
				if(NUMBER_OF_POINTS.intValue()>allTimeHighScore2){
					pref1.edit().putInt("TetrisFace.HighScore.EarthStage2", NUMBER_OF_POINTS).commit();
				}
				scoreLast = pref1.getInt("TetrisFace.HighScore.EarthStage2", -1);
				//LEADERBOARD
				String LeaderBoardID2=GetLeaderBoard();
				if(getGamesClient().isConnected())
					getGamesClient().submitScore(LeaderBoardID2, scoreLast);
				  if(TOTAL_NUM_OF_FACES.intValue()>allTimeHighScoreFace)
					  pref1.edit().putInt("TetrisFace.HighScoreFaceNumer.EarthStage2", TOTAL_NUM_OF_FACES).commit();
				break;
			case EXPERT:
				if(NUMBER_OF_POINTS.intValue()>allTimeHighScore1){
					pref1.edit().putInt("TetrisFace.HighScore.EarthStage1", NUMBER_OF_POINTS).commit();
				}
				scoreLast = pref1.getInt("TetrisFace.HighScore.EarthStage1", -1);
				//LEADERBOARD
				String LeaderBoardID3=GetLeaderBoard();
				if(getGamesClient().isConnected())
					getGamesClient().submitScore(LeaderBoardID3, scoreLast);
				  if(TOTAL_NUM_OF_FACES.intValue()>allTimeHighScoreFace)
					  pref1.edit().putInt("TetrisFace.HighScoreFaceNumer.EarthStage1", TOTAL_NUM_OF_FACES).commit();
				break;
			}
			break;
		case MOON:
			 if(winner){
					//FOR MOON GAME
					Integer time= (int)TotalTimeElapsed;
					switch(MyApplication.getDIFFICULATY_TYPE()){
					case BEGINNER:
						if (time < allTimeHighScoreMoon || allTimeHighScoreMoon==0){
							pref1.edit().putInt("TetrisFace.HighScore.MoonStage3", time).commit();
						}
						scoreLast = pref1.getInt("TetrisFace.HighScore.MoonStage3", -1);
						if(scoreLast!=-1){
							//LEADERBOARD
							String LeaderBoardID6=GetLeaderBoard();
							if(getGamesClient().isConnected())
								getGamesClient().submitScore(LeaderBoardID6, scoreLast*1000);						
						}
						  if(TOTAL_NUM_OF_FACES.intValue()<allTimeHighScoreMoonFace || allTimeHighScoreMoonFace==0)
							  pref1.edit().putInt("TetrisFace.HighScoreFaceNumer.MoonStage3", TOTAL_NUM_OF_FACES).commit();
						break;
					case INTERMIDATE:
						if (time < allTimeHighScoreMoon || allTimeHighScoreMoon==0){
							pref1.edit().putInt("TetrisFace.HighScore.MoonStage2", time).commit();
						}
						scoreLast = pref1.getInt("TetrisFace.HighScore.MoonStage2", -1);
						if(scoreLast!=-1){
							//LEADERBOARD
							String LeaderBoardID6=GetLeaderBoard();
							if(getGamesClient().isConnected())
								getGamesClient().submitScore(LeaderBoardID6, scoreLast*1000);
						}
						  if(TOTAL_NUM_OF_FACES.intValue()<allTimeHighScoreMoonFace || allTimeHighScoreMoonFace==0)
							  pref1.edit().putInt("TetrisFace.HighScoreFaceNumer.MoonStage2", TOTAL_NUM_OF_FACES).commit();
						break;
					case EXPERT:
						if (time < allTimeHighScoreMoon || allTimeHighScoreMoon==0){
							pref1.edit().putInt("TetrisFace.HighScore.MoonStage1", time).commit();
						}
						scoreLast = pref1.getInt("TetrisFace.HighScore.MoonStage1", -1);
						if(scoreLast!=-1){
							//LEADERBOARD
							String LeaderBoardID6=GetLeaderBoard();
							if(getGamesClient().isConnected())
								getGamesClient().submitScore(LeaderBoardID6, scoreLast*1000);
						}
						  if(TOTAL_NUM_OF_FACES.intValue()<allTimeHighScoreMoonFace || allTimeHighScoreMoonFace==0)
							  pref1.edit().putInt("TetrisFace.HighScoreFaceNumer.MoonStage1", TOTAL_NUM_OF_FACES).commit();
						break;
					}
				} 	
			break;		
		}
		
		//SAVE COINS TO LEADERBOARD
		if(getGamesClient().isConnected()){
			int totalCoinsAll=pref1.getInt("TetrisFace.TotalPoints", 0);
			getGamesClient().submitScore("YOUR_LEADERBOARD_ID", totalCoinsAll);
		}
		
		if(pauseBlack1.hasParent())
			pauseBlack1.detachSelf();
		mScene.attachChild(pauseBlack1);
		
		mScene.attachChild(coin);
		
		//DISPLAY EXPLOSION TEXT FOR SOCCER GAME
		if(msg == "Soccer Ball"){
			Text gameOver1 = new Text(100, 100, messageFont, "Exploded!", getVertexBufferObjectManager());
			gameOver1.setColor(1.0f, 0, 0);
			mScene.attachChild(gameOver1);
		}
		//DISPLAY SCORES
		if(msg == "GAME OVER!"){
			x=-7;
		}
        gameOver = new Text(x, 50, messageFont, msg, getVertexBufferObjectManager());
        if(msg == "GAME OVER!"){
        	gameOver.setScale(0.85f);        	
        }
        finalScoreT=null;
        gameOver.setColor(1.0f, 0, 0);        
        if(MyApplication.getSTAGE_TYPE()==MainScreen.STAGE.EARTH){
	        finalScoreT = new Text(97, 140, mFont1, "Score :"+ NUMBER_OF_POINTS.toString(), getVertexBufferObjectManager());
	        if(NUMBER_OF_POINTS.intValue()>allTimeHighScore)
	        	highfinalScoreT = new Text(40, 190, mFont1, "H.Score :"+ NUMBER_OF_POINTS.toString(), getVertexBufferObjectManager());
	        else
	        	highfinalScoreT = new Text(40, 190, mFont1, "H.Score :"+ allTimeHighScore.toString(), getVertexBufferObjectManager());
	        Text BonusScoreT = new Text(230, 250, mFont1, "+ " + calcScore.toString(), getVertexBufferObjectManager());
	        mScene.attachChild(BonusScoreT);
        }
        if(MyApplication.getSTAGE_TYPE()==MainScreen.STAGE.MOON){
        	if(!winner)	{
        		finalScoreT = new Text(80, 170, mFont1, "Time - "+score.getText(), getVertexBufferObjectManager());
        		Text BonusScoreT = new Text(230, 250, mFont1, "+ " + 0, getVertexBufferObjectManager());
        		mScene.attachChild(BonusScoreT);
        	}
        	else{
        		finalScoreT = new Text(89, 130, mFont1, "Time - "+score.getText(), getVertexBufferObjectManager());
    			Integer time = (int)TotalTimeElapsed;
    			String scoreFinal;
        		if(time>=allTimeHighScoreMoon && allTimeHighScoreMoon!=0){
        			if(allTimeHighScoreMoon>=60){
        				Integer sec=allTimeHighScoreMoon%60;
        				Integer min=allTimeHighScoreMoon/60;
        				if(sec>=10)	{            		
        					scoreFinal = min.toString()+":"+sec.toString();
        				}
        				else
        					scoreFinal = min.toString()+":0"+sec.toString();
        			}
        			else
        				scoreFinal = allTimeHighScoreMoon.toString();
	        		highfinalScoreT = new Text(30, 183, mFont1, "H.Time - "+scoreFinal, getVertexBufferObjectManager());
        		}
        		else{
        			if(time>=60){
        				Integer sec=time%60;
        				Integer min=time/60;
        				if(sec>=10)	{            		
        					scoreFinal = min.toString()+":"+sec.toString();
        				}
        				else
        					scoreFinal = min.toString()+":0"+sec.toString();
        			}
        			else
        				scoreFinal = time.toString();
        			highfinalScoreT = new Text(30, 183, mFont1, "H.Time - "+scoreFinal, getVertexBufferObjectManager());
        		}
    			Text BonusScoreT = new Text(230, 250, mFont1, "+ " + calcScore.toString(), getVertexBufferObjectManager());
    			mScene.attachChild(BonusScoreT);
        	}
        }
    	finalScoreT.setColor(1.0f, 1.0f, 1.0f);
    	if(highfinalScoreT!=null){
    		highfinalScoreT.setColor(1.0f, 1.0f, 1.0f);
    		mScene.attachChild(highfinalScoreT);}
        mScene.attachChild(finalScoreT);
        mScene.attachChild(gameOver);
        mScene.attachChild(coinTotal);
        mGameOverScene.attachChild(totalCoinsText);
        // The leaderboard tip is shown only while usageCounter is below 2.
        if(usageCounter<2){
        	gameToast("Send your result to the leaderboard and compete with other players",2,Gravity.CENTER,0);
        }
        
        if(usageCounterPACO==4){
        	gameToast("Congratulations! You just won 300 coins thanks to PACO app.",4, Gravity.CENTER, 0);
        }
       
        mScene.setChildScene(mGameOverScene, false, true, true);
        
	}

	private int calcSoccerScore(int score) {
		int total = 0;
		if(MyApplication.getSTAGE_TYPE()==MainScreen.STAGE.MOON){
			total = (SOCCER_ROOF_SCORE-score) * 8;
			switch (MyApplication.DIFFICULATY_TYPE) {
	        case BEGINNER:
	        	total += SOCCER_BEGINNER_BONUS;
	            break;
	        case INTERMIDATE:
	        	total += SOCCER_MEDIUN_BONUS;
	    		break;
	        case EXPERT:
	        	total += SOCCER_EXPERT_BONUS;
	    		break;
	        default:
	        	break;
	    		}
		}
		if(MyApplication.getSTAGE_TYPE()==MainScreen.STAGE.EARTH)	{
			
			// Below 100 points EARTH gives nothing. Above that, the bonus grows with each
			// 500-point tier: +100, +150, +200, +300, +400, +500. INTERMIDATE adds another 200 and EXPERT
			// another 400.
			if(score < 100)
				total = 0;
			else
				switch (MyApplication.DIFFICULATY_TYPE) {
				case BEGINNER:
					if(score<500)
		    			total= score+0+100;
		    		else
		    			if(score<1000)
		    				total= score+0+100+50;
		    			else
		    				if(score<1500)
		    					total= score+0+100+50+50;
		    				else
		    					if(score<2000)
		    						total= score+0+100+50+50+100;
		    					else
		    						if(score<2500)
		    							total= score+0+100+50+50+100+100;
		    						else
		    							total= score+0+100+50+50+100+100+100;
					break;
				case INTERMIDATE:
					if(score<500)
		    			total= score+MANIA_MEDIUN_BONUS+100;
		    		else
		    			if(score<1000)
		    				total= score+MANIA_MEDIUN_BONUS+100+50;
		    			else
		    				if(score<1500)
		    					total= score+MANIA_MEDIUN_BONUS+100+50+50;
		    				else
		    					if(score<2000)
		    						total= score+MANIA_MEDIUN_BONUS+100+50+50+100;
		    					else
		    						if(score<2500)
		    							total= score+MANIA_MEDIUN_BONUS+100+50+50+100+100;
		    						else
		    							total= score+MANIA_MEDIUN_BONUS+100+50+50+100+100+100;
		    		break;
				case EXPERT:
					if(score<500)
		    			total= score+MANIA_EXPERT_BONUS+100;
		    		else
		    			if(score<1000)
		    				total= score+MANIA_EXPERT_BONUS+100+50;
		    			else
		    				if(score<1500)
		    					total= score+MANIA_EXPERT_BONUS+100+50+50;
		    				else
		    					if(score<2000)
		    						total= score+MANIA_EXPERT_BONUS+100+50+50+100;
		    					else
		    						if(score<2500)
		    							total= score+MANIA_EXPERT_BONUS+100+50+50+100+100;
		    						else
		    							total= score+MANIA_EXPERT_BONUS+100+50+50+100+100+100;
		    		break;
				default:
		    		break;
	    		}
			}
		if(total <= 0)
			return 0;
		// Gives one point per full 100, plus one. For example, EARTH, BEGINNER, score 600 gives
		// 600+150 = 750, which returns 8. MOON, BEGINNER, score 100 gives (300-100)*8+300 = 1900,
		// which returns 20. A zero or negative total returns 0.
		return total/100 +1 ;
	} 
	
	private void PutsAllForSleep(int[][] colisionMatrix) {
		for (int i = 0; i < currentFaceNum-1; i++) {
			if(bodyArray[i]!=null && faceArray[i]!=null){
	    		if(NumberOfColides(bodyArray[i],i,colisionMatrix)>0)
	    		{
	    			bodyArray[i].setType(BodyDef.BodyType.DynamicBody);
	    		}
	    		else
	    			bodyArray[i].setType(BodyDef.BodyType.DynamicBody);
	    		if(AllColidesOnTop(colisionMatrix,i))
	    			bodyArray[i].setType(BodyDef.BodyType.DynamicBody);
	    		}
	    	}
		
	}

	private boolean AllColidesOnTop(int[][] colisionMatrix, int index) {
		boolean noneOnTop=true;
		for (int i = 0; i < currentFaceNum; i++) {
			if(colisionMatrix[index][i]==1)
					if(faceArray[index]!=null && faceArray[i]!=null)
						if(faceArray[index].getY()<faceArray[i].getY())
								{
								noneOnTop=false;				
								break;
								}
		}
		return noneOnTop;
	}
	private int NumberOfColides(Body body,int index,int[][] colisionMatrix ) {
		int colisionCount=0;
		for (int i = 0; i < currentFaceNum; i++) {
			if(colisionMatrix[index][i]==1)
				colisionCount++;
		}
		return colisionCount;
	}

	private int[][] FillColisionMatrix(AnimatedSprite[] faceArraycurrent,
			int CurrentFaceNumTemp) {
		int[][] colision = new int[CurrentFaceNumTemp][CurrentFaceNumTemp];
		for (int i = 0; i < CurrentFaceNumTemp; i++) {
			AnimatedSprite currentFace = faceArraycurrent[i];
			if(currentFace==null){ FillZeros(colision,i);continue;}
		for (int j = 0; j < CurrentFaceNumTemp; j++) {
			if(i==j){colision[i][j]=0;continue;}
			AnimatedSprite iterFace = faceArraycurrent[j];
			if(iterFace==null){ FillZeros(colision,j);continue;}
			if(iterFace.collidesWith(currentFace)|| currentFace.collidesWith(iterFace) || (jokerExists && jokerFace!=null && jokerFace.collidesWith(iterFace) && jokerFace.collidesWith(currentFace) ))
				colision[i][j] = 1;
			else
				colision[i][j] = 0;
			
		}}
		return colision;
		
	}

	private void FillZeros(int[][] colision, int i) {
		int matSize = colision.length;
		for (int j = 0; j < matSize; j++) {
			colision[i][j] = 0;
			
		}
		
	}

	private boolean CheckForTripleColision(int[][] colisionMatrix, int tag) {
		int matrixSize = colisionMatrix.length;
		AnimatedSprite[] faceArrayTemp =getfaceArray(tag);
		ArrayList<TreeSet<Integer>> bigArray = new ArrayList<TreeSet<Integer>>();
		int i=0;
		int j=0;
		
		for (i = 0; i < matrixSize; i++) {
			 TreeSet<Integer> littleArray = new TreeSet<Integer>();
			 for (j = 0; j < matrixSize; j++) {
				 
				if(colisionMatrix[i][j]==1){
					
					littleArray.add(j);
				}
			 }
			 bigArray.add(littleArray);
		}
		
		ArrayList<TreeSet<Integer>> bigArrayNew = new ArrayList<TreeSet<Integer>>();
		i=0;
		int ii,jj,kk,ll,mm;
		
		Iterator<Integer> iter;
		// each face's group: itself, its neighbours and their neighbours
		for (TreeSet<Integer> MAT1 : bigArray) {
			TreeSet<Integer> littleArrayNew = new TreeSet<Integer>();
			littleArrayNew.add(i);
			for (Integer I : MAT1) {
				littleArrayNew.add(I);
				TreeSet<Integer> MAT2 = bigArray.get(I);
				for (Integer J : MAT2) {
					if(i==J.intValue() || MAT1.contains(J))
						;
					else
						littleArrayNew.add(J);
				}
			}
			bigArrayNew.add(littleArrayNew);
			i++;
		}
		
		if(tag == 9){
			for (TreeSet<Integer> MAT1 : bigArrayNew) {
				if(MAT1.size()==4)
				{
					iter = MAT1.iterator();
					ii = iter.next().intValue();
					jj =  iter.next().intValue();
					kk = iter.next().intValue();
					ll = iter.next().intValue();
				
					return (tag != 8) ? explode4(ii, jj, kk, ll, tag,faceArrayTemp):explode4black(ii, jj, kk, ll, tag,faceArrayTemp);
				}
			}
			return false;
		}
		
		else
		for (TreeSet<Integer> MAT1 : bigArrayNew) {
			
			if(jokerExists){
				if(MAT1.size()==4){
					iter = MAT1.iterator();
					ii = iter.next().intValue();
					jj =  iter.next().intValue();
					kk = iter.next().intValue();
					ll = iter.next().intValue();
				if(jokerFace.collidesWith(faceArrayTemp[ii])||jokerFace.collidesWith(faceArrayTemp[jj])||jokerFace.collidesWith(faceArrayTemp[kk])||jokerFace.collidesWith(faceArrayTemp[ll]))
	    			return explode5Joker(ii, jj, kk,ll, tag,faceArrayTemp);
				}
				}
			if(MAT1.size()==5){
			
				iter = MAT1.iterator();
				ii = iter.next().intValue();
				jj =  iter.next().intValue();
				kk = iter.next().intValue();
				ll = iter.next().intValue();
				mm = iter.next().intValue();
			
    			return explode5(ii, jj, kk,ll,mm, tag,faceArrayTemp);
    		
    			}
		}
		for (TreeSet<Integer> MAT1 : bigArrayNew){
	    		if(jokerExists)
	    		{
	    		if(MAT1.size()==3){
					iter = MAT1.iterator();
					ii = iter.next().intValue();
					jj =  iter.next().intValue();
					kk = iter.next().intValue();
	    		
	    		if(jokerFace.collidesWith(faceArrayTemp[ii])||jokerFace.collidesWith(faceArrayTemp[jj]) || jokerFace.collidesWith(faceArrayTemp[kk]))
	    			return explode4Joker(ii, jj, kk,tag,faceArrayTemp);
				}
	    		}
	    		
	    		if(MAT1.size()==4)
				{
					iter = MAT1.iterator();
					ii = iter.next().intValue();
					jj =  iter.next().intValue();
					kk = iter.next().intValue();
					ll = iter.next().intValue();
					return (tag != 8) ? explode4(ii, jj, kk, ll, tag,faceArrayTemp):explode4black(ii, jj, kk, ll, tag,faceArrayTemp);
				}
	    		if(MAT1.size()==3 && tag == 8)
	    		{
	    			iter = MAT1.iterator();
					ii = iter.next().intValue();
					jj =  iter.next().intValue();
					kk = iter.next().intValue();
					return explode3black(ii, jj, kk, tag,faceArrayTemp);
	    		}
	    		if(jokerExists && MAT1.size()==2 && tag == 8)
	    		{
	    			iter = MAT1.iterator();
					ii = iter.next().intValue();
					jj =  iter.next().intValue();
	    			
					if(jokerFace.collidesWith(faceArrayTemp[ii])||jokerFace.collidesWith(faceArrayTemp[jj]))
						return explode3blackJoker(ii, jj, tag,faceArrayTemp);
	    		}
			}
		
		return false;
		
	}

	private boolean explode4blackJoker(int i, int j, int k, int tag,AnimatedSprite[] faceArrayTemp) {
		BlackDidExplode=true;
		boolean returnValue=false; 
		
    	AnimatedSprite currentFace = faceArray[currentFaceNum];
    	int ARRAY_SIZE_TEMP = getArraySize(tag);
		int[] placesMat = getRealPlaces3(i, j, k,faceArrayTemp);
		int explosionSize = 3;
		
		Integer boxes = RemoveAllBoxes();
		textMeString(boxes+"*10=", boxes * 10);
		boxes *= 10;
		if(boxes > 39)
			textMe(GREAT_COMMENT,4);
		else if(boxes > 20)
			textMe(GOOD_COMMENT,5);
		else if(MyApplication.getSTAGE_TYPE()==MainScreen.STAGE.EARTH)
			textMe(WEAK_COMMENT,3);
		else
			textMe(OK_COMMENT,3);
		
		NUMBER_OF_POINTS += boxes;
		
		mExplosionSound.play();
		
		jokerExists = false;
    	if(VibrationOn)
    		mEngine.vibrate(1000);
    	 	
		ExplodeAnimation(faceArrayTemp[i].getX(), faceArrayTemp[i].getY(), explosionSize,faceArrayTemp[i].getTag());
		ExplodeAnimation(faceArrayTemp[j].getX(), faceArrayTemp[j].getY(), explosionSize,faceArrayTemp[j].getTag());
		ExplodeAnimation(faceArrayTemp[k].getX(), faceArrayTemp[k].getY(), explosionSize,faceArrayTemp[k].getTag());
		ExplodeAnimation(jokerFace.getX(), jokerFace.getY(), explosionSize,faceArrayTemp[i].getTag());
		mExplosionSound.play();
		
		if(faceArrayTemp[i] == currentFace || faceArrayTemp[j] == currentFace || jokerFace == currentFace)
			returnValue= true;
	
		removeFace(faceArrayTemp[i], i,placesMat[0]);
		removeFace(faceArrayTemp[j], j,placesMat[1]);
		removeFace(faceArrayTemp[k], k,placesMat[2]);
		removeFaceOldFashion(faceArray[jokerIndex],jokerIndex);
		
		if(VibrationOn)
    		mEngine.vibrate(1000);
		mExplosionSound.play();
		// This is read after the removals so the shrink test sees the new count.
		int LIVING_FACES_TEMP = getfaceLiving(tag);
		if(((double) LIVING_FACES/ARRAY_SIZE)<0.51 ){
			AdaptArraySize(false);
		}
		if(((double) LIVING_FACES_TEMP/ARRAY_SIZE_TEMP)<0.51 ){
			AdaptArraySizeSpecial(false,tag);
		}
		
		return returnValue;
		
	}

	private boolean explode3blackJoker(int i, int j, int tag,AnimatedSprite[] faceArrayTemp) {
		BlackDidExplode=true;
		boolean returnValue=false; 
		
    	AnimatedSprite currentFace = faceArray[currentFaceNum];
    	int ARRAY_SIZE_TEMP = getArraySize(tag);
		int[] placesMat = getRealPlaces2(i, j,faceArrayTemp);
		int explosionSize = 3;
		
		Integer boxes = RemoveAllBoxes();
		textMeString(boxes+"*10=", boxes * 10);
		boxes *= 10;
		if(boxes > 39)
			textMe(GREAT_COMMENT,4);
		else if(boxes > 19)
			textMe(GOOD_COMMENT,5);
		else
			textMe(WASTE_COMMENT,3);
		
		NUMBER_OF_POINTS += boxes;
		
		mExplosionSound.play();
		
		jokerExists = false;
    	if(VibrationOn)
    		mEngine.vibrate(1000);
    	 	
		ExplodeAnimation(faceArrayTemp[i].getX(), faceArrayTemp[i].getY(), explosionSize,faceArrayTemp[i].getTag());
		ExplodeAnimation(faceArrayTemp[j].getX(), faceArrayTemp[j].getY(), explosionSize,faceArrayTemp[j].getTag());
		ExplodeAnimation(jokerFace.getX(), jokerFace.getY(), explosionSize,faceArrayTemp[i].getTag());
		
		mExplosionSound.play();
		if(faceArrayTemp[i] == currentFace || faceArrayTemp[j] == currentFace || jokerFace == currentFace)
			returnValue= true;
	
		removeFace(faceArrayTemp[i], i,placesMat[0]);
		removeFace(faceArrayTemp[j], j,placesMat[1]);
		removeFaceOldFashion(faceArray[jokerIndex],jokerIndex);
		
		if(VibrationOn)
    		mEngine.vibrate(1000);
		mExplosionSound.play();
		int LIVING_FACES_TEMP = getfaceLiving(tag);
		if(((double) LIVING_FACES/ARRAY_SIZE)<0.51 ){
			AdaptArraySize(false);
		}
		if(((double) LIVING_FACES_TEMP/ARRAY_SIZE_TEMP)<0.51 ){
			AdaptArraySizeSpecial(false,tag);
		}
		
		return returnValue;
		
	}
	 
	private boolean explode3black(int i, int j, int k, int tag,AnimatedSprite[] faceArrayTemp) {
		BlackDidExplode=true;
		int[] placesMat = getRealPlaces3(i, j, k,faceArrayTemp);
		int explosionSize = 3;
		 
		boolean returnValue=false; 
		AnimatedSprite currentFace = faceArray[currentFaceNum];
    	int ARRAY_SIZE_TEMP = getArraySize(tag);
		
		Integer boxes = RemoveAllBoxes();
		textMeString(boxes+"*10=", boxes * 10);
		boxes *= 10;
		if(boxes > 39)
			textMe(GREAT_COMMENT,4);
		else if(boxes > 20)
			textMe(GOOD_COMMENT,5);
		else if(MyApplication.getSTAGE_TYPE()==MainScreen.STAGE.EARTH)
			textMe(WASTE_COMMENT,3);
		else
			textMe(OK_COMMENT,3);
		
		NUMBER_OF_POINTS += boxes;
		
		mExplosionSound.play();
			
    	if(VibrationOn)
    		mEngine.vibrate(1000);
    	 	
		ExplodeAnimation(faceArrayTemp[i].getX(), faceArrayTemp[i].getY(), explosionSize,faceArrayTemp[i].getTag());
		ExplodeAnimation(faceArrayTemp[j].getX(), faceArrayTemp[j].getY(), explosionSize,faceArrayTemp[j].getTag());
		ExplodeAnimation(faceArrayTemp[k].getX(), faceArrayTemp[k].getY(), explosionSize,faceArrayTemp[k].getTag());
		
		mExplosionSound.play();
		
		if(faceArrayTemp[i] == currentFace || faceArrayTemp[j] == currentFace || faceArrayTemp[k] == currentFace)
			returnValue= true;
	
		removeFace(faceArrayTemp[i], i,placesMat[0]);
		removeFace(faceArrayTemp[j], j,placesMat[1]);
		removeFace(faceArrayTemp[k], k,placesMat[2]);
		
		if(VibrationOn)
    		mEngine.vibrate(1000);
		mExplosionSound.play();
		int LIVING_FACES_TEMP = getfaceLiving(tag);
		if(((double) LIVING_FACES/ARRAY_SIZE)<0.51 ){
			AdaptArraySize(false);
		}
		if(((double) LIVING_FACES_TEMP/ARRAY_SIZE_TEMP)<0.51 ){
			AdaptArraySizeSpecial(false,tag);
		}
		
		return returnValue;
		
	}

	private boolean explode4black(int i, int j, int k, int l, int tag,AnimatedSprite[] faceArrayTemp) {
		BlackDidExplode=true;
		boolean returnValue=false; 
		
    	AnimatedSprite currentFace = faceArray[currentFaceNum];
    	int ARRAY_SIZE_TEMP = getArraySize(tag);
		int[] placesMat = getRealPlaces4(i, j, k,l,faceArrayTemp);
		int explosionSize = 3;
		
		Integer boxes = RemoveAllBoxes();
		textMeString(boxes+"*10=", boxes * 10);
		boxes *= 10;
		if(boxes > 39)
			textMe(GREAT_COMMENT,4);
		else if(boxes > 20)
			textMe(GOOD_COMMENT,5);
		else if(MyApplication.getSTAGE_TYPE()==MainScreen.STAGE.EARTH)
			textMe(WASTE_COMMENT,3);
		else
			textMe(OK_COMMENT,3);
		
		NUMBER_OF_POINTS += boxes;
		
		mExplosionSound.play();
			
    	if(VibrationOn)
    		mEngine.vibrate(1000);
    	 	
		ExplodeAnimation(faceArrayTemp[i].getX(), faceArrayTemp[i].getY(), explosionSize,faceArrayTemp[i].getTag());
		ExplodeAnimation(faceArrayTemp[j].getX(), faceArrayTemp[j].getY(), explosionSize,faceArrayTemp[j].getTag());
		ExplodeAnimation(faceArrayTemp[k].getX(), faceArrayTemp[k].getY(), explosionSize,faceArrayTemp[k].getTag());
		ExplodeAnimation(faceArrayTemp[l].getX(), faceArrayTemp[l].getY(), explosionSize,faceArrayTemp[l].getTag());
		
		mExplosionSound.play();
		
		if(faceArrayTemp[i] == currentFace || faceArrayTemp[j] == currentFace || faceArrayTemp[k] == currentFace || faceArrayTemp[l] == currentFace)
			returnValue= true;
	
		removeFace(faceArrayTemp[i], i,placesMat[0]);
		removeFace(faceArrayTemp[j], j,placesMat[1]);
		removeFace(faceArrayTemp[k], k,placesMat[2]);
		removeFace(faceArrayTemp[l], l,placesMat[3]);
		
		if(VibrationOn)
    		mEngine.vibrate(1000);
		mExplosionSound.play();
		int LIVING_FACES_TEMP = getfaceLiving(tag);
		if(((double) LIVING_FACES/ARRAY_SIZE)<0.51 ){
			AdaptArraySize(false);
		}
		if(((double) LIVING_FACES_TEMP/ARRAY_SIZE_TEMP)<0.51 ){
			AdaptArraySizeSpecial(false,tag);
		}
		
		return returnValue;
		
	}

	private boolean explode4Joker(int index1, int index2, int index3, int arrayColor, AnimatedSprite[] faceArrayTemp) {

		int explosionSize = 3;		// 1 -small\2-medium\3-big
		boolean returnValue = false;
		AnimatedSprite currentFace = faceArray[currentFaceNum];

		int ARRAY_SIZE_TEMP = getArraySize(arrayColor);
		int placesMat[] = getRealPlaces3(index1 , index2, index3, faceArrayTemp );

		textMeNum(30); 
		textMe(JOKER_COMMENT,7);

		NUMBER_OF_POINTS = NUMBER_OF_POINTS + 30;

		mExplosionSound.play();

		if (VibrationOn == true)
			mEngine.vibrate(1000);

		ExplodeAnimation(faceArrayTemp[index1].getX(),faceArrayTemp[index1].getY(), explosionSize, faceArrayTemp[index1].getTag());
		ExplodeAnimation(faceArrayTemp[index2].getX(),faceArrayTemp[index2].getY(), explosionSize, faceArrayTemp[index2].getTag());
		ExplodeAnimation(faceArrayTemp[index3].getX(),faceArrayTemp[index3].getY(), explosionSize, faceArrayTemp[index3].getTag());
		
		ExplodeAnimation(jokerFace.getX(),jokerFace.getY(), explosionSize, faceArrayTemp[index3].getTag());

		mExplosionSound.play();

		// check if the regular face is the dangerous one.
		if (faceArrayTemp[index1] == currentFace || faceArrayTemp[index2] == currentFace || faceArrayTemp[index3] == currentFace || jokerFace == currentFace)
			returnValue = true; 

		removeFace(faceArrayTemp[index1], index1, placesMat[0]);
		removeFace(faceArrayTemp[index2],index2, placesMat[1]);
		removeFace(faceArrayTemp[index3],index3, placesMat[2]);
		removeFaceOldFashion(faceArray[jokerIndex],jokerIndex);
		
		jokerExists = false;
		
		if (VibrationOn == true)
			mEngine.vibrate(1000);

		mExplosionSound.play();

		int LIVING_FACES_TEMP = getfaceLiving(arrayColor);

		//if only about half of the slots hold living faces - reduce array size to number of currently living faces with empty slots.
		if (((double)LIVING_FACES/ARRAY_SIZE) < 0.51) 
			AdaptArraySize(false);

		if (((double)LIVING_FACES_TEMP/ARRAY_SIZE_TEMP) < 0.51) 
			AdaptArraySizeSpecial(false,arrayColor);
		return returnValue;

	}

	private boolean explode5Joker(int index1, int index2, int index3, int index4, int arrayColor, AnimatedSprite[] faceArrayTemp) {

		int explosionSize = 3;		// 1 -small\2-medium\3-big

		boolean returnValue = false;
		AnimatedSprite currentFace = faceArray[currentFaceNum];
		int ARRAY_SIZE_TEMP = getArraySize(arrayColor);

		int currentScore = 0;

		int placesMat[] = getRealPlaces4(index1 , index2, index3, index4, faceArrayTemp );

		// The joker bonus depends on stage type: EARTH gives 75, MOON 40, any other stage 0. The 0
		// is still shown and added.
		switch (MyApplication.getSTAGE_TYPE())
		{
		case EARTH:
			currentScore = 75;
			textMe(JOKER5_COMMENT,7);
			break;

		case MOON:
			currentScore = 40;
			textMe(JOKER_COMMENT,7);
			break;

		default:
			break;
		}
		textMeNum(currentScore); 

		NUMBER_OF_POINTS = NUMBER_OF_POINTS + currentScore;

		mExplosionSound.play();

		if (VibrationOn == true)
			mEngine.vibrate(1000);

		ExplodeAnimation(faceArrayTemp[index1].getX(),faceArrayTemp[index1].getY(), explosionSize, faceArrayTemp[index1].getTag());
		ExplodeAnimation(faceArrayTemp[index2].getX(),faceArrayTemp[index2].getY(), explosionSize, faceArrayTemp[index2].getTag());
		ExplodeAnimation(faceArrayTemp[index3].getX(),faceArrayTemp[index3].getY(), explosionSize, faceArrayTemp[index3].getTag());
		ExplodeAnimation(faceArrayTemp[index3].getX(),faceArrayTemp[index3].getY(), explosionSize, faceArrayTemp[index3].getTag());

		ExplodeAnimation(faceArrayTemp[index4].getX(),faceArrayTemp[index4].getY(), explosionSize, faceArrayTemp[index4].getTag());
		ExplodeAnimation(jokerFace.getX(),jokerFace.getY(), explosionSize, faceArrayTemp[index1].getTag());

		mExplosionSound.play();

		// check if the regular face is the dangerous one.
		if (faceArrayTemp[index1] == currentFace || faceArrayTemp[index2] == currentFace || faceArrayTemp[index3] == currentFace || faceArrayTemp[index4] == currentFace || jokerFace == currentFace)
			returnValue = true; 

		removeFace(faceArrayTemp[index1], index1, placesMat[0]);
		removeFace(faceArrayTemp[index2],index2, placesMat[1]);
		removeFace(faceArrayTemp[index3],index3, placesMat[2]);
		removeFace(faceArrayTemp[index4],index4, placesMat[3]);

		//removing the joker-face.
		removeFaceOldFashion(faceArray[jokerIndex],jokerIndex);
		
		jokerExists = false;
	
		if (VibrationOn == true)
			mEngine.vibrate(1000);

		mExplosionSound.play();

		int LIVING_FACES_TEMP = getfaceLiving(arrayColor);

		//if only about half of the slots hold living faces - reduce array size to number of currently living faces with empty slots.
		if (((double)LIVING_FACES/ARRAY_SIZE) < 0.51) 
			AdaptArraySize(false);

		if (((double)LIVING_FACES_TEMP/ARRAY_SIZE_TEMP) < 0.51) 
			AdaptArraySizeSpecial(false,arrayColor);

		return returnValue;

	}

	private boolean explode4(int index1, int index2, int index3, int index4, int arrayColor, AnimatedSprite[] faceArrayTemp) {

		boolean returnValue = false;
		AnimatedSprite currentFace = faceArray[currentFaceNum];
		int ARRAY_SIZE_TEMP = getArraySize(arrayColor);
		int placesMat[] = getRealPlaces4(index1 , index2, index3, index4, faceArrayTemp );

		Integer points =   CalculatePoints(index1 , index2, index3, index4, faceArrayTemp, placesMat);
		textMeNum(points);

		int explosionSize; 		// 1 -small\2-medium\3-big-huge

		if (points > 29)
		{
			if ( VibrationOn == true)
				mEngine.vibrate(1000);

			textMe(WOW_COMMENT,4);

			explosionSize = 3;
			mExplosionSound.play();

		}

		else if (points > 19)
		{
			if ( VibrationOn == true)
				mEngine.vibrate(500);

			textMe(GREAT_COMMENT,4);

			explosionSize = 3;
			mExplosionSound.play();
		} 

		else
		{
			if ( points < 10)
			{
				explosionSize = 1;
				if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH)
					textMe(WEAK_COMMENT,3);
				else
					textMe (OK_COMMENT, 3);
			}	
			else
			{
				if (MathUtils.random(1, 2) ==1)
					textMe(NICE_COMMENT,5);
				else
					textMe(GOOD_COMMENT,5);
				explosionSize = 2;
			}

			mExplosionSound.play();
		}

		ExplodeAnimation(faceArrayTemp[index1].getX(),faceArrayTemp[index1].getY(), explosionSize, faceArrayTemp[index1].getTag());
		ExplodeAnimation(faceArrayTemp[index2].getX(),faceArrayTemp[index2].getY(), explosionSize, faceArrayTemp[index2].getTag());
		ExplodeAnimation(faceArrayTemp[index3].getX(),faceArrayTemp[index3].getY(), explosionSize, faceArrayTemp[index3].getTag());
		ExplodeAnimation(faceArrayTemp[index4].getX(),faceArrayTemp[index4].getY(), explosionSize, faceArrayTemp[index4].getTag());

		if (arrayColor == SILVER_BALL)
			winner = true;
		// check if the regular face is the dangerous one.
		if (faceArrayTemp[index1] == currentFace || faceArrayTemp[index2] == currentFace || faceArrayTemp[index3] == currentFace || faceArrayTemp[index4] == currentFace)
			returnValue = true; 

		removeFace(faceArrayTemp[index1], index1, placesMat[0]);
		removeFace(faceArrayTemp[index2],index2, placesMat[1]);
		removeFace(faceArrayTemp[index3],index3, placesMat[2]);
		removeFace(faceArrayTemp[index4],index4, placesMat[3]);

		// if only about half of the slots hold living faces - reduce array size to number of currently living faces with empty slots.
		if (((double)getfaceLiving(arrayColor)/ARRAY_SIZE_TEMP) < 0.51) 
			AdaptArraySizeSpecial(false,arrayColor);

		return returnValue;

	}

	private boolean explode5(int index1, int index2, int index3, int index4, int index5, int arrayColor, AnimatedSprite[] faceArrayTemp) {

		boolean returnValue = false;
		AnimatedSprite currentFace = faceArray[currentFaceNum];
		int ARRAY_SIZE_TEMP = getArraySize(arrayColor);

		int placesMat[] = getRealPlaces5(index1 , index2, index3, index4, index5, faceArrayTemp );

		int currentScore = 60; 

		textMe(FIVE_COMMENT,2);
		textMeNum(currentScore); 

		NUMBER_OF_POINTS = NUMBER_OF_POINTS + currentScore;

		int explosionSize = 3;
		mExplosionSound.play();

		ExplodeAnimation(faceArrayTemp[index1].getX(),faceArrayTemp[index1].getY(), explosionSize, faceArrayTemp[index1].getTag());
		ExplodeAnimation(faceArrayTemp[index2].getX(),faceArrayTemp[index2].getY(), explosionSize, faceArrayTemp[index2].getTag());
		ExplodeAnimation(faceArrayTemp[index3].getX(),faceArrayTemp[index3].getY(), explosionSize, faceArrayTemp[index3].getTag());
		ExplodeAnimation(faceArrayTemp[index4].getX(),faceArrayTemp[index4].getY(), explosionSize, faceArrayTemp[index4].getTag());
		ExplodeAnimation(faceArrayTemp[index5].getX(),faceArrayTemp[index5].getY(), explosionSize, faceArrayTemp[index5].getTag());

		// check if the regular face is the dangerous one.
		if (faceArrayTemp[index1] == currentFace || faceArrayTemp[index2] == currentFace || faceArrayTemp[index3] == currentFace || faceArrayTemp[index4] == currentFace || faceArrayTemp[index5] == currentFace)
			returnValue = true; 

		removeFace(faceArrayTemp[index1], index1, placesMat[0]);
		removeFace(faceArrayTemp[index2],index2, placesMat[1]);
		removeFace(faceArrayTemp[index3],index3, placesMat[2]);
		removeFace(faceArrayTemp[index4],index4, placesMat[3]);
		removeFace(faceArrayTemp[index5],index5, placesMat[4]);

		// Unlike the other explode methods, this one vibrates only after the removals, not before.
		if ( VibrationOn == true)
			mEngine.vibrate(1000);

		int LIVING_FACES_TEMP = getfaceLiving(arrayColor);

		// if only about half of the slots hold living faces - reduce array size to number of currently living faces with empty slots.

		if (((double)LIVING_FACES/ARRAY_SIZE) < 0.51) 
			AdaptArraySize(false);
		if (((double)LIVING_FACES_TEMP/ARRAY_SIZE_TEMP) < 0.51) 
			AdaptArraySizeSpecial(false,arrayColor);

		return returnValue;

	}

	private int[] getRealPlaces2(int index1, int index2, AnimatedSprite[] faceArrayTemp) {

		int places[] = new int[2];

		for (int i =0; i <= currentFaceNum; i++)
		{
			if ( faceArray[i] != null)
			{
				if (faceArray[i] == faceArrayTemp[index1])
					places[0] = i;

				if (faceArray[i] == faceArrayTemp[index2])
					places[1] = i;
			}
		}

		return places;
	}

	private int[] getRealPlaces3(int index1, int index2, int index3, AnimatedSprite[] faceArrayTemp) {

		int places[] = new int[3];

		// Same scan as getRealPlaces2. The result order follows the index arguments, not the
		// position in faceArray.
		for (int i =0; i <= currentFaceNum; i++)
		{
			if ( faceArray[i] != null)
			{
				if (faceArray[i] == faceArrayTemp[index1])
					places[0] = i;

				if (faceArray[i] == faceArrayTemp[index2])
					places[1] = i;

				if (faceArray[i] == faceArrayTemp[index3])
					places[2] = i;
			}
		}
		return places;
	}

	private int[] getRealPlaces4(int index1, int index2, int index3, int index4, AnimatedSprite[] faceArrayTemp) {

		int places[] = new int[4];

		// Same scan for four indices. For example, indices (0,1,2,3) whose sprites sit at faceArray
		// indices 5, 2, 7 and 3 give {5,2,7,3}.
		for (int i =0; i <= currentFaceNum; i++)
		{
			if ( faceArray[i] != null)
			{
				if (faceArray[i] == faceArrayTemp[index1])
					places[0] = i;

				if (faceArray[i] == faceArrayTemp[index2])
					places[1] = i;

				if (faceArray[i] == faceArrayTemp[index3])
					places[2] = i;

				if (faceArray[i] == faceArrayTemp[index4])
					places[3] = i;
			}

		}

		return places;

	}

	private int[] getRealPlaces5(int index1, int index2, int index3, int index4, int index5, AnimatedSprite[] faceArrayTemp) {
		int places[] = new int[5];

		for (int i = 0; i <= currentFaceNum; i++)
		{
			if (faceArray[i] != null)
			{
				if (faceArray[i] == faceArrayTemp[index1])
					places[0] = i;

				if (faceArray[i] == faceArrayTemp[index2])
					places[1] = i;

				if (faceArray[i] == faceArrayTemp[index3])
					places[2] = i;

				if (faceArray[i] == faceArrayTemp[index4])
					places[3] = i;

				if (faceArray[i] == faceArrayTemp[index5])
					places[4] = i;
			}
		}

		return places;

	}

	private int getArraySize(int color) {

		int arraySize;
		switch (color) {
		case BLUE_COLOR:
			arraySize = ARRAY_SIZE1;
			break;

		case RED_COLOR:
			arraySize = ARRAY_SIZE2;
			break;

		case GREEN_COLOR:
			arraySize = ARRAY_SIZE3;
			break;

		case YELLOW_COLOR:
			arraySize = ARRAY_SIZE4;
			break;

		case WHITE_COLOR:
			arraySize = ARRAY_SIZE5;
			break;

		case PURPLE_COLOR:
			arraySize = ARRAY_SIZE6;
			break;

		case TURK_COLOR:
			arraySize = ARRAY_SIZE7;
			break;

		case BLACK_COLOR:
			arraySize = ARRAY_SIZE8;
			break;

		case SILVER_BALL:
			arraySize = ARRAY_SIZE9;
			break;

		default:
			arraySize = -1000;
		}

		return arraySize;

	}

	private String getNameTag(int tag) {

		String name = null;

		switch (tag) {
		case 1:
			name = "BLUE_COLOR";
			break;

		case 2:
			name = "RED_COLOR";
			break;

		case 3:
			name = "GREEN_COLOR";
			break;

		case 4:
			name = "YELLOW_COLOR";
			break;

		case 5:
			name = "WHITE_COLOR";
			break;

		case 6:
			name = "PURPLE_COLOR";
			break;

		case 7:
			name = "TURK_COLOR";
			break;

		case 8:
			name = "BLACK_COLOR";
			break;

		case 9:
			name = "SILVER_BALL";
			break;

		default:
			name = "X";
			break;
		}

		return name;

	}

	private int getfaceLiving(int arrayColor) {

		int faceLiving = -10000;

		switch (arrayColor) {
		case BLUE_COLOR:
			faceLiving = LIVING_FACES1;
			break;

		case RED_COLOR:
			faceLiving = LIVING_FACES2;
			break;

		case GREEN_COLOR:
			faceLiving = LIVING_FACES3;
			break;

		case YELLOW_COLOR:
			faceLiving = LIVING_FACES4;
			break;

		case WHITE_COLOR:
			faceLiving = LIVING_FACES5;
			break;

		case PURPLE_COLOR:
			faceLiving = LIVING_FACES6;
			break;

		case TURK_COLOR:
			faceLiving = LIVING_FACES7;
			break;

		case BLACK_COLOR:
			faceLiving = LIVING_FACES8;
			break;

		case SILVER_BALL:
			faceLiving = LIVING_FACES9;
			break;

		default:
			break;
		}

		return faceLiving;

	}

	private  AnimatedSprite[] getfaceArray(int i) {

		AnimatedSprite[] boom = null;

		switch (i) {
		case 1:
			boom = faceArray1;
			break;

		case 2:
			boom = faceArray2;
			break;

		case 3:
			boom = faceArray3;
			break;

		case 4:
			boom = faceArray4;
			break;

		case 5:
			boom = faceArray5;
			break;

		case 6:
			boom = faceArray6;
			break;

		case 7:
			boom = faceArray7;
			break;
		case 8:
			boom = faceArray8;
			break;
		case 9:
			boom = faceArray9;
			break;
		default:
			break;
		}

		return boom; 

	}

	private void AttachAgain() {
		for (int i = 0; i < currentFaceNum ; i++)
		{
			if (faceArray[i] != null)	
			{
				AnimatedSprite temp =  faceArray[i];
				mScene.detachChild(temp);
				mScene.attachChild(temp);
			}

		}

	}

	private double getTotalVelocity(Vector2 linearVelocity) {
		return Math.sqrt(linearVelocity.x*linearVelocity.x + linearVelocity.y*linearVelocity.y);
	}
	private int CalculatePoints5(int i, int j, int k, int l, int m,
			AnimatedSprite[] faceArray2, int[] whereArrat) {
		float SCALE1 = faceArray2[i].getScaleX() + faceArray2[j].getScaleX() + faceArray2[k].getScaleX() 
				+ faceArray2[l].getScaleX() + faceArray2[m].getScaleX();
		float MAX = MAX_SCALE*5;
		int currentScaleBonus = (int) (((SCALE1/MAX)*100-70)/4);
		double velocity_i = getTotalVelocity(bodyArray[whereArrat[0]].getLinearVelocity());
		double velocity_j = getTotalVelocity(bodyArray[whereArrat[1]].getLinearVelocity());
		double velocity_k = getTotalVelocity(bodyArray[whereArrat[2]].getLinearVelocity());
		double velocity_l = getTotalVelocity(bodyArray[whereArrat[3]].getLinearVelocity());
		double velocity_m = getTotalVelocity(bodyArray[whereArrat[4]].getLinearVelocity());
		int currentVelocityBonus = (int) ((velocity_i + velocity_j + velocity_k 
				+ velocity_l + velocity_m) / 3);
		Integer currentPointsChange = currentScaleBonus + currentVelocityBonus;
		NUMBER_OF_POINTS += currentPointsChange;
		return currentPointsChange.intValue();
	}
	private int CalculatePoints(int i, int j, int k, int l, AnimatedSprite[] faceArray2, int[] whereArrat) {
		float SCALE1 = faceArray2[i].getScaleX() + faceArray2[j].getScaleX() + faceArray2[k].getScaleX() + faceArray2[l].getScaleX();
		switch(MyApplication.getSTAGE_TYPE()) {
		case EARTH:
			break;
		case MOON: //moon
			SCALE1 = SCALE1 * EARTH_TO_MOON_FACROR;
			break;
		}
		float MAX = MAX_SCALE*4;
		int currentScaleBonus = (int) (((SCALE1/MAX)*100-70)/3);
		double velocity_i = getTotalVelocity(bodyArray[whereArrat[0]].getLinearVelocity());
		double velocity_j = getTotalVelocity(bodyArray[whereArrat[1]].getLinearVelocity());
		double velocity_k = getTotalVelocity(bodyArray[whereArrat[2]].getLinearVelocity());
		double velocity_l = getTotalVelocity(bodyArray[whereArrat[3]].getLinearVelocity());
		int currentVelocityBonus = (int) ((velocity_i + velocity_j + velocity_k + velocity_l) / 3);
		Integer currentPointsChange = currentScaleBonus + currentVelocityBonus;
		NUMBER_OF_POINTS += currentPointsChange;
		return currentPointsChange.intValue();
	}
	/**
	 * Removes every face tagged BLACK_BOX and returns how many went. Faces with other tags stay.
	 */
	private int RemoveAllBoxes() {
		int faceCounter = 0;
		for (int i = 0 ; i < currentFaceNum ; ++i) {
			if(faceArray[i] != null && faceArray[i].getTag() == BLACK_BOX) {
					faceCounter++;
					ExplodeAnimation(faceArray[i].getX(), faceArray[i].getY(), 3, BLACK_COLOR);
					removeFaceOldFashion(faceArray[i], i);
			}
		}
		return faceCounter;
	}

	private void removeFaceOldFashion(AnimatedSprite face, int face_index) {
		final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face);
		LIVING_FACES--;
		mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
		mPhysicsWorld.destroyBody(bodyArray[face_index]);
		mScene.detachChild(face);
		mScene.unregisterTouchArea(face);
		// Tags COLOR_TAG and BOMB_TAG clear jokerFace and bombFace so neither points at the
		// sprite disposed below.
		if (faceArray[face_index].getTag() == COLOR_TAG)
			this.jokerFace = null;
		if (faceArray[face_index].getTag() == BOMB_TAG)
			this.bombFace = null;
		bodyArray[face_index] = null;
		faceArray[face_index] = null;
		face.dispose();
	}

	private void printMat(int[][] colisionMatrix) {
		int matSize = colisionMatrix.length;
		System.out.println ("_____________________");
		for (int i = 0; i < matSize; i++) {
			for (int j = 0; j < matSize; j++) {
				System.out.print(colisionMatrix[i][j] + ",");
			}
            System.out.println();
		}
	
	}
	private void ExplodeAnimation(float xLocation, float yLocation, int bigOrSmall, int color) {
		switch (color) {
		case 1: 
			if (bigOrSmall == 1){
				explosionAnimation = new AnimatedSprite(xLocation, yLocation, mExplosionBlue,
	       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimation.setScale(1f);
				mScene.attachChild(explosionAnimation);
				explosionAnimation.animate(30, false);   
			}
			if (bigOrSmall == 2) {
				explosionAnimationLight = new AnimatedSprite(xLocation, yLocation, mExplosionBlue,
		       			 StagePlay.this.getVertexBufferObjectManager());
				mScene.attachChild(explosionAnimationLight);
				explosionAnimationLight.animate(35, false);
			}
			if (bigOrSmall == 3) {
				explosionAnimationLightBig = new AnimatedSprite(xLocation, yLocation, mExplosionBlue,
		       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimationLightBig.setScale(1.3f);
				mScene.attachChild(explosionAnimationLightBig);
				explosionAnimationLightBig.animate(45, false);
			}
			break;
		case 2: 
			if (bigOrSmall == 1){
				explosionAnimation = new AnimatedSprite(xLocation, yLocation, mExplosionRed,
	       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimation.setScale(1f);
				mScene.attachChild(explosionAnimation);
				explosionAnimation.animate(30, false);   
			}
			if (bigOrSmall == 2) {
				explosionAnimationLight = new AnimatedSprite(xLocation, yLocation, mExplosionRed,
		       			 StagePlay.this.getVertexBufferObjectManager());
				mScene.attachChild(explosionAnimationLight);
				explosionAnimationLight.animate(35, false);
			}
			if (bigOrSmall == 3) {
				explosionAnimationLightBig = new AnimatedSprite(xLocation, yLocation, mExplosionRed,
		       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimationLightBig.setScale(1.3f);
				mScene.attachChild(explosionAnimationLightBig);
				explosionAnimationLightBig.animate(45, false);
			}
			break;
		case 3: 
			if (bigOrSmall == 1){
				explosionAnimation = new AnimatedSprite(xLocation, yLocation, mExplosionGreen,
	       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimation.setScale(1f);
				mScene.attachChild(explosionAnimation);
				explosionAnimation.animate(30, false);   
			}
			if (bigOrSmall == 2) {
				explosionAnimationLight = new AnimatedSprite(xLocation, yLocation, mExplosionGreen,
		       			 StagePlay.this.getVertexBufferObjectManager());
				mScene.attachChild(explosionAnimationLight);
				explosionAnimationLight.animate(35, false);
			}
			if (bigOrSmall == 3) {
				explosionAnimationLightBig = new AnimatedSprite(xLocation, yLocation, mExplosionGreen,
		       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimationLightBig.setScale(1.3f);
				mScene.attachChild(explosionAnimationLightBig);
				explosionAnimationLightBig.animate(45, false);
			}
			break;
		case 4: 
			if (bigOrSmall == 1){
				explosionAnimation = new AnimatedSprite(xLocation, yLocation, mExplosionYellow,
	       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimation.setScale(1f);
				mScene.attachChild(explosionAnimation);
				explosionAnimation.animate(30, false);   
			}
			if (bigOrSmall == 2) {
				explosionAnimationLight = new AnimatedSprite(xLocation, yLocation, mExplosionYellow,
		       			 StagePlay.this.getVertexBufferObjectManager());
				mScene.attachChild(explosionAnimationLight);
				explosionAnimationLight.animate(35, false);
			}
			if (bigOrSmall == 3) {
				explosionAnimationLightBig = new AnimatedSprite(xLocation, yLocation, mExplosionYellow,
		       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimationLightBig.setScale(1.3f);
				mScene.attachChild(explosionAnimationLightBig);
				explosionAnimationLightBig.animate(45, false);
			}
			break;
		case 5: 
			if (bigOrSmall == 1){
				explosionAnimation = new AnimatedSprite(xLocation, yLocation, mExplosionWhite,
	       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimation.setScale(1f);
				mScene.attachChild(explosionAnimation);
				explosionAnimation.animate(30, false);   
			}
			if (bigOrSmall == 2) {
				explosionAnimationLight = new AnimatedSprite(xLocation, yLocation, mExplosionWhite,
		       			 StagePlay.this.getVertexBufferObjectManager());
				mScene.attachChild(explosionAnimationLight);
				explosionAnimationLight.animate(35, false);
			}
			if (bigOrSmall == 3) {
				explosionAnimationLightBig = new AnimatedSprite(xLocation, yLocation, mExplosionWhite,
		       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimationLightBig.setScale(1.5f);
				mScene.attachChild(explosionAnimationLightBig);
				explosionAnimationLightBig.animate(45, false);
			}
			break;
		case 6: 
			if (bigOrSmall == 1){
				explosionAnimation = new AnimatedSprite(xLocation, yLocation, mExplosionPurple,
	       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimation.setScale(1f);
				mScene.attachChild(explosionAnimation);
				explosionAnimation.animate(30, false);   
			}
			if (bigOrSmall == 2) {
				explosionAnimationLight = new AnimatedSprite(xLocation, yLocation, mExplosionPurple,
		       			 StagePlay.this.getVertexBufferObjectManager());
				mScene.attachChild(explosionAnimationLight);
				explosionAnimationLight.animate(35, false);
			}
			if (bigOrSmall == 3) {
				explosionAnimationLightBig = new AnimatedSprite(xLocation, yLocation, mExplosionPurple,
		       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimationLightBig.setScale(1.3f);
				mScene.attachChild(explosionAnimationLightBig);
				explosionAnimationLightBig.animate(45, false);
			}
			break;
		case 7: 
			if (bigOrSmall == 1){
				explosionAnimation = new AnimatedSprite(xLocation, yLocation, mExplosionTurk,
	       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimation.setScale(1f);
				mScene.attachChild(explosionAnimation);
				explosionAnimation.animate(30, false);   
			}
			if (bigOrSmall == 2) {
				explosionAnimationLight = new AnimatedSprite(xLocation, yLocation, mExplosionTurk,
		       			 StagePlay.this.getVertexBufferObjectManager());
				mScene.attachChild(explosionAnimationLight);
				explosionAnimationLight.animate(35, false);
			}
			if (bigOrSmall == 3) {
				explosionAnimationLightBig = new AnimatedSprite(xLocation, yLocation, mExplosionTurk,
		       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimationLightBig.setScale(1.3f);
				mScene.attachChild(explosionAnimationLightBig);
				explosionAnimationLightBig.animate(70, false);
			}
			break;
		case 8: //black
			if (bigOrSmall == 1){
				explosionAnimation = new AnimatedSprite(xLocation, yLocation, mExplosionBlack,
	       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimation.setScale(1f);
				mScene.attachChild(explosionAnimation);
				explosionAnimation.animate(30, false);   
			}
			if (bigOrSmall == 2) {
				explosionAnimationLight = new AnimatedSprite(xLocation, yLocation, mExplosionBlack,
		       			 StagePlay.this.getVertexBufferObjectManager());
				mScene.attachChild(explosionAnimationLight);
				explosionAnimationLight.animate(35, false);
			}
			if (bigOrSmall == 3) {
				explosionAnimationLightBig = new AnimatedSprite(xLocation, yLocation, mExplosionBlack,
		       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimationLightBig.setScale(1.5f);
				mScene.attachChild(explosionAnimationLightBig);
				explosionAnimationLightBig.animate(45, false);
			}
			break;
		case 9:
			if (bigOrSmall == 1){
				explosionAnimation = new AnimatedSprite(xLocation, yLocation, mExplosionBlack,
	       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimation.setScale(1f);
				mScene.attachChild(explosionAnimation);
				explosionAnimation.animate(30, false);   
			}
			if (bigOrSmall == 2) {
				explosionAnimationLight = new AnimatedSprite(xLocation, yLocation, mExplosionBlack,
		       			 StagePlay.this.getVertexBufferObjectManager());
				mScene.attachChild(explosionAnimationLight);
				explosionAnimationLight.animate(35, false);
			}
			if (bigOrSmall == 3) {
				explosionAnimationLightBig = new AnimatedSprite(xLocation, yLocation, mExplosionBlack,
		       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimationLightBig.setScale(1.5f);
				mScene.attachChild(explosionAnimationLightBig);
				explosionAnimationLightBig.animate(45, false);
			}
			break;
		case 20: //Joker
			if (bigOrSmall == 1){
				explosionAnimation = new AnimatedSprite(xLocation, yLocation, mExplosionBlack,
	       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimation.setScale(1f);
				mScene.attachChild(explosionAnimation);
				explosionAnimation.animate(30, false);   
			}
			if (bigOrSmall == 2) {
				explosionAnimationLight = new AnimatedSprite(xLocation, yLocation, mExplosionBlack,
		       			 StagePlay.this.getVertexBufferObjectManager());
				mScene.attachChild(explosionAnimationLight);
				explosionAnimationLight.animate(35, false);
			}
			if (bigOrSmall == 3) {
				explosionAnimationLightBig = new AnimatedSprite(xLocation, yLocation, mExplosionBlack,
		       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimationLightBig.setScale(1.5f);
				mScene.attachChild(explosionAnimationLightBig);
				explosionAnimationLightBig.animate(45, false);
			}
			break;
		}
	}

	// Creates a face sprite of the given type with its physics body; nextFace marks the preview face,
	// a non-zero scale overrides the default scale
	private AnimatedSprite AddFace(final float pX, final float pY,final int faceNumber, boolean nextFace,float scale) {
        AnimatedSprite face;
        Body body = null;
        if (!nextFace){
            TOTAL_NUM_OF_FACES++;
            LIVING_FACES++;
            velocityLock = false;
            faceNumText.setText(TOTAL_NUM_OF_FACES.toString());          
        }
            Debug.d("Faces: " + currentFaceNum);
        float currentScale = MathUtils.random(MIN_SCALE, MAX_SCALE);
        if (faceNumber == 0){
            face = new AnimatedSprite(pX, pY,this.mFaceBox,this.getVertexBufferObjectManager());
            face.setScale(0.5f);
            if (scale != 0){
            	face.setScale(scale);      
            }
            face.setTag(0);
            body = PhysicsFactory.createBoxBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF_BOX);
            if (infoButton.isVisible() && blackBoxFirstTime && firstBlow == 3){
                 if (toast != null) {
                     toast.cancel();
                 }
                 blackBoxFirstTime = false;
                 if (toast != null) {
                     toast.cancel();
                 }
            }
            
        }
        else if (faceNumber == -1){
            face = new AnimatedSprite(pX, pY,this.mFaceBlack,this.getVertexBufferObjectManager());
            face.setTag(8);
            face.setScale(0.6f);
            if (scale != 0.0f){
            	face.setScale(scale);      
            }
            if (!nextFace){
            	LIVING_FACES8++;       
            }
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
        }
        else if (faceNumber == -3) {
            face = new AnimatedSprite(pX, pY,this.mFaceJoker,this.getVertexBufferObjectManager());
            face.setScale(currentScale);
            if (scale != 0){
            	face.setScale(scale);           
            }
            	face.setTag(20);
            jokerIndex = currentFaceNum;
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
            jokerFace = face;

        }
        else if (faceNumber == -2){//Bomb
            face = new AnimatedSprite(pX, pY,this.mFaceBomb,this.getVertexBufferObjectManager());
            face.setTag(BOMB_TAG);
            face.setScale(currentScale);
            if (scale != 0){
            	face.setScale(scale);      
            }
            bombExists = true;
            bombFace = face;
            bombIndex = currentFaceNum;
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
            if (infoButton.isVisible() && bombFirstTime){
                bombFirstTime = false;
                if (toast != null) {
                    toast.cancel();
                }
            }
        }
        else if (faceNumber == 1){
            face = new AnimatedSprite(pX, pY,this.mFaceBlue,this.getVertexBufferObjectManager());
            face.setScale(currentScale);
            if (scale != 0){
            	face.setScale(scale);      
            }
            face.setTag(1);
            if (!nextFace){
            LIVING_FACES1++;
            }
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
        }
        else if (faceNumber == 2){
            face = new AnimatedSprite(pX, pY,this.mFaceRed,this.getVertexBufferObjectManager());
            face.setScale(currentScale);
            if (scale != 0){
            	face.setScale(scale);      
            }
            face.setTag(2);
            if (!nextFace){
            LIVING_FACES2++;
            }
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face,BodyType.DynamicBody, FIXTURE_DEF);
        }
        else if (faceNumber == 3){
            face = new AnimatedSprite(pX, pY,this.mFaceGreen,this.getVertexBufferObjectManager());
            face.setScale(currentScale);
            if (scale != 0){
            	face.setScale(scale);      
            }
            face.setTag(3);
            if (!nextFace){
            LIVING_FACES3++;
            }
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
        }
        else if (faceNumber ==4){
            face = new AnimatedSprite(pX, pY,this.mFaceYellow,this.getVertexBufferObjectManager());
            face.setScale(currentScale);
            if (scale != 0){
            	face.setScale(scale);      
            }
            face.setTag(4);
            if (!nextFace){
            LIVING_FACES4++;
            }
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
        }
        else if (faceNumber ==5){
            face = new AnimatedSprite(pX, pY,this.mFaceWhite,this.getVertexBufferObjectManager());
            face.setScale(currentScale);
            if (scale != 0){
            	face.setScale(scale);      
            }
            face.setTag(5);
            if (!nextFace){
            LIVING_FACES5++;
            }
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
        }
        else if (faceNumber == 7) {
            face = new AnimatedSprite(pX, pY,this.mFaceTurk,this.getVertexBufferObjectManager());
            face.setScale(currentScale);
            if (scale != 0){
            	face.setScale(scale);      
            }
            face.setTag(7);
            if (!nextFace){
            LIVING_FACES7++;
            }
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
        }
        else if (faceNumber ==6) {
            face = new AnimatedSprite(pX, pY,this.mFacePurple,this.getVertexBufferObjectManager());
            face.setScale(currentScale);
            if (scale != 0){
            	face.setScale(scale);      
            }
            face.setTag(6);
            if (!nextFace){
            LIVING_FACES6++;
            }
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
        }
        else if (faceNumber ==9) {
            face = new AnimatedSprite(pX, pY,this.mSilver,this.getVertexBufferObjectManager());
            face.setScale(currentScale);
            if (scale != 0){
            	face.setScale(scale);      
            }
            face.setTag(9);
            if (!nextFace){
            LIVING_FACES9++;
            }
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
        }
        else {
        	System.out.println("NEVER REACH HERE!!! ADD FACE FUNCTION");
            face = new AnimatedSprite(pX, pY,this.mBoxFaceTextureRegion , this.getVertexBufferObjectManager());
            face.setScale(currentScale);
            if (scale != 0){
            	face.setScale(scale);      
            }
            face.setTag(1);
            if (!nextFace){
            LIVING_FACES1++;
            }
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
        }
        face.setCullingEnabled(true);
        face.setRotation(0);
        face.animate(ANIMATE_FRAME);
        if (!nextFace){
        bodyArray[currentFaceNum] = body;  
        // Stop the animation of the previous face unless it is a bomb or a joker
        if (currentFaceNum > 0 && faceArray[currentFaceNum - 1] != null && 
                        faceArray[currentFaceNum - 1].getTag() != BOMB_TAG && faceArray[currentFaceNum - 1].getTag() != 20){
        faceArray[currentFaceNum - 1].stopAnimation();
        }
        mScene.registerTouchArea(face);
        }
        else {
        body.setAngularVelocity(-50);
        globalNextBody = body;
        }
        face.setUserData(body);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));
        return face;
	}

	private void removeFace(final AnimatedSprite face,int index, int place) {
        final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face);

        LIVING_FACES--;
        mPhysicsWorld.destroyBody(bodyArray[place]);
        bodyArray[place] = null;
        faceArray[place] = null;
        final int faceId = face.getTag();
        // Tags without a per-tag array (BLACK_BOX, BOMB_TAG, and COLOR_TAG for the joker) lower
        // only the total count. BLACK_COLOR is the tag of the face created from faceNumber
        // BLACK_CIRCLE.
        switch (faceId){
        case BLACK_BOX:
            //Do Nothing
        	break;
        case BLUE_COLOR:
        	LIVING_FACES1--;
            faceArray1[index] = null;
        	break;
        case RED_COLOR:
        	LIVING_FACES2--;
            faceArray2[index] = null;
        	break;
        case GREEN_COLOR:
        	LIVING_FACES3--;
            faceArray3[index] = null;
        	break;
        case YELLOW_COLOR:
        	LIVING_FACES4--;
            faceArray4[index] = null;
        	break;
        case WHITE_COLOR:
        	LIVING_FACES5--;
            faceArray5[index] = null;
        	break;
        case PURPLE_COLOR:
        	LIVING_FACES6--;
            faceArray6[index] = null;
        	break;
        case TURK_COLOR:
        	LIVING_FACES7--;
            faceArray7[index] = null;
        	break;
        case BLACK_COLOR:
        	LIVING_FACES8--;
            faceArray8[index] = null;
        	break;
        case SILVER_BALL:
        	LIVING_FACES9--;
            faceArray9[index] = null;
        	break;    	
        }
        
        mScene.unregisterTouchArea(face);
        mScene.detachChild(face);
        face.dispose();
        mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);

	}

	//********************************************************************//
    //********************************************************************//
		/**
		 * Compacts the face array of the given tag, resizing it to 1.3 times
		 * its living faces (at least 4).
		 */
		 private void AdaptArraySizeSpecial (boolean grow, int faceNum){
		 switch (faceNum){
		 case BLUE_COLOR:
		        ARRAY_SIZE1 = (int) (LIVING_FACES1 * 1.3);
		        if (ARRAY_SIZE1 < 4){
		            ARRAY_SIZE1= 4;
		        }
		        AnimatedSprite[] tempArray1 = new AnimatedSprite[ARRAY_SIZE1];
		        int j=0;
		        for (int i=0; i< faceArray1.length;i++){
		            if (faceArray1[i] != null){
		                tempArray1[j] = faceArray1[i];
		                j++;
		            }
		        }
		        currentFaceNum1 = j-1; // index of the last face in the array
		        faceArray1=tempArray1;
		        break;
		 case RED_COLOR:
		        ARRAY_SIZE2 = (int) (LIVING_FACES2 * 1.3);
		        if (ARRAY_SIZE2 < 4){
		            ARRAY_SIZE2= 4;
		        }
		        AnimatedSprite[] tempArray2 = new AnimatedSprite[ARRAY_SIZE2];
		        int j2=0;
		        for (int i=0; i< faceArray2.length;i++){
		            if (faceArray2[i] != null){
		                tempArray2[j2] = faceArray2[i];
		                j2++;
		            }
		        }
		        currentFaceNum2 = j2-1; // index of the last face in the array
		        faceArray2=tempArray2;
		        break;  
		 case GREEN_COLOR:
		        ARRAY_SIZE3 = (int) (LIVING_FACES3 * 1.3);
		        if (ARRAY_SIZE3 < 4){
		            ARRAY_SIZE3= 4;
		        }
		        AnimatedSprite[] tempArray3 = new AnimatedSprite[ARRAY_SIZE3];
		        int j3=0;
		        for (int i=0; i< faceArray3.length;i++){
		            if (faceArray3[i] != null){
		                tempArray3[j3] = faceArray3[i];
		                j3++;
		            }
		        }
		        currentFaceNum3 = j3-1; // index of the last face in the array
		        faceArray3=tempArray3;
		        break;
		 case YELLOW_COLOR:
		        ARRAY_SIZE4 = (int) (LIVING_FACES4 * 1.3);
		        if (ARRAY_SIZE4 < 4){
		            ARRAY_SIZE4= 4;
		        }
		        AnimatedSprite[] tempArray4 = new AnimatedSprite[ARRAY_SIZE4];
		        int j4=0;
		        for (int i=0; i< faceArray4.length;i++){
		            if (faceArray4[i] != null){
		                tempArray4[j4] = faceArray4[i];
		                j4++;
		            }
		        }
		        currentFaceNum4 = j4-1; // index of the last face in the array
		        faceArray4=tempArray4;
		        break;
		 case WHITE_COLOR:
		        ARRAY_SIZE5 = (int) (LIVING_FACES5 * 1.3);
		        if (ARRAY_SIZE5 < 4){
		            ARRAY_SIZE5= 4;
		        }
		        AnimatedSprite[] tempArray5 = new AnimatedSprite[ARRAY_SIZE5];
		        int j5=0;
		        for (int i=0; i< faceArray5.length;i++){
		            if (faceArray5[i] != null){
		                tempArray5[j5] = faceArray5[i];
		                j5++;
		            }
		        }
		        currentFaceNum5 = j5-1; // index of the last face in the array
		        faceArray5=tempArray5;
		        break;   
		 case PURPLE_COLOR:
		        ARRAY_SIZE6 = (int) (LIVING_FACES6 * 1.3);
		        if (ARRAY_SIZE6 < 4){
		            ARRAY_SIZE6= 4;
		        }
		        AnimatedSprite[] tempArray6 = new AnimatedSprite[ARRAY_SIZE6];
		        int j6=0;
		        for (int i=0; i< faceArray6.length;i++){
		            if (faceArray6[i] != null){
		                tempArray6[j6] = faceArray6[i];
		                j6++;
		            }
		        }
		        currentFaceNum6 = j6-1; // index of the last face in the array
		        faceArray6=tempArray6;
		        break;           
		 case TURK_COLOR:
		        ARRAY_SIZE7 = (int) (LIVING_FACES7 * 1.3);
		        if (ARRAY_SIZE7 < 4){
		            ARRAY_SIZE7= 4;
		        }
		        AnimatedSprite[] tempArray7 = new AnimatedSprite[ARRAY_SIZE7];
		        int j7=0;
		        for (int i=0; i< faceArray7.length;i++){
		            if (faceArray7[i] != null){
		                tempArray7[j7] = faceArray7[i];
		                j7++;
		            }
		        }
		        currentFaceNum7 = j7-1; // index of the last face in the array
		        faceArray7=tempArray7;
		        break;    
		 case BLACK_COLOR:
		        ARRAY_SIZE8 = (int) (LIVING_FACES8 * 1.3);
		        if (ARRAY_SIZE8 < 4){
		            ARRAY_SIZE8= 4;
		        }
		        AnimatedSprite[] tempArray8 = new AnimatedSprite[ARRAY_SIZE8];
		        int j8=0;
		        for (int i=0; i< faceArray8.length;i++){
		            if (faceArray8[i] != null){
		                tempArray8[j8] = faceArray8[i];
		                j8++;
		            }
		        }
		        currentFaceNum8 = j8-1; // index of the last face in the array
		        faceArray8=tempArray8;
		        break;
		 case SILVER_BALL:
		        ARRAY_SIZE9 = (int) (LIVING_FACES9 * 1.3);
		        if (ARRAY_SIZE9 < 4){
		            ARRAY_SIZE9= 4;
		        }
		        AnimatedSprite[] tempArray9 = new AnimatedSprite[ARRAY_SIZE9];
		        int j9=0;
		        for (int i=0; i< faceArray9.length;i++){
		            if (faceArray9[i] != null){
		                tempArray9[j9] = faceArray9[i];
		                j9++;
		            }
		        }
		        currentFaceNum9 = j9-1; // index of the last face in the array
		        faceArray9=tempArray9;
		        break;          
		 }
		 }

    private void AdaptArraySize(boolean grow) {

        int lastFaceIndex = 0;

        ARRAY_SIZE = (int) (LIVING_FACES * 1.3);
        if (ARRAY_SIZE < 4) {
            ARRAY_SIZE = 4;
        }

        int i, j;

        AnimatedSprite[] newFaceArray = new AnimatedSprite[ARRAY_SIZE];
        Body[] newBodyArray = new Body[ARRAY_SIZE];

        j = 0;
        for (i = 0; i < faceArray.length; i++) {
            if (faceArray[i] != null) {
                if(faceArray[i]==jokerFace)
                {
                    jokerIndex=j;
                }
                if (faceArray[i] == lastFace) {
                    lastFaceIndex = j;
                }
                if (faceArray[i] == bombFace) {
                    bombIndex = j;
                }
                newFaceArray[j] = faceArray[i];
                j++;
            }
        }
        j = 0;
        for (i = 0; i < bodyArray.length; i++) {
            if (bodyArray[i] != null) {
                newBodyArray[j] = bodyArray[i];
                j++;
            }
        }

        currentFaceNum = j - 1;
        if (currentFaceNum < 0) {
            currentFaceNum = 0;
        }

        faceArray = newFaceArray;
        bodyArray = newBodyArray;

        lastFace = faceArray[lastFaceIndex];
        lastBody = bodyArray[lastFaceIndex];

    }

    private void SetMusic(String song) {
        try {
            if (mMusic != null) {
                if (mMusic.isPlaying()) {
                    mMusic.stop();
                }
            }
            mMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),
                    StagePlay.this, song);
            mMusic.setLooping(true);
        } catch (final IOException e) {
            Debug.e(e);
        }
    }

    private void mute() {
        if (mMusic != null) {
            mMusic.setVolume(0f);
        }

        if (mExplosionSound != null) {
            mExplosionSound.setVolume(0f);
            mColisionSound.setVolume(0f);
            mGameOver.setVolume(0f);
            mButtonSound.setVolume(0f);
            mFireSound.setVolume(0f);
            if (mPopSound != null) {
                mPopSound.setVolume(0f);
            }
            mCheerSound.setVolume(0f);
            mFireSoundStrong.setVolume(0f);
            mBombExplosionSound.setVolume(0f);
            mLostMoon.setVolume(0f);
            mMoreSpeed.setVolume(0f);
            mChaChing.setVolume(0f);
            mButtonSoundWrong.setVolume(0f);
        }
    }

    private void unmute() {
        if (mMusic != null) {
            mMusic.setVolume(1f);
        }

        if (mExplosionSound != null) {
            mExplosionSound.setVolume(1f);
            mColisionSound.setVolume(1f);
            mGameOver.setVolume(1f);
            mButtonSound.setVolume(1f);
            mFireSound.setVolume(1f);
            if (mPopSound != null) {
                mPopSound.setVolume(1f);
            }
            mCheerSound.setVolume(1f);
            mFireSoundStrong.setVolume(1f);
            mBombExplosionSound.setVolume(1f);
            mLostMoon.setVolume(1f);
            mMoreSpeed.setVolume(1f);
            mChaChing.setVolume(1f);
            mButtonSoundWrong.setVolume(1f);
        }
    }

    protected MenuScene createMenuScene() {
        final MenuScene MS = new MenuScene(this.mCamera);
        MS.buildAnimations();
        MS.setBackgroundEnabled(false);
        MS.setOnMenuItemClickListener(this);
        return MS;
    }

    protected MenuScene createMenuSceneBlack() {
        final MenuScene MS = new MenuScene(this.mCamera);
        MS.buildAnimations();
        MS.setBackgroundEnabled(false);
        MS.setOnMenuItemClickListener(this);
        return MS;
    }

    protected MenuScene createMenuSpecial() {
        final MenuScene MS = new MenuScene(this.mCamera);
        MS.buildAnimations();
        MS.setBackgroundEnabled(false);
        MS.setOnMenuItemClickListener(this);
        MS.setOnSceneTouchListener(this);
        return MS;
    }

    protected MenuScene createMenuSceneBomb() {
        final MenuScene MS = new MenuScene(this.mCamera);
        MS.buildAnimations();
        MS.setBackgroundEnabled(false);
        MS.setOnMenuItemClickListener(this);
        MS.setOnSceneTouchListener(this);
        return MS;
    }

    protected MenuScene createGameOverScene() {
        final MenuScene gameOverScene = new MenuScene(this.mCamera);
        // The ID GET_ITEMS is what the menu click listener receives for "get bonus".
        IMenuItem getBonusMenuItem = new ColorMenuItemDecorator(new TextMenuItem(
                GET_ITEMS, this.mFont1, "get bonus", this.getVertexBufferObjectManager()),
                new Color(1f, 1f, 1f), new Color(0f, 0f, 0f));
        gameOverScene.attachChild(this.button01);
        getBonusMenuItem.setX(100);
        getBonusMenuItem.setY(671);
        getBonusMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        gameOverScene.addMenuItem(getBonusMenuItem);
        gameOverScene.setBackgroundEnabled(false);
        gameOverScene.setOnMenuItemClickListener(this);
        return gameOverScene;
    }

    public void CreateAnotherFace(boolean bomb) {

        if (stopFaces) {
            return;
        }
        if (TOTAL_NUM_OF_FACES == 1) {
            if (faceArray[currentFaceNum] != null
                    && faceArray[currentFaceNum].getY() < 500) {
                return;
            }
        }
        if (faceArray[currentFaceNum] != null
                && faceArray[currentFaceNum].getY() < 130
                && TotalTimeElapsedface < 3.5f) {
            return;
        }

        bombCounterClick = 0;
        if (faceArray[currentFaceNum] != null) {
            lastFace = faceArray[currentFaceNum];
            lastBody = bodyArray[currentFaceNum];
        } else {
            lastFace = null;
            lastBody = null;
        }
        newface = true;
        updateLock = false;
        CREATED = true;
        todoSwing = true;

        alreadyVibrate = false;
        TotalTimeElapsedface = 0;

        if ((currentFaceNum + 1) == ARRAY_SIZE) {
            AdaptArraySize(true);
        }

        instructionLock = false;

        currentFaceNum++;

        boolean special = false;

        int FaceNumber = nextFaceNumber;

        nextFaceNumber = MathUtils.random(1, NUMBER_OF_FACES);

        switch (MyApplication.getSTAGE_TYPE()) {
            case MOON: {
                // In stage MOON, the faces spawned at counts 31, 64 and 98 preview face 9, which
                // skips the bomb, joker and blank rules.
                if ((TOTAL_NUM_OF_FACES == 31) || (TOTAL_NUM_OF_FACES == 64)
                        || (TOTAL_NUM_OF_FACES == 98)) {
                    nextFaceNumber = 9;
                    special = true;
                }
                break;
            }
            default:
                break;
        }

        if (special != true) {
            if (TOTAL_NUM_OF_FACES == 8 && usageCounter < 2) {
                totalBomb++;
                nextFaceNumber = -2;
            } else if (TOTAL_NUM_OF_FACES == 18 && usageCounter < 3) {

                nextFaceNumber = 0;
            } else if (MathUtils.random(1, 20) == 1 && bombExists == false) {
                totalBomb++;
                if ((TOTAL_NUM_OF_FACES / totalBomb) > 40) {
                    nextFaceNumber = -2;
                } else {
                    totalBomb--;
                }
            } else if (MathUtils.random(1, 20) == 1 && jokerFace == null) {
                totalColor++;
                if ((TOTAL_NUM_OF_FACES / totalColor) > 40) {
                    nextFaceNumber = -3;
                } else {
                    totalColor--;
                }
            } else if (MathUtils.random(1, 10) == 1) {
                if (MathUtils.random(1, 2) == 2) {
                    nextFaceNumber = 0;
                } else {
                    nextFaceNumber = -1;
                }
            }
        }

        switch (MyApplication.getSTAGE_TYPE()) {
            case MOON:
                // Stage MOON replaces values 0 and -1 with an ordinary face but keeps -2 and -3.
                if (nextFaceNumber == 0 || nextFaceNumber == -1) {
                    nextFaceNumber = MathUtils.random(1, NUMBER_OF_FACES);
                }
                break;
            default:
                break;
        }

        // remove the previous
        final PhysicsConnector facePhysicsConnector = this.mPhysicsWorld
                .getPhysicsConnectorManager().findPhysicsConnectorByShape(
                        globalNextFace);
        this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
        this.mPhysicsWorld.destroyBody(globalNextBody);
        this.mScene.detachChild(globalNextFace);
        // add new
        globalNextFace = AddFace(10, 90, nextFaceNumber, true, 0);
        this.mScene.attachChild(globalNextFace);

        faceArray[currentFaceNum] = AddFace(200, 0, FaceNumber, false, 0);

        int tempN = (int) faceArray[currentFaceNum].getTag();
        if (tempN == 20)
        {
            jokerExists=true;
        }
        if (tempN == 10)
        {
            bombIndex = currentFaceNum;
        }

        switch (tempN) {
            case 1:
                if ((currentFaceNum1 + 1) == ARRAY_SIZE1) {
                    AdaptArraySizeSpecial(true, 1);
                }
                currentFaceNum1++;
                faceArray1[currentFaceNum1] = faceArray[currentFaceNum];
                break;
            case 2:
                if ((currentFaceNum2 + 1) == ARRAY_SIZE2) {
                    AdaptArraySizeSpecial(true, 2);
                }
                currentFaceNum2++;
                faceArray2[currentFaceNum2] = faceArray[currentFaceNum];
                break;
            case 3:
                if ((currentFaceNum3 + 1) == ARRAY_SIZE3) {
                    AdaptArraySizeSpecial(true, 3);
                }
                currentFaceNum3++;
                faceArray3[currentFaceNum3] = faceArray[currentFaceNum];
                break;
            case 4:
                if ((currentFaceNum4 + 1) == ARRAY_SIZE4) {
                    AdaptArraySizeSpecial(true, 4);
                }
                currentFaceNum4++;
                faceArray4[currentFaceNum4] = faceArray[currentFaceNum];
                break;
            case 5:
                if ((currentFaceNum5 + 1) == ARRAY_SIZE5) {
                    AdaptArraySizeSpecial(true, 5);
                }
                currentFaceNum5++;
                faceArray5[currentFaceNum5] = faceArray[currentFaceNum];
                break;
            case 6:
                if ((currentFaceNum6 + 1) == ARRAY_SIZE6) {
                    AdaptArraySizeSpecial(true, 6);
                }
                currentFaceNum6++;
                faceArray6[currentFaceNum6] = faceArray[currentFaceNum];
                break;
            case 7:
                if ((currentFaceNum7 + 1) == ARRAY_SIZE7) {
                    AdaptArraySizeSpecial(true, 7);
                }
                currentFaceNum7++;
                faceArray7[currentFaceNum7] = faceArray[currentFaceNum];
                break;
            case 8:
                if ((currentFaceNum8 + 1) == ARRAY_SIZE8) {
                    AdaptArraySizeSpecial(true, 8);
                }
                currentFaceNum8++;
                faceArray8[currentFaceNum8] = faceArray[currentFaceNum];
                break;
            case 9:
                if ((currentFaceNum9 + 1) == ARRAY_SIZE9) {
                    AdaptArraySizeSpecial(true, 9);
                }
                currentFaceNum9++;
                faceArray9[currentFaceNum9] = faceArray[currentFaceNum];
                break;
        }

        this.mScene.attachChild(faceArray[currentFaceNum]);

        alreadyPlayed = false;
        alreadyPlayedLeft = false;
        alreadyPlayedRight = false;
        alreadyPlayedbarrier1 = false;
        alreadyPlayedbarrier2 = false;

        if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {
            NUMBER_OF_POINTS += 2;
        }

    }

    public static boolean isReturnFather() {
        return returnFather;
    }

    public static void setReturnFather(boolean returnFather) {
        StagePlay.returnFather = returnFather;
    }

    public void gameToast(final String msg, final int iterations, final int place, final int offset) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < iterations; i++) {
                    toast = Toast.makeText(StagePlay.this, msg,
                            Toast.LENGTH_SHORT);
                    toast.setGravity(place, 0, offset);
                    View view = toast.getView();
                    toast.setView(view);
                    toast.show();
                }
            }
        });
    }

    public void gameToast1(final String msg, final int iterations, final int place, final int offset) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < iterations; i++) {
                    toast1 = Toast.makeText(StagePlay.this, msg,
                            Toast.LENGTH_SHORT);
                    toast1.setGravity(place, 0, offset);
                    View view = toast1.getView();
                    toast1.setView(view);
                    toast1.show();
                }
            }
        });
    }

    public static boolean isMuted() {
        return isMuted;
    }

    public static void setMuted(boolean isMuted) {
        StagePlay.isMuted = isMuted;
    }

    private void textMeNum(Integer number) {

        // Stage MOON shows no number.
        switch (MyApplication.getSTAGE_TYPE()) {
            case MOON:
                break;
            default:
                if (textNum != null) {
                    textNum.setVisible(false);
                    textNum.dispose();
                    textNum.detachSelf();
                    textNum.clearEntityModifiers();
                    textNum = null;
                }
                int X;
                if (number > 9) {
                    X = 180;
                } else {
                    X = 200;
                }
                if (textFive != null) {
                    if (textFive.getY() == 40) {
                        textFive.setVisible(false);
                    }
                }
                textNum = new TickerText(X, 30, mFont, number.toString(),
                        new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 10),
                        this.getVertexBufferObjectManager());
                textNum.setColor(1.0f, 1.0f, 0.0f);

                textNum.registerEntityModifier(new SequenceEntityModifier(
                        new ParallelEntityModifier(new AlphaModifier(1, 0, 1), new ScaleModifier(1, 0.5f, 1)),
                        new DelayModifier(1.5f),
                        new AlphaModifier(1, 1, 0)));
                textNum.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                mScene.attachChild(textNum);
                break;
        }
    }

		private void textMeString(String str,Integer points)
		{
			
			if (textNum != null){
				textNum.setVisible(false);
				textNum.dispose();
				textNum.detachSelf();
				textNum.clearEntityModifiers();
				textNum = null;
			
			}
			int xLocation ;
			if ( points > 9) xLocation = 104; else xLocation = 114;
			// Only the multi-line bonus messages (WHITE_COMMENT to SPEED_GOES_COMMENT) sit at y == 40,
			// where they would overlap this line. Headlines at y == 90 are left visible.
			if (( textFive != null ) && ( textFive.getY() == 40)) textFive.setVisible(false);
			textNum = new TickerText(xLocation, 30, this.mFont2, 
					str + points.toString(), new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 10),getVertexBufferObjectManager());
			textNum.setColor(0, 1, 0);
			textNum.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(new AlphaModifier(1.0f, 0f, 1.0f),
						new ScaleModifier(1.0f, 0.5f, 1.0f)				), 
				new DelayModifier(2.5f),
				new AlphaModifier(1.0f, 1.0f, 0f)
				));
			
			textNum.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			mScene.attachChild(textNum);
		}		
	 private void textMe(int message,int point){
			float Red = 1;
			float Green = 1;
			float Blue = 1;
			if (textFive != null ){
				textFive.setVisible(false);
				textFive.dispose();
				textFive.detachSelf();
				textFive.clearEntityModifiers();
				textFive.clearUpdateHandlers();
			    textFive = null;
			
			}
    		// Text color by index.
    		switch (point){
	    		case 1:
	    			Red = 0.2f; Green = 0.6f; Blue = 1; break;
	    		case 2:
	    			Red = 1; Green = 0; Blue = 0; break;    			
	    		case 4:
	    			Red = 1; Green = 1; Blue = 0; break;
	    		case 5:
	    			Red = 1; Green = 1; Blue = 1; break;  
	    		case 9:
	    			Red = 0.9f; Green = 0.5f; Blue = 0.9f; break;    			
	    		case 8:
	    			Red = 1; Green = 1; Blue = 1; break;
	    		case 3:
	    			Red = 0; Green = 1; Blue = 0; break;    			
	    		case 6:
	    			Red = 0.6f; Green = 0.1f; Blue = 0.9f; break;
	    		case 7:
	    			Red = 1; Green = 0.8f; Blue = 0; break;
    		}
    		// Display text set modifiers for display 
    		switch(message){
    		case FIVE_COMMENT:
    			//FIVE
			
			textFive = new TickerText(110, 90, this.mFont, 
					"FIVE!", new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 10),getVertexBufferObjectManager());
			textFive.setColor(Red,Green,Blue);
			textFive.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(new AlphaModifier(1.0f, 0f, 1.0f),
						new ScaleModifier(1.0f, 0.5f, 1.0f),
						new RotationModifier(1.0f, 0.0f, 360.0f)				), 
				new DelayModifier(1.0f),new ScaleModifier(1.0f,1.0f,0.0f)));
			textFive.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			mScene.attachChild(textFive);
			break;
    		case GREAT_COMMENT:
    			//GREAT
				textFive = new TickerText(90, 90, this.mFont, 
						"GREAT!", new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 10),getVertexBufferObjectManager());
				textFive.setColor(Red,Green,Blue);
				textFive.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new AlphaModifier(1.0f, 0f, 1.0f),
							new ScaleModifier(1.0f, 0.5f, 1.0f)				), 
					new DelayModifier(1.5f),new ScaleModifier(1.0f,1.0f,0.0f)));
				textFive.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				mScene.attachChild(textFive);
    			break;
    		case WOW_COMMENT:
    			//WOW
				textFive = new TickerText(140, 90, this.mFont, 
						"WOW!", new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 10),getVertexBufferObjectManager());
				textFive.setColor(Red,Green,Blue);
				textFive.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new AlphaModifier(1.0f, 0f, 1.0f),
							new ScaleModifier(1.0f, 0.5f, 1.0f),
							new RotationModifier(1.0f, 0.0f, 360.0f)				), 
					new DelayModifier(1.0f),new ScaleModifier(1.0f,1.0f,0.0f)));
				textFive.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				mScene.attachChild(textFive);
    			break;
    		case WEAK_COMMENT:
    			//SLOW
				textFive = new TickerText(110, 90, this.mFont, 
						"SLOW!", new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 10),getVertexBufferObjectManager());
				textFive.setColor(Red,Green,Blue);
				textFive.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new AlphaModifier(1.0f, 0f, 1.0f),
							new ScaleModifier(1.0f, 0.5f, 1.0f)				), 
					new DelayModifier(2.0f),new AlphaModifier(1.0f,1.0f,0.0f)));
				textFive.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				mScene.attachChild(textFive);
    			break;
    		case GOOD_COMMENT:
    			//GOOD
				textFive = new TickerText(110, 90, this.mFont, 
						"GOOD!", new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 10),getVertexBufferObjectManager());
				textFive.setColor(Red,Green,Blue);
				textFive.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new AlphaModifier(1.0f, 0f, 1.0f),
							new ScaleModifier(1.0f, 0.5f, 1.0f),
							new RotationModifier(1.0f, 360f, 0.0f)				), 
					new DelayModifier(1.0f),new ScaleModifier(1.0f,1.0f,0.0f)));
				textFive.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				mScene.attachChild(textFive);

    			break;
    		case NICE_COMMENT:
    			//NICE
				textFive = new TickerText(110, 90, this.mFont, 
						"NICE!", new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 10),getVertexBufferObjectManager());
				textFive.setColor(Red,Green,Blue);
				textFive.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new AlphaModifier(1.0f, 0f, 1.0f),
							new ScaleModifier(1.0f, 0.5f, 1.0f)				), 
					new DelayModifier(1.5f),new AlphaModifier(1.0f,1.0f,0.0f)));
				textFive.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				mScene.attachChild(textFive);

    			break;
    		case JOKER_COMMENT:
    			//JOKER
				textFive = new TickerText(100, 90, this.mFont, 
						"JOKER", new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 10),getVertexBufferObjectManager());
				textFive.setColor(Red,Green,Blue);
				textFive.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new AlphaModifier(1.0f, 0f, 1.0f),
							new ScaleModifier(1.0f, 0.5f, 1.0f),
							new RotationModifier(1.0f, 0.0f, 360.0f)				), 
					new DelayModifier(1.0f),new ScaleModifier(1.0f,1.0f,0.0f)));
				textFive.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				mScene.attachChild(textFive);

    			break;
    		case JOKER5_COMMENT:
    			//JOKER5
				textFive = new TickerText(110, 90, this.mFont2, 
						"5JOKER", new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 10),getVertexBufferObjectManager());
				textFive.setColor(Red,Green,Blue);
				textFive.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new AlphaModifier(1.0f, 0f, 1.0f),
							new ScaleModifier(1.0f, 0.5f, 1.0f),
							new RotationModifier(1.0f, 0.0f, 360.0f)				), 
					new DelayModifier(1.0f),new ScaleModifier(1.0f,1.0f,0.0f)));
				textFive.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				mScene.attachChild(textFive);

    			break;
    		case BOOM_COMMENT:
    			//BOOM
				textFive = new TickerText(110, 90, this.mFont, 
						"BOOM!", new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 10),getVertexBufferObjectManager());
				textFive.setColor(Red,Green,Blue);
				textFive.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new AlphaModifier(1.0f, 0f, 1.0f),
							new ScaleModifier(1.0f, 0.5f, 1.0f),
							new RotationModifier(1.0f, 0.0f, 360.0f)				), 
					new DelayModifier(1.0f),new ScaleModifier(1.0f,1.0f,0.0f)));
				textFive.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				mScene.attachChild(textFive);

    			break;
    		case WASTE_COMMENT:
    			//WASTE
				textFive = new TickerText(90, 90, this.mFont, 
						"WASTE!", new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 10),getVertexBufferObjectManager());
				textFive.setColor(Red,Green,Blue);
				textFive.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new AlphaModifier(1.0f, 0f, 1.0f),
							new ScaleModifier(1.0f, 0.5f, 1.0f),
							new RotationModifier(1.0f, 0.0f, 360.0f)				), 
					new DelayModifier(1.0f),new ScaleModifier(1.0f,1.0f,0.0f)));
				textFive.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				mScene.attachChild(textFive);
    			break;
    		case OK_COMMENT:
    			//O.K
				textFive = new TickerText(155, 90, this.mFont, 
						"O.K", new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 10),getVertexBufferObjectManager());
				textFive.setColor(Red,Green,Blue);
				textFive.registerEntityModifier(new SequenceEntityModifier(
						new ParallelEntityModifier(new AlphaModifier(1.0f, 0f, 1.0f),
								new ScaleModifier(1.0f, 0.5f, 1.0f)				), 
						new RotationModifier(0.2f, 0f,45f),
						new RotationModifier(0.2f, 45f,-45f),
						new RotationModifier(0.2f, -45f,0f),
						new DelayModifier(1.0f),
						new ScaleModifier(1.0f,1.0f,0.0f)));		
				
				textFive.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				mScene.attachChild(textFive);
    			break;
    		// Cases WHITE_COMMENT to SPEED_GOES_COMMENT are three-line messages at y == 40 that share
    		// space with the points line. They hide textNum here, and textMeString hides them in turn
    		// when it draws a new number.
    		case WHITE_COMMENT:
    			//White face!
    			//100 points!
    			if (textNum != null) textNum.setVisible(false);
				textFive = new TickerText(113, 40, this.mFontSmall2, 
						"White face\nbonus!\n100 Points!", new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 30),getVertexBufferObjectManager());
				textFive.setColor(Red,Green,Blue);
				textFive.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new AlphaModifier(1.0f, 0f, 1.0f),
							new ScaleModifier(1.0f, 0.5f, 1.0f)
									), 
					new DelayModifier(3.0f),
					new ScaleModifier(1.0f,1.0f,0.0f)));
				textFive.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				mScene.attachChild(textFive);
    			break;
    		case PURPLE_COMMENT:
    			//Purple face!
    			//150 points!
    			if (textNum != null) textNum.setVisible(false);
				textFive = new TickerText(113, 40, this.mFontSmall2, 
						"Purple face\nbonus!\n150 Points!", new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 30),getVertexBufferObjectManager());
				textFive.setColor(Red,Green,Blue);
				textFive.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new AlphaModifier(1.0f, 0f, 1.0f),
							new ScaleModifier(1.0f, 0.5f, 1.0f)
									), 
					new DelayModifier(3.0f),
					new ScaleModifier(1.0f,1.0f,0.0f)));
				textFive.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				mScene.attachChild(textFive);
    			break;
    		case LAST_COMMENT:
    			//Last face!
    			//200 points!
    			if (textNum != null) textNum.setVisible(false);
				textFive = new TickerText(113, 40, this.mFontSmall2, 
						" Last face\nbonus!\n200 Points!", new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 30),getVertexBufferObjectManager());
				textFive.setColor(Red,Green,Blue);
				textFive.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new AlphaModifier(1.0f, 0f, 1.0f),
							new ScaleModifier(1.0f, 0.5f, 1.0f)
									), 
					new DelayModifier(3.0f),
					new ScaleModifier(1.0f,1.0f,0.0f)));
				textFive.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				mScene.attachChild(textFive);
    			break;
    		case SPEED_COMMENT:
    			//Speed Bonus!
    			//20 points!
    			if (textNum != null) textNum.setVisible(false);
				textFive = new TickerText(125, 40, this.mFontSmall2, 
						"Speed Up\nbonus!\n20 Points!", new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 30),getVertexBufferObjectManager());
				textFive.setColor(1f,1f,0f);
				textFive.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new AlphaModifier(1.0f, 0f, 1.0f),
							new ScaleModifier(1.0f, 0.5f, 1.0f)
									), 
					new DelayModifier(3.0f),
					new ScaleModifier(1.0f,1.0f,0.0f)));
				textFive.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				mScene.attachChild(textFive);
    			break;
    		case SPEED_GOES_COMMENT:
    			//Speed Up!
    			if (textNum != null) textNum.setVisible(false);
				textFive = new TickerText(155, 40, this.mFont1, 
						"Speed\ngoes\nUp!", new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 30),getVertexBufferObjectManager());
				textFive.setColor(1f,1f,0f);
				textFive.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new AlphaModifier(1.0f, 0f, 1.0f),
							new ScaleModifier(1.0f, 0.5f, 1.0f)
									), 
					new DelayModifier(3.0f),
					new ScaleModifier(1.0f,1.0f,0.0f)));
				textFive.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				mScene.attachChild(textFive);
    			break;

    		}// switch (message)
	}
	public void definePowerUp(){
		SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
		
    	if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH){
    		 BombPowerUp  = pref.getInt("TetrisFace.PowerUp.Earth.Bomb",0);
    		 JokerPowerUp  = pref.getInt("TetrisFace.PowerUp.Earth.Joker",0);
    		 SpecialPowerUp  = pref.getInt("TetrisFace.PowerUp.Earth.Special",0);
    		 SquaresPowerUp  = pref.getInt("TetrisFace.PowerUp.Earth.Squares",0);
    	}if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.MOON){
    		 BombPowerUp  = pref.getInt("TetrisFace.PowerUp.Moon.Bomb",0);
    		 JokerPowerUp  = pref.getInt("TetrisFace.PowerUp.Moon.Joker",0);
    		 SpecialPowerUp  = pref.getInt("TetrisFace.PowerUp.Moon.Special",0);
    		 SquaresPowerUp  = pref.getInt("TetrisFace.PowerUp.Moon.Squares",0);
    	}
		JokerPowerUpText = new Text(410, 295, this.mFontLeaderBoard, "0000", getVertexBufferObjectManager());
		BombPowerUpText = new Text(410, 375, this.mFontLeaderBoard, "0000", getVertexBufferObjectManager());
		SpecialPowerUpText= new Text(410, 455, this.mFontLeaderBoard, "0000", getVertexBufferObjectManager());
		SquaresPowerUpText = new Text(410, 540, this.mFontLeaderBoard, "0000", getVertexBufferObjectManager());
		BombPowerUpText.setText(BombPowerUp.toString());
		JokerPowerUpText.setText(JokerPowerUp.toString());
		SpecialPowerUpText.setText(SpecialPowerUp.toString());
		SquaresPowerUpText.setText(SquaresPowerUp.toString());
		mScene.attachChild(BombPowerUpText);
		mScene.attachChild(JokerPowerUpText);
		mScene.attachChild(SpecialPowerUpText);
		mScene.attachChild(SquaresPowerUpText);
		if (BombPowerUp == 0){
			BombPowerUpText.setVisible(false);
			faceBomb.setVisible(false);
			bombButton.setVisible(false);
		}
		if (JokerPowerUp == 0){
			JokerPowerUpText.setVisible(false);
			faceJoker.setVisible(false);
			jokerButton.setVisible(false);
		}
		if (SpecialPowerUp == 0){
			SpecialPowerUpText.setVisible(false);
			faceYellow.setVisible(false);
			specialButton.setVisible(false);
		}
		if ((SquaresPowerUp == 0) || 
				(MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.MOON)){
			SquaresPowerUpText.setVisible(false);
			faceBox.setVisible(false);
			specialButtonSquares.setVisible(false);
		}

	}

	protected MenuScene createShopScene(){
		MenuScene mMenuScene = new MenuScene(mCamera);
		mMenuScene.attachChild(pauseBGGameNew);
		mMenuScene.attachChild(jokerButton1);
		mMenuScene.attachChild(bombButton1);
		mMenuScene.attachChild(faceJoker1);
		mMenuScene.attachChild(faceBomb1);
		mMenuScene.attachChild(buyButton);
		mMenuScene.attachChild(buyButton1);
		mMenuScene.attachChild(buyButton2);
		mMenuScene.attachChild(buyButton3);
		mMenuScene.attachChild(specialButton1);
		mMenuScene.attachChild(moneyBuyButton);
		
		final IMenuItem getItMenuItem = new ColorMenuItemDecorator(new TextMenuItem(5, mFontLeaderBoard, "Get It", this.getVertexBufferObjectManager()) ,  new Color(1.0f, 1.0f, 1.0f), new Color(0, 0, 0));
		final IMenuItem getItMenuItem1 = new ColorMenuItemDecorator(new TextMenuItem(6, mFontLeaderBoard, "Get It", this.getVertexBufferObjectManager()) ,  new Color(1.0f, 1.0f, 1.0f), new Color(0, 0, 0));
		final IMenuItem getItMenuItem2 = new ColorMenuItemDecorator(new TextMenuItem(7, mFontLeaderBoard, "Get It", this.getVertexBufferObjectManager()) ,  new Color(1.0f, 1.0f, 1.0f), new Color(0, 0, 0));
		final IMenuItem getItMenuItem3 = new ColorMenuItemDecorator(new TextMenuItem(8, mFontLeaderBoard, "Get It", this.getVertexBufferObjectManager()) ,  new Color(1.0f, 1.0f, 1.0f), new Color(0, 0, 0));
		final IMenuItem getItMenuItem4 = new ColorMenuItemDecorator(new TextMenuItem(9, mFontSmall2, "Buy more coins", this.getVertexBufferObjectManager()) ,  new Color(1.0f, 1.0f, 1.0f), new Color(0, 0, 0));
		
		getItMenuItem.setX(309);
		getItMenuItem.setY(314);
		getItMenuItem1.setX(309);
		getItMenuItem1.setY(394);		
		getItMenuItem2.setX(309);
		getItMenuItem2.setY(474);
		getItMenuItem3.setX(309);
		getItMenuItem3.setY(554);
		getItMenuItem4.setX(86);
		getItMenuItem4.setY(628);
		
		getItMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		getItMenuItem1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		getItMenuItem2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		getItMenuItem3.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		getItMenuItem4.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		mMenuScene.addMenuItem(getItMenuItem);
		mMenuScene.addMenuItem(getItMenuItem1);
		mMenuScene.addMenuItem(getItMenuItem2);
		mMenuScene.addMenuItem(getItMenuItem4);
		if(MyApplication.getSTAGE_TYPE() != STAGE.MOON){
			mMenuScene.addMenuItem(getItMenuItem3);
		}
		
		mMenuScene.setBackgroundEnabled(false);
		mMenuScene.setOnMenuItemClickListener(this);
		return mMenuScene;
	}
	
	public void definePowerUpNew(){
		SharedPreferences settings = getSharedPreferences("TetrisFace", 0);
		Integer pointsAll = 0, jokerAll = 0, bombAll = 0, stopAll = 0, clearRowAll = 0; 
		
		if(MyApplication.getSTAGE_TYPE() == STAGE.EARTH){
			pointsAll = settings.getInt("TetrisFace.TotalPoints", 0);
			jokerAll = settings.getInt("TetrisFace.PowerUp.Earth.Joker", 0);
			bombAll = settings.getInt("TetrisFace.PowerUp.Earth.Bomb", 0);
			stopAll = settings.getInt("TetrisFace.PowerUp.Earth.Special", 0);
			clearRowAll = settings.getInt("TetrisFace.PowerUp.Earth.Squares", 0);
		}
		if(MyApplication.getSTAGE_TYPE() == STAGE.MOON){
			pointsAll = settings.getInt("TetrisFace.TotalPoints", 0);
			jokerAll = settings.getInt("TetrisFace.PowerUp.Moon.Joker", 0);
			bombAll = settings.getInt("TetrisFace.PowerUp.Moon.Bomb", 0);
			stopAll = settings.getInt("TetrisFace.PowerUp.Moon.Special", 0);
			clearRowAll = settings.getInt("TetrisFace.PowerUp.Moon.Squares", 0);
		}	
		
		if(pointsText1 != null){
			pointsText1.setText(pointsAll.toString());
		}else{
			pointsText1 = new Text(225, 681, mFontSmall2, "000000", this.getVertexBufferObjectManager());
			pointsText1.setText(pointsAll.toString());
			mMShopScene.attachChild(pointsText1);
		}
		if(jokerNum == null){
			jokerNum = new Text(37, 316, mFontSmall2, jokerAll.toString(), this.getVertexBufferObjectManager());
			mMShopScene.attachChild(jokerNum);
		}
		if(bombNum == null){
			bombNum = new Text(37, 396, mFontSmall2, bombAll.toString(), this.getVertexBufferObjectManager());
			mMShopScene.attachChild(bombNum);
		}
		if(specialNum == null){
			specialNum = new Text(37, 476, mFontSmall2, stopAll.toString(), this.getVertexBufferObjectManager());
			mMShopScene.attachChild(specialNum);
		}
		if(squaresNum == null){
			squaresNum = new Text(37, 556, mFontSmall2, clearRowAll.toString(), this.getVertexBufferObjectManager());
			mMShopScene.attachChild(squaresNum);		
		}
		if(MyApplication.getSTAGE_TYPE() == STAGE.MOON){
			squaresNum.setVisible(false);
			specialButton2.setVisible(false);
			faceBox1.setVisible(false);
			itemsSquares.setVisible(false);
			coin5.setVisible(false);
			buyButton3.setVisible(false);
		}
	}

	@Override
	public void onSignInFailed() {
		
	}

	@Override
	public void onSignInSucceeded() {
		SharedPreferences settings = getSharedPreferences("TetrisFace", 0);
		int status = settings.getInt("TetrisFace.Updated", -1);
		if(status == -1){
			settings.edit().putInt("TetrisFace.Updated", 0).commit();
				int sumNew = settings.getInt("TetrisFace.TotalPoints", 0);
				getGamesClient().submitScore("CgkIg9blqoMeEAIQBw", sumNew);
				int Earth1 = settings.getInt("TetrisFace.HighScore.EarthStage1", -1);
				if(Earth1 != -1){
					getGamesClient().submitScore("CgkIg9blqoMeEAIQCA", Earth1);
				}
				int Earth2 = settings.getInt("TetrisFace.HighScore.EarthStage2", -1);
				if(Earth2 != -1){
					getGamesClient().submitScore("CgkIg9blqoMeEAIQCQ", Earth2);
				}
				int Earth3 = settings.getInt("TetrisFace.HighScore.EarthStage3", -1);
				if(Earth3 != -1){
					getGamesClient().submitScore("CgkIg9blqoMeEAIQCg", Earth3);
				}
				int Moon1 = settings.getInt("TetrisFace.HighScore.MoonStage1", -1);
				if(Moon1 != -1 && Moon1 != 0){
					getGamesClient().submitScore("CgkIg9blqoMeEAIQCw", Moon1*1000);
				}
				int Moon2 = settings.getInt("TetrisFace.HighScore.MoonStage2", -1);
				if(Moon2 != -1 && Moon2 != 0){
					getGamesClient().submitScore("CgkIg9blqoMeEAIQDA", Moon2*1000);
				}
				int Moon3 = settings.getInt("TetrisFace.HighScore.MoonStage3", -1);
				if(Moon3 != -1 && Moon3 != 0){
					getGamesClient().submitScore("CgkIg9blqoMeEAIQDQ", Moon3*1000);
				}
		}
		
		//Leaderboard
		if(clicked) {
			clicked = false;
			String LeaderBoardID = GetLeaderBoard();
				if (getGamesClient().isConnected()
						){
					if(MyApplication.getSTAGE_TYPE()!=STAGE.MOON || winner) {
						if (MyApplication.getSTAGE_TYPE() == STAGE.EARTH)
							getGamesClient().submitScore(LeaderBoardID, scoreLast);
						if (MyApplication.getSTAGE_TYPE() == STAGE.MOON)
							getGamesClient().submitScore(LeaderBoardID, scoreLast * 1000);
					}
					int totalCoinsAll = settings.getInt("TetrisFace.TotalPoints", 0);
					getGamesClient().submitScore("CgkIg9blqoMeEAIQBw", totalCoinsAll);
					startActivityForResult(getGamesClient().getLeaderboardIntent(LeaderBoardID), 1);
				}
		}
	}
	
	/**
	 * Returns null when the stage is neither Earth nor Moon or the difficulty maps to no case.
	 * BEGINNER returns the same ID used for Stage3 in onSignInSucceeded, and EXPERT the one used for
	 * Stage1.
	 */
	private String GetLeaderBoard(){
		String returnS = null;
		if(MyApplication.getSTAGE_TYPE() == STAGE.EARTH) {
			switch (MyApplication.getDIFFICULATY_TYPE()) {
				case BEGINNER:
					returnS = "CgkIg9blqoMeEAIQCg";
					break;
				case INTERMIDATE:
					returnS = "CgkIg9blqoMeEAIQCQ";
					break;
				case EXPERT:
					returnS = "CgkIg9blqoMeEAIQCA";
					break;
				default:
					break;
			}
		}
		if(MyApplication.getSTAGE_TYPE() == STAGE.MOON) {
			switch (MyApplication.getDIFFICULATY_TYPE()) {
				case BEGINNER:
					returnS = "CgkIg9blqoMeEAIQDQ";
					break;
				case INTERMIDATE:
					returnS = "CgkIg9blqoMeEAIQDA";
					break;
				case EXPERT:
					returnS = "CgkIg9blqoMeEAIQCw";
					break;
				default:
					break;
			}			
		}
		return returnS;
		
	}
	
	@Override
	protected void onCreateResources() 
	{
		FontFactory.setAssetBasePath("font/");
		final ITexture fontTexture1 = new BitmapTextureAtlas(this.getTextureManager(),256, 256, TextureOptions.BILINEAR);
		mFont1 = FontFactory.createFromAsset(this.getFontManager(), fontTexture1, this.getAssets(), "Plok.ttf", 30, true, android.graphics.Color.WHITE);
		mFont1.load();
		
		mBitmapWhiteTurk = new BitmapTextureAtlas(this.getTextureManager(), 64, 64, TextureOptions.BILINEAR);
		mFaceTurkSolo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapWhiteTurk, this, "gfx/FaceTurk.png", 0, 0);
		mBitmapWhiteTurk.load();
	}
}
