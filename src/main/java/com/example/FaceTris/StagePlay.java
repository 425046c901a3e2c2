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

/**
 * This one activity is the listener for button clicks, scene touches, area touches and menu item
 * clicks, so all four kinds of input land on this object.
 */
public class StagePlay
        extends GBaseGameActivity
        implements  ButtonSprite.OnClickListener,
        IOnSceneTouchListener,
        IOnAreaTouchListener,
        MenuScene.IOnMenuItemClickListener {
    /**
     * Sits below Menu.FIRST (1), so it never collides with the ids that follow: 1 to 4 for log in,
     * send result, reset and quit.
     */
    private static final int MENU_RETURN = 0;
    protected static final int MENU_LOG_IN = Menu.FIRST;
    protected static final int MENU_SEND_RESULT = Menu.FIRST + 1;
    protected static final int MENU_RESET = Menu.FIRST + 2;
    protected static final int MENU_QUIT = Menu.FIRST + 3;

    private static final int GET_ITEMS = 100;

    protected static final String PRODUCT_ID = "get.1000.coins";
	
	protected static final String LEADERBOARD_ID_TOTAL_COINS = "YOUR_LEADERBOARD_ID_TOTAL_COINS";
    protected static final String LEADERBOARD_ID_SCORING_EXPERT = "YOUR_LEADERBOARD_ID_SCORING_EXPERT";
    protected static final String LEADERBOARD_ID_SCORING_INTERMEDIATE = "YOUR_LEADERBOARD_ID_SCORING_INTERMEDIATE";
    protected static final String LEADERBOARD_ID_SCORING_BEGINNER = "YOUR_LEADERBOARD_ID_SCORING_BEGINNER";
    protected static final String LEADERBOARD_ID_SOCCER_EXPERT = "YOUR_LEADERBOARD_ID_SOCCER_EXPERT";
    protected static final String LEADERBOARD_ID_SOCCER_INTERMEDIATE = "YOUR_LEADERBOARD_ID_SOCCER_INTERMEDIATE";
    protected static final String LEADERBOARD_ID_SOCCER_BEGINNER = "YOUR_LEADERBOARD_ID_SOCCER_BEGINNER";
	
	/**
	 * Soccer bonuses rise from 300 to 1300 to 3500; the roof score is also 300.
	 */
	private static final int SOCCER_BEGINNER_BONUS = 300;
    private static final int SOCCER_MEDIUN_BONUS = 1300;
    private static final int SOCCER_EXPERT_BONUS = 3500;
    private static final int SOCCER_ROOF_SCORE = 300;

    /**
     * Only two mania bonus tiers exist here, 200 and 400.
     */
    private static final int MANIA_MEDIUN_BONUS = 200;
    private static final int MANIA_EXPERT_BONUS = 400;
	
	/**
	 * Color codes run 1 to 9 and are listed out of numeric order. Check a new value against every
	 * code here, including SILVER_BALL and BLACK_BOX, before adding it.
	 */
	private static final int YELLOW_COLOR = 4;
	private static final int GREEN_COLOR = 3;
	private static final int RED_COLOR = 2;
	private static final int BLUE_COLOR = 1;
	private static final int WHITE_COLOR = 5;
	private static final int PURPLE_COLOR = 6;
	private static final int TURK_COLOR = 7;
	private static final int BLACK_COLOR = 8;
	private static final int PINK_COLOR = 9;
	private static final int SILVER_BALL = 9;
	private static final int BLACK_BOX = 0;
	/**
	 * Comment codes run from 0 to 17 with no two alike. The names are not in value order, so check
	 * the whole list before reusing a number.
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
	
	private static final int BOMB_FERQUENCY = 20;
	/**
	 * Marker codes are negative (-1 black circle, -2 bomb, -3 color), so they cannot clash with
	 * BLACK_BOX (0) or the color codes 1 to 9.
	 */
	private static final int BOMB_NUMBER = -2;
	private static final int COLOR_FERQUENCY = 20;
	private static final int COLOR_NUMBER = -3;
	private static final int COLOR_TAG = 20;
	private static final int BOMB_RATIO = 40;
	private static final int COLOR_RATIO = 40;

    private static final int BLACK_FREQUENCY = 10;
    private static final int BLACK_CIRCLE = -1;
	
	private static final int MIN_ARRAY_SIZE = 4;

	private static final int TUTORIAL_MIN = 15;
	/**
	 * These continue after MENU_QUIT (4) as 5 to 9, keeping every menu id distinct; a new menu id
	 * must avoid all of these.
	 */
	private static final int BUY_MENU = 5;
	private static final int BUY_MENU1 = 6;
	private static final int BUY_MENU2 = 7;
	private static final int BUY_MENU3 = 8;
	private static final int BUY_MENU4 = 9;
	
	protected static final float TIME_FOR_NEXT_FACE = 3.5f;
	/**
	 * Fixed 450 by 800 frame, a 9:16 portrait shape. Positions such as X_START_LOCATION (200, a
	 * little left of the 225 centre) are in these units.
	 */
	private static final int CAMERA_WIDTH = 450;
	private static final int CAMERA_HEIGHT = (800);
	private static final String TAG = "FACE IT";

	private static final float SCORE_DISTANCE = 170f;
	private static final float DETAILS_DISTANCE = 240f;
	private static final float LOCK_LOCATION = 15;
	private static final float GESTURE_DISTANCE = 150;
	/**
	 * Not final: these hold whichever range is chosen at runtime. Each fixed pair below spans
	 * 0.15, and both ends drop as the suffix rises: 0.81 to 0.96 for 5, 0.79 to 0.94 for 6, 0.76
	 * to 0.91 for 7.
	 */
	private static float MIN_SCALE;
	private static float MAX_SCALE;
	private static final float MIN_SCALE5 = 0.81f;
	private static final float MAX_SCALE5 = 0.96f;
	private static final float MIN_SCALE6 = 0.79f;
	private static final float MAX_SCALE6 = 0.94f;
	private static final float MIN_SCALE7 = 0.76f;
	private static final float MAX_SCALE7 = 0.91f;
	private static final float X_START_LOCATION = 200f;
	private static final float Y_START_LOCATION = 0f;

	/**
	 * Boxed Integer, unlike the int constants beside it.
	 */
	private static final Integer MIN_EARTH_SCORE = 800;
	private static final int EARTH_BEGINNER = 9365;
	private static final int EARTH_INTERMIDATE = 9367;
	private static final int EARTH_EXPERT = 9369;
	private static final int MOON_BEGINNER = 9371;
	private static final int MOON_INTERMIDATE = 9373;
	private static final int MOON_EXPERT = 9375;
	private static final int EARTH_TOTAL = 10486;
	private static final int MOON_TOTAL = 10488;
	
	private static final long SHORT_EXP = 30;
	private static final long MED_EXP = 35;
	private static final long LONG_EXP = 45;
	private static final float SMALL_EXP = 1.0f;
	/**
	 * Thirty percent larger than SMALL_EXP.
	 */
	private static final float BIG_EXP = 1.3f;
	private static final double BOTTOM_ARRAY_BOUNDARY = 0.51;
	private static final double UPPER_ARRAY_BOUNDARY_MULTY = 1.3;
	
	/**
	 * Arguments are density, elasticity and friction. Bodies built from this are nearly
	 * weightless, almost never bounce (elasticity 0.00001) and grip hard (friction 500). The def
	 * is static and not final, so changing one of its fields affects every body created from it
	 * afterward, in every instance.
	 */
	private static FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.001f, 0.00001f, 500f);
	/**
	 * Same values as FIXTURE_DEF but a separate object, so either can be tuned without touching
	 * bodies built from the other.
	 */
	private static FixtureDef FIXTURE_DEF_BOX = PhysicsFactory.createFixtureDef(0.001f, 0.00001f, 500f);
	/**
	 * Static, so these flags outlive a single activity instance and are shared by every instance
	 * in the process.
	 */
	private static boolean returnFather = false;
	private static boolean isMuted = false;
	/**
	 * Static and not final, so a change here reaches every instance.
	 */
	private static long ANIMATE_FRAME = 600;
	/**
	 * Four percent above 1. It is static and not final, so a runtime change applies to all
	 * instances.
	 */
	private static float EARTH_TO_MOON_FACROR = 1.04f;
	private static final int App_ID = 5813;
	private static final String App_Key = "YOUR_APP_KEY";
	private static final String APIKEY = "YOUR_API_KEY";
	
	private Scene mScene;
	private Scene mSceneSplash;
	private Camera mCamera;
	private SpriteBackground mBackground;

	
	protected MenuScene mMenuScene;
	private MenuScene mInstructionScene;
	private MenuScene mInstructionSceneBlack;
	private MenuScene mInstructionSceneBomb;
	private MenuScene mGameOverScene;
	private MenuScene mMShopScene;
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
	private TextureRegion mBitmapTextureAtlasTutorialPic;
	private BitmapTextureAtlas mBitmapTextureAtlasskull;
	private BitmapTextureAtlas mBitmapTextureAtlasWire;
	private BitmapTextureAtlas mBitmapTextureAtlasBG;
	private TextureRegion mBitmapTextureLeaderoardPic;
	private TextureRegion mBitmapTextureLeaderoardPic2;
	private TextureRegion mBitmapTextureLeaderoardPicRed;
	private BitmapTextureAtlas splashTextureAtlas;
	private TextureRegion splashTextureRegion;
	private BitmapTextureAtlas mBitmapRec1;
	private TexturePack texturePack1;
	private TexturePack texturePack2;
	private TexturePack texturePack3;
	private TexturePack texturePack4;
	private TexturePack texturePack5;
	private TexturePackTextureRegionLibrary texturePackLibrary1;
	private TexturePackTextureRegionLibrary texturePackLibrary2;
	private TexturePackTextureRegionLibrary texturePackLibrary3;
	private TexturePackTextureRegionLibrary texturePackLibrary4;
	private TexturePackTextureRegionLibrary texturePackLibrary5;
	private Font mFont;
	private Font mFont1;
	private Font mFont2;
	private Font mFontLeaderBoard;
	private Font mFontSmall2;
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
	private ITiledTextureRegion mColor;
	private TiledTextureRegion mColorFace;
	private TextureRegion mBGearth;
	private TextureRegion mBGmoon;
	private ITiledTextureRegion mSilver;
	private TextureRegion mFaceTurkSolo;
	
	private ITextureRegion mFace1TextureRegion;
	private ITextureRegion mFace2TextureRegion;
	private ITextureRegion mFace3TextureRegion;
	private TextureRegion mFace4TextureRegion;
	private TextureRegion mFace5TextureRegion;
	private TextureRegion mFace6TextureRegion;
	private TextureRegion mFace7TextureRegion;
	private TextureRegion mFace8TextureRegion;
	private TextureRegion mFace9TextureRegion;
	private TextureRegion mFace10TextureRegion;
	private TextureRegion mFace11TextureRegion;
	private TextureRegion mFace12TextureRegion;
	private TextureRegion mFace13TextureRegion;
	private TextureRegion mFace1111TextureRegion;
	private TextureRegion mFace333TextureRegion;
	private TextureRegion mFace1000TextureRegion;

	private ITiledTextureRegion mFaceOrange;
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
	private Sprite pauseBGGame;
	private Sprite pauseBGGameNew;
	private Sprite pauseBGGameOver;
	private Sprite pauseBlack1;
	private Sprite pauseBlack;
	private Sprite pauseButton;
	private Sprite blackInst;
	private Sprite bombInst;
	private Sprite buttonYellow;
	private Sprite coin5;
	private Sprite button01;
	private Sprite coinTotal;
	private Sprite buyButton;
	private Sprite moneyBuyButton;
	private Sprite buyButton1;
	private Sprite buyButton2;
	private Sprite buyButton3;
	private Sprite specailButton;
	private Sprite Rec;
	private Sprite skullEarth;
	private Sprite skullMoon;
	private Sprite tutorialPic;
	private Sprite faceButton;
	private Sprite faceButtonNo;
	private Sprite infoButton;
	private Sprite infoButtonNo;
	private ButtonSprite menuButtonGame;
	private ButtonSprite replayButtonGame;
	private ButtonSprite bombButton;
	private Sprite bombButton1;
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
	private ButtonSprite specialButton;
	private ButtonSprite specialButton1;
	private ButtonSprite specialButton2;
	private ButtonSprite specialButtonSquares;
	private ButtonSprite jokerButton;
	private Sprite jokerButton1;
	private ButtonSprite LeaderboardImage;
	
	private Text pointsText1;
	private Text finalScoreT;
	private Text highfinalScoreT;
	/**
	 * Package-visible (no modifier), like globalNextFace, faceX, globalNextBody, nextFaceNumber,
	 * faceNumText, highScore and JokerBody. Other classes in com.example.FaceTris may read or
	 * write these, so narrowing their access must account for that.
	 */
	Text score;
	private Text scoreFaces;
	private Text faceNumberT;
	private Text gameOver;
	private Text itemsSquares;
	private Text jokerNum;
	private Text bombNum;
	private Text specialNum;
	private Text squaresNum;
	private Text splash;
	private Text splash1;
	private Text splash2;
	private Text splash3;
	private Text totalCoinsText;
	
	private AnimatedSprite lastFace;
	private AnimatedSprite faceRed;
	private AnimatedSprite faceYellow;
	private AnimatedSprite faceBox;
	private AnimatedSprite faceBox1;
	private AnimatedSprite faceBomb;
	private AnimatedSprite faceBomb1;
	private AnimatedSprite faceJoker;
	private AnimatedSprite faceJoker1;
	private AnimatedSprite currFace;
	AnimatedSprite globalNextFace;
	private AnimatedSprite currBody;
	private AnimatedSprite bombFace; 
	private AnimatedSprite explosionAnimation;
	private AnimatedSprite explosionAnimationLight;
	private AnimatedSprite explosionAnimationLightBig;
	
	private TickerText textNice;
	private TickerText textFive;
	private TickerText textNum;
	private TickerText getBonusTicker;
	
	private float pX;
	private float currentX;
	private float currentY;
	private float faceY;
	float faceX;
	private Body swingBody;
	Body globalNextBody;
	private Body lastBody;
	int nextFaceNumber;
	Text faceNumText;
	private Text highScoreFaces;
	Text highScore;
	private Sound mChaChing;
	private Sound mExplosionSound;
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
	private int scoreLast;
    private boolean toastLock;
	private Line failureRectangle;
	private Line failureLine1;
	private Line failureLine2;
	private float beginTimeFailure;
	private float ShootX;
	private float ShootY;
	private float releaseShootX;
	private float releaseShootY;
	protected float startTimeFailure;
	/**
	 * Null until allocated, so every read must come after that.
	 */
	int[][] lastColisionMatrix;
    private boolean VibrationOn;
    protected Toast toast;
    protected Toast toast1;
    private int currentMileStone;
	Body JokerBody;
	protected float totalTimeSplash;
	
	Integer totalNew = 0;
	/**
	 * Boxed and not initialised, so this and the other uninitialised Integer fields below hold
	 * null until assigned. Arithmetic on one, or comparing it with an int, before that throws
	 * NullPointerException. calcScore and totalNew start at 0.
	 */
	private Integer points;
	private Integer allTimeHighScore1;
	/**
	 * Primitive int, unlike its Integer neighbours, so it starts at 0 rather than null; the same
	 * holds for allTimeHighScoreFace2 and allTimeHighScoreFace3.
	 */
	private int allTimeHighScoreFace1;
	private Integer allTimeHighScore;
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
	private Integer calcScore = 0;
	private Integer BombPowerUp;
	private Integer JokerPowerUp;
	private Integer SquaresPowerUp;
	private Integer SpecialPowerUp;
	private Text BombPowerUpText;
	private Text JokerPowerUpText;
	private Text SquaresPowerUpText;
	private Text SpecialPowerUpText;
	/**
	 * Item prices are instance fields and not final, so each activity starts from these values:
	 * squares 50, joker 20, special 80, bomb 20.
	 */
	private Integer SQUARES_COST = 50;
	private boolean clicked = false;
	private int jokerIndex;
	private Integer JOKER_COST = 20;
	private Integer SPECIAL_COST = 80;
	private Integer BOMB_COST = 20;
	private Integer FinalScore;
	private int usageCounter;

	boolean DEBUG = false;
	boolean boolTest = false;
	private Integer NUMBER_OF_POINTS = 2;
	/**
	 * Starts at 4, the same as MIN_ARRAY_SIZE.
	 */
	private int NUMBER_OF_FACES = 4;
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
	float CURRENT_VELOCITY = 4.0f;
	float STOP_VELOCITY = 1.0f;
	/**
	 * All ten start at 4, equal to MIN_ARRAY_SIZE, while the LIVING_FACES counters above all start
	 * at 0.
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
	private PhysicsWorld mPhysicsWorld;
	
	private Music mMusic;

	private IabHelper mHelper;
	
	private static final String AD_UNIT_ID_GOES_HERE = "YOUR_AD_UNIT_ID";
}
