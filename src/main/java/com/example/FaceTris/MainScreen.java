/*
 * Runs the game's main menu screen as an AndEngine activity. It picks graphics for the current
 * mode, shows best scores per difficulty, and starts StagePlay when a difficulty is chosen.
 * onCreateResources loads textures, fonts and sounds; onCreateScene then builds a root scene whose
 * child is either the difficulty menu or the item shop, and onMenuItemClicked swaps between the
 * two and handles item and coin purchases. Coins, power-up counts, best scores, sound and
 * quick-play flags all live in the "TetrisFace" SharedPreferences, which definePowerUp and
 * onResumeGame re-read to refresh the texts on screen. Coin purchases go through an IabHelper
 * created when the shop opens, and their results come back through onActivityResult and the two
 * billing listeners.
 */
package com.example.FaceTris;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bugsense.trace.BugSenseHandler;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Purchase;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.games.GamesClient;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegion;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class MainScreen extends SimpleBaseGameActivity implements ButtonSprite.OnClickListener, IOnSceneTouchListener, IOnAreaTouchListener, MenuScene.IOnMenuItemClickListener
{
    /**
     * SKU passed to launchPurchaseFlow and compared with the finished purchase; only a purchase
     * with exactly this SKU is consumed and credited with 1000 coins.
     */
    protected static final String PRODUCT_ID = "get.1000.coins";
                                                               
	/**
	 * A new helper is created each time the shop opens (GET_ITEMS) and is disposed in onDestroy;
	 * until the shop is first opened it is null, and onActivityResult then returns without doing
	 * anything.
	 */
	IabHelper                    mHelper;
	GamesClient                  mGamesClient;

	/* Interstitial ADD */
	private InterstitialAd       interstitial;
	private static final String  MY_INTERSTITIAL_UNIT_ID = "YOUR_INTERSTITIAL_UNIT_ID";
	
	/**
	 * Difficulty levels; onCreateResources and onResume map the stored LastDiff values 1, 2 and
	 * anything else to these three, in that order.
	 */
	public enum                  DIFFICULATY { BEGINNER, INTERMIDATE, EXPERT };
    public static DIFFICULATY    DIFFICULATY_TYPE;
    
    /**
     * Stage family; a stored LastStage of 1 maps to EARTH and any other value maps to MOON.
     */
    public static enum           STAGE { EARTH, MOON };
    public static STAGE          STAGE_TYPE;
    
	private static final int     rectWidth = 90; 
	private static final int     rectHight = 200;
	/**
	 * The camera uses a fixed 450x800 portrait space. Every sprite and text position in this class
	 * is in these units, and FillResolutionPolicy stretches that space to the real screen.
	 */
	private static final int     CAMERA_WIDTH = 450;
	private static final int     CAMERA_HEIGHT = 800;
	
	private static final String  TAG = "FACE IT";
	
    private static final String  AD_UNIT_ID_GOES_HERE = "YOUR_AD_UNIT_ID";
    private static final String  APIKEY = "YOUR_BUGSENSE_API_KEY";
    
    /**
     * Thresholds for the static bests. A moon best of 800 or more triggers the locked-stages
     * toast, and an earth best of 800 or more unlocks the moon stage in onResumeGame.
     */
    private static final Integer MIN_EARTH_SCORE = 800;
    private static final Integer MIN_MOON_SCORE  = 800;

	private Camera               camera;
	private AdRequest            adRequest;
	private boolean              quickPlayLock = true;
	private boolean              LoadRes = true;
	private boolean              finishLock = true;
	
	/**
	 * Earth best scores for the three difficulties, read from HighScore.EarthStage1 to 3 in
	 * onCreateScene and again in onResumeGame; a missing key becomes 0.
	 */
	private Integer              allTimeHighScore1;
	private Integer              allTimeHighScore2;
	private Integer              allTimeHighScore3;
	/**
	 * Moon bests read from HighScore.MoonStage1 to 3. normailizeTime treats each one as a count of
	 * seconds when it draws them.
	 */
	private Integer              allTimeHighScoreMoon1;
	private Integer              allTimeHighScoreMoon2;
	private Integer              allTimeHighScoreMoon3;

	/**
	 * These belong to the class rather than to one instance, so a recreated MainScreen sees the
	 * last values set through the static accessors. allTimeHighScore and allTimeHighScoreMoon
	 * drive setLocations and the unlock checks.
	 */
	private static boolean       reset = false;
	private static Integer       allTimeHighScore = 0;
	private static Integer       allTimeHighScoreMoon = 0;
	
    private TexturePack          texturePackEarth, texturePackOthers; 
    private TexturePackTextureRegionLibrary texturePackLibraryEarth, texturePackLibraryOthers; 
    public  static BitmapTextureAtlas mBitmapTextureAtlasButton5, mBitmapTextureAtlasButton6;
    private BitmapTextureAtlas   mBitmapTextureAtlasBG, mBitmapTextureAtlasButton1s, mBitmapTextureAtlasButton2, mBitmapTextureAtlasButton222, mBitmapTextureAtlasButton3, mBitmapTextureAtlasButton4, mBitmapTextureAtlasLock;
    
    private BuildableBitmapTextureAtlas       mBitmapTextureAtlasButtonNew, mBitmapTextureAtlasButtonSound;

	private Font	             mFontSmall, mFontSmall2, mFontSmall3;
    private TextureRegion        mButtonYellowSpecial, mPauseGameOver, mBG;
    private TextureRegion        mPausedTextureRegion, mPausedTextureRegionCoin, mTitleText;
	private SpriteBackground     mEarthBackground;
	
	/**
	 * These unbox the Integer fields, so calling them before onCreateScene has loaded the scores
	 * throws NullPointerException.
	 */
	public  int                  getAllTimeHighScore1() { return allTimeHighScore1; }
	public  int                  getAllTimeHighScore2() { return allTimeHighScore2; }
    public  int                  getAllTimeHighScore3() { return allTimeHighScore3; }
    public  void                 setAllTimeHighScore1(int allTimeHighScore1) { this.allTimeHighScore1 = allTimeHighScore1; }
    public  void                 setAllTimeHighScore2(int allTimeHighScore2) { this.allTimeHighScore2 = allTimeHighScore2; }
    public  void                 setAllTimeHighScore3(int allTimeHighScore3) { this.allTimeHighScore3 = allTimeHighScore3; 
    }
	
	Text                         gameOver;
	/**
	 * Counts of each bought power-up, shown in the shop. definePowerUp creates each text once with
	 * the stored count, and after that only the buy handlers in onMenuItemClicked change their
	 * text.
	 */
	private Text                 bombNum, jokerNum, specialNum, squaresNum;
	private Text                 MoonScore1, MoonScore2, MoonScore3;
	private Text                 EarthScore1, EarthScore2, EarthScore3;

    /**
     * Kept as a field so definePowerUp can hide the squares price on the moon stage, where that
     * item has no buy entry.
     */
    private Text                 itemsSquares;
    
    private Sprite               pauseBGGameOver, button01, button2, button3, button4, lockMoon, LeaderboardMoon;
	/**
	 * coin marks the coin total on the menu and is hidden in quick play, SKY and CLOCK. coin5 sits
	 * beside the squares price and is hidden on the moon stage.
	 */
	private Sprite               coin, coin5;
	/**
	 * Both are scaled by 11 to cover the screen. pauseBlack is always attached as the dimming
	 * layer under the title; BLACK is attached only in quick play, where it blanks the menu while
	 * StagePlay starts.
	 */
	private Sprite               pauseBlack, BLACK;
	private Sprite               TitleText;
	/**
	 * pointsText is the coin total in the shop and pointsText1 is the one on the menu.
	 * definePowerUp creates them lazily, and every coin change updates pointsText1 directly or
	 * both texts through definePowerUp.
	 */
	private Text                 pointsText, pointsText1;
	private Text                 scoreText1, scoreText2, scoreText3;
	private Sprite               jokerButton, bombButton, specailButton, buyButton, buyButton1, buyButton2, buyButton3, moneyBuyButton;
	private ButtonSprite         specailButton1;

	/**
	 * Two-frame face images drawn over the shop's item buttons; faceBox marks the squares item and
	 * is hidden on the moon stage.
	 */
	private AnimatedSprite       faceJoker, faceBomb, faceSpecial, faceBox;
	
	/**
	 * Click, purchase chime and refusal sounds. Their volumes are set to 0 or 1 from the Sound
	 * preference, and the two button sounds are recreated whenever they are found released.
	 */
	private Sound                mButtonSound, mChaChing, mButtonSoundWrong;
	private PhysicsWorld         mPhysicsWorld;
    private ITextureRegion       mButtonYellow, mButtonBlue, mPausedTextureRegionBLACK;
    private TextureRegion        mPausedTextureRegionButton2, mPausedTextureRegionButton222, mPausedTextureRegionButton3, mPausedTextureRegionButton4;
    private TextureRegion        mPlugTextureRegion, mPausedTextureRegionMoon, mPausedTextureRegionButton1s, mPausedTextureRegionScore, mBitmapTextureLeaderoardPic2;
    private TexturePackTextureRegion mTitleTextEarth, mTitleTextMoon, mTitleTextSky, mTitleTextClock;
    
	private ITiledTextureRegion  mFaceJoker, mFaceBomb, mFaceBox, mFaceRed, mFaceYellow, mFaceBlueSpecial;
	private TiledTextureRegion   mFaceGreen, mSilver;
	private BitmapTextureAtlas   mBitmapColor, mBitmapGreenYellow, mBitmapGreenOrange, mBitmapBox, mBitmapTextureAtlas, mBitmapSilver, mPlugTextureAtlas, mBitmapTextureAtlasMoon, mBitmapTextureAtlasSaturnGray, mBitmapTextureAtlasMarsGray;
	private BitmapTextureAtlas   mBitmapTextureAtlasPause, mBitmapTextureAtlasPauseBLACK, mBitmapTextureAtlasCoin;
	
	private TextureRegion        mPausedTextureRegionSaturnGray, mPausedTextureRegionMarsGray;

	/**
	 * The last toast made by gameToast, kept so menu clicks and a pending replay can cancel it
	 * before leaving the screen.
	 */
	Toast                        toast; 
	private Text 				 loadingText;
	protected boolean showVote = true;
	private boolean sceneCreated = false;

	/**
	 * An instance field, so the locked-stages toast appears at most once per MainScreen instance,
	 * even though onCreateScene and onResumeGame both check it.
	 */
	private boolean lockedStagesToastShown = false;
	
	/**
	 * mMenuScene holds the difficulty choices and mMShopScene the item shop; only one of them is
	 * the root scene's child at a time. mMShopScene is static, so each onCreateScene replaces the
	 * shop held for the class.
	 */
	protected MenuScene          mMenuScene;
	public static MenuScene      mMShopScene;
	
	private Scene                scene;

	/**
	 * The Get bonus item, kept in a field so definePowerUp can hide it in SKY and CLOCK modes.
	 */
	private ColorMenuItemDecorator playMenuItemX1;

	/**
	 * Menu item ids that onMenuItemClicked switches on: 1 to 3 start a game, 4 opens the shop, 5
	 * to 8 buy the joker, bomb, special and squares items, and 9 buys coins.
	 */
	private static final int     BEGINNER_MENU = 1;
	private static final int     INTERMEDIATE_MENU = 2;
	private static final int     EXPERT_MENU = 3;
	private static final int     GET_ITEMS = 4;
	private static final int     BUY_MENU =  5;
	private static final int     BUY_MENU1 = 6;
	private static final int     BUY_MENU2 = 7;
	private static final int     BUY_MENU3 = 8;
	private static final int     BUY_MENU4 = 9;
	
	/**
	 * Coin prices of the four items. The shop labels are built from these same fields, and each
	 * successful purchase subtracts the matching one from TotalPoints.
	 */
	private Integer              JOKER_COST = 20;
	private Integer              BOMB_COST = 20;
	private Integer              SPECIAL_COST = 80;
	private Integer              SQUARES_COST = 50;
	
	/**
	 * Read from Usage.PlayCounterNew.Earth in onCreateScene; it is -1 when the key is missing.
	 */
	private int usageCounter;
	/**
	 * Offsets that setLocations computes from the digit count of the static earth and moon bests.
	 */
	private int                  HighScoreLocation;
    private int                  HighScoreLocationMoon;
    private int                  HighScoreLocationREF;
    private int                  HighScoreLocationREFMoon;	
	

	/**
	 * Handles the result of launchPurchaseFlow. Work is posted to the UI thread because complain
	 * opens an AlertDialog.
	 */
	IabHelper.OnIabPurchaseFinishedListener  mPurchaseFinishedListener       = new IabHelper.OnIabPurchaseFinishedListener()
    {
        // Handles the result of the purchase flow that BUY_MENU4 starts; the body is posted to the
        // UI thread because a failure may open a dialog.
        public void onIabPurchaseFinished(final IabResult result, final Purchase purchase)
        {
            runOnUiThread(new Runnable()
            {
                public void run()
                {
                    // A failure is logged to analytics and nothing is credited. A response of
                    // -1005 gets no dialog; every other failure shows one through complain.
                    if (result.isFailure()) {
                        EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), "Unknown", "Billing Failed : " + result.toString(), (long) 1);
                        if (result.getResponse() != -1005)
                            complain("Purchasing did not complete successfully");
                        
                        return;
                    } 
                    // Only the coins SKU is consumed, and any other SKU is left alone. Consuming
                    // is what credits the coins, through mConsumeFinishedListener.
                    if (purchase.getSku().equals(PRODUCT_ID)) {
                        EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), "Unknown", "Billing complete!", (long) 1);
                        mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                    } 
                }
            });
        }
    };

    IabHelper.OnConsumeFinishedListener      mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
    {
        // Credits 1000 coins to TotalPoints once the purchase is consumed; a failed consume
        // credits nothing. For example, 250 stored coins become 1250, the menu total shows 1250,
        // the chime plays, and definePowerUp refreshes the shop total.
        public void onConsumeFinished(Purchase purchase, IabResult result)
        {
            if (result.isSuccess())
            {
                
                SharedPreferences pref;
                pref = getSharedPreferences("TetrisFace", 0);
                Integer points = pref.getInt("TetrisFace.TotalPoints", 0);
                pref.edit().putInt("TetrisFace.TotalPoints", points+1000).commit();
                Integer totalNew = points+1000;
                pointsText1.setText(totalNew.toString());
                mChaChing.play();
                definePowerUp();
            }
        }
    };

    /**
     * Logs the message as an error and then shows it in a dialog, so it must be called on the UI
     * thread.
     */
    void complain(String message)
    {
        Log.e(TAG, "**** FACE IT ERROR : " + message);
        alert(message);
    }

    /**
     * Builds and shows a dialog whose single OK button only dismisses it.
     */
    void alert(String message)
    {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }

    /**
     * Purchase results arrive here. IabHelper handles the ones it recognises by request code and
     * the rest go to the superclass; while no helper exists, nothing is passed on at all.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.d("1", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (mHelper == null) return;
        
        if (!mHelper.handleActivityResult(requestCode, resultCode, data))
        {
            super.onActivityResult(requestCode, resultCode, data);
        } else
        {
            Log.d("1", "onActivityResult handled by IABUtil.");
        }
    }

	@Override
	public void onStart()
	{
        super.onStart();
        // onStart and onStop start and stop analytics tracking for this activity, in step with its
        // visible lifetime.
        EasyTracker.getInstance().activityStart(this);
    }

	@Override
	public void onStop()
	{
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
	
	@Override
	public EngineOptions onCreateEngineOptions()
	{
	    this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
	    // Full screen in fixed portrait. Sound must be requested here, because SoundFactory in
	    // onCreateResources uses the engine's sound manager.
	    EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), this.camera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		// Dithering reduces colour banding in the rendered images.
		engineOptions.getRenderOptions().setDithering(true);

		return engineOptions;
	}
	
	/**
	 * Replaces the default content view so an ad banner can sit over the game surface. A
	 * FrameLayout holds the RenderSurfaceView at full size and, unless the FreeAds preference is
	 * set, a smart banner anchored at the bottom centre.
	 */
	protected void onSetContentView() {
	
		// remove ads option
	    final SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
		final boolean freeAds  = pref.getBoolean("TetrisFace.FreeAds", false);	
		
		
	  this.mRenderSurfaceView = new RenderSurfaceView(this);   
	  // The renderer has to be set before the surface is created, and the surface is created once
	  // the view is attached to the layout below.
	  this.mRenderSurfaceView.setRenderer(mEngine, this);
	  final FrameLayout.LayoutParams renderSurfaceViewLayoutParams = new FrameLayout.LayoutParams( (ViewGroup.MarginLayoutParams) SimpleBaseGameActivity.createSurfaceViewLayoutParams());
	  
	  AdView adView = null;
	  // With FreeAds set, no AdView is built and no ad request is made; the second check below
	  // then skips adding it.
	  if (!freeAds)
	  {
		  adView =new AdView(this, AdSize.SMART_BANNER, AD_UNIT_ID_GOES_HERE);
		  adView.loadAd(new AdRequest());
	  }

	  android.widget.FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	
	  final FrameLayout frameLayout = new FrameLayout(this);
      final android.widget.FrameLayout.LayoutParams surfacePrams = new android.widget.FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
      frameLayout.addView(this.mRenderSurfaceView, renderSurfaceViewLayoutParams);
      if (!freeAds)
    	  frameLayout.addView(adView, adViewParams);
    
      this.setContentView(frameLayout, surfacePrams);
	    }

    /**
     * Loads the mainScreenEarth.xml texture pack from gfx/ and fills the shared region fields that
     * SCORING and GIGGLE modes both use, including both of their title images.
     */
    private void loadGraphics() {
        try
        {           
        	// XML loading
        	texturePackEarth = new TexturePackLoader(getAssets(), mEngine.getTextureManager()).loadFromAsset("mainScreenEarth.xml", "gfx/");
        	// loadTexture uploads the pack's bitmap; the regions taken from the library below all
        	// point into it.
        	texturePackEarth.loadTexture();
        	texturePackLibraryEarth = texturePackEarth.getTexturePackTextureRegionLibrary();
         } catch (final TexturePackParseException e)
        {
        	e.printStackTrace();
        }
        // The PackerMainScreenEarth ids must match the region ids in mainScreenEarth.xml.
        mButtonYellowSpecial = texturePackLibraryEarth.get(PackerMainScreenEarth.SPECIAL1_ID);
        
        mPausedTextureRegionButton1s = texturePackLibraryEarth.get(PackerMainScreenEarth.BUTTONBACKGROUNDBIGSMALL_ID);

        mPauseGameOver = texturePackLibraryEarth.get(PackerMainScreenEarth.PAUSEBGBIG_ID);
        
        // The 2 and 1 arguments split each face image into two columns and one row, giving two
        // frames for the AnimatedSprites built in onCreateScene.
        mFaceJoker = texturePackLibraryEarth.get(PackerMainScreenEarth.FACEJOKER_ID, 2, 1);
        mFaceBomb = texturePackLibraryEarth.get(PackerMainScreenEarth.FACEBOMB_ID, 2, 1);
        mFaceBox = texturePackLibraryEarth.get(PackerMainScreenEarth.FACEBOX_ID, 2, 1);
        mFaceRed = texturePackLibraryEarth.get(PackerMainScreenEarth.FACERED_ID, 2, 1);
        mFaceYellow = texturePackLibraryEarth.get(PackerMainScreenEarth.FACEYELLOW_ID, 2, 1);
        mFaceBlueSpecial = texturePackLibraryEarth.get(PackerMainScreenEarth.FACEBLUESPECIAL_ID, 2, 1);

        mButtonYellow = texturePackLibraryEarth.get(PackerMainScreenEarth.BUTTONBACKGROUNDSMALLYELLOW_ID);
        mPausedTextureRegionButton2 = texturePackLibraryEarth.get(PackerMainScreenEarth.BUTTONBACKGROUNDBIGYELLOW_ID);
        mPausedTextureRegionButton222 = texturePackLibraryEarth.get(PackerMainScreenEarth.BUTTONBACKGROUNDBIGYELLOWSMALL_ID);

        mPausedTextureRegionButton3 = texturePackLibraryEarth.get(PackerMainScreenEarth.BUTTONBACKGROUNDBIGBLUE1_ID);
        mPausedTextureRegionButton4 = texturePackLibraryEarth.get(PackerMainScreenEarth.BUTTONBACKGROUNDBIGRED1_ID);
               
        mTitleTextEarth = texturePackLibraryEarth.get(PackerMainScreenEarth.SCORINGMANIAIMAGE_ID);
        mTitleTextMoon  = texturePackLibraryEarth.get(PackerMainScreenEarth.SILVERBALLIMAGE_ID);
        
        mPausedTextureRegionBLACK = texturePackLibraryEarth.get(PackerMainScreenEarth.BLACK_ID);
        mPausedTextureRegion = texturePackLibraryEarth.get(PackerMainScreenEarth.PAUSEBLACKERLITE_ID);
        mPausedTextureRegionCoin = texturePackLibraryEarth.get(PackerMainScreenEarth.COIN_ID);
        mBG = texturePackLibraryEarth.get(PackerMainScreenEarth.MAINSCREENSHORT_ID);
    }
    
    /**
     * Loads mainScreenOthers.xml for SKY and CLOCK. It sets the Sky and Clock title images but not
     * the earth or moon ones, so the title switch in onCreateScene has to match the mode switch in
     * onCreateResources.
     */
    private void loadGraphicsOthers() {
        
        try
        {           
        	// XML loading
            texturePackOthers = new TexturePackLoader(getAssets(), mEngine.getTextureManager()).loadFromAsset("mainScreenOthers.xml", "gfx/");
            texturePackOthers.loadTexture();
            texturePackLibraryOthers = texturePackOthers.getTexturePackTextureRegionLibrary();
         } catch (final TexturePackParseException e)
        {
        	e.printStackTrace();
        }
        // Fills the same fields as loadGraphics from mainScreenOthers.xml, whose ids are in
        // mainScreenOthers.
        mButtonYellowSpecial = texturePackLibraryOthers.get(mainScreenOthers.SPECIAL1_ID);
        
        mPausedTextureRegionButton1s = texturePackLibraryOthers.get(mainScreenOthers.BUTTONBACKGROUNDBIGSMALL_ID);

        mPauseGameOver = texturePackLibraryOthers.get(mainScreenOthers.PAUSEBGBIG_ID);
        
        mFaceJoker = texturePackLibraryOthers.get(mainScreenOthers.FACEJOKER_ID, 2, 1);
        mFaceBomb = texturePackLibraryOthers.get(mainScreenOthers.FACEBOMB_ID, 2, 1);
        mFaceBox = texturePackLibraryOthers.get(mainScreenOthers.FACEBOX_ID, 2, 1);
        mFaceRed = texturePackLibraryOthers.get(mainScreenOthers.FACERED_ID, 2, 1);
        mFaceYellow = texturePackLibraryOthers.get(mainScreenOthers.FACEYELLOW_ID, 2, 1);
        mFaceBlueSpecial = texturePackLibraryOthers.get(mainScreenOthers.FACEBLUESPECIAL_ID, 2, 1);

        mButtonYellow = texturePackLibraryOthers.get(mainScreenOthers.BUTTONBACKGROUNDSMALLYELLOW_ID);
        mPausedTextureRegionButton2 = texturePackLibraryOthers.get(mainScreenOthers.BUTTONBACKGROUNDBIGYELLOW_ID);
        mPausedTextureRegionButton222 = texturePackLibraryOthers.get(mainScreenOthers.BUTTONBACKGROUNDBIGYELLOWSMALL_ID);

        mPausedTextureRegionButton3 = texturePackLibraryOthers.get(mainScreenOthers.BUTTONBACKGROUNDBIGBLUE1_ID);
        mPausedTextureRegionButton4 = texturePackLibraryOthers.get(mainScreenOthers.BUTTONBACKGROUNDBIGRED1_ID);
               
        mPausedTextureRegionBLACK = texturePackLibraryOthers.get(mainScreenOthers.BLACK_ID);
        mPausedTextureRegion = texturePackLibraryOthers.get(mainScreenOthers.PAUSEBLACKERLITE_ID);
        mPausedTextureRegionCoin = texturePackLibraryOthers.get(mainScreenOthers.COIN_ID);
        mBG = texturePackLibraryOthers.get(mainScreenOthers.MAINSCREENSHORT_ID);
        
        mTitleTextSky = texturePackLibraryOthers.get(mainScreenOthers.REACHTHESKYIMAGE_ID);
        mTitleTextClock = texturePackLibraryOthers.get(mainScreenOthers.BEATTHECLOCKIMAGE_ID);
    }
    

	/**
	 * Loads everything the menu needs before onCreateScene runs: the mode if none is set, the
	 * texture pack and plug image for that mode, two fonts and three sounds.
	 */
	@Override
	public void onCreateResources() 
	{ 
		{
	        // Only when no mode is set yet is it rebuilt from the stage and difficulty saved last.
	        // LastStage 1 gives EARTH with SCORING, and any other value gives MOON with GIGGLE;
	        // LastDiff 1, 2 and anything else give BEGINNER, INTERMIDATE and EXPERT. A missing key
	        // counts as 1.
	        if ((MyApplication.getMODE_TYPE() == null)) {
	            SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
	            final int  stgaeTmp =  pref.getInt("TetrisFace.LastStage", 1); 
	            final int  diffTmp  =  pref.getInt("TetrisFace.LastDiff", 1); 
	
	            if (stgaeTmp == 1)
	            {
	                MyApplication.setSTAGE_TYPE(STAGE.EARTH);
	                MyApplication.setMODE_TYPE(FaceTris.MODE.SCORING);
	            } 
	            else {
	                MyApplication.setSTAGE_TYPE(STAGE.MOON);
	                MyApplication.setMODE_TYPE(FaceTris.MODE.GIGGLE);
	            }
	            if (diffTmp == 1)
	                MyApplication.setDIFFICULATY_TYPE(DIFFICULATY.BEGINNER);
	            else if (diffTmp == 2)
	                MyApplication.setDIFFICULATY_TYPE(DIFFICULATY.INTERMIDATE);
	            else
	                MyApplication.setDIFFICULATY_TYPE(DIFFICULATY.EXPERT);
	        }
		}
		

		{

			// A 450x200 atlas holds the single plug image that the switch below loads from the
			// file for the current mode.
			mPlugTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 450, 200, TextureOptions.BILINEAR);
			
            {

                // SCORING and GIGGLE share the earth pack, and SKY and CLOCK share the other pack;
                // only the plug image differs per mode. The default case loads no graphics and no
                // plug region.
                switch (MyApplication.getMODE_TYPE()) {
                case SCORING:
                    loadGraphics(); 
                    this.mPlugTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPlugTextureAtlas, this, "gfx/earthPlug.png", 0, 0);
                    break;
                case GIGGLE:
                    loadGraphics(); 
                    this.mPlugTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPlugTextureAtlas, this, "gfx/moonPlug.png", 0, 0);
                    break; 
                case SKY:
                    loadGraphicsOthers(); 
                    this.mPlugTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPlugTextureAtlas, this, "gfx/saturnPlug.png", 0, 0);
                    break;
                case CLOCK:
                    loadGraphicsOthers(); 
                    this.mPlugTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPlugTextureAtlas, this, "gfx/marsPlug.png", 0, 0);
                    break;
                default:
                    break;
                }
            }
            
            
			// Loaded after the switch, because the plug region has to be placed on the atlas
			// before its bitmap is uploaded.
			mPlugTextureAtlas.load();
			
            FontFactory.setAssetBasePath("font/");
            
			// Each font gets its own 256x256 anti-aliased atlas. mFontSmall, at size 29, is used
			// for titles and menu items; mFontSmall2, at size 22, is used for prices, scores and
			// counts.
			final ITexture fontTextureNumber = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
            this.mFontSmall = FontFactory.createFromAsset(this.getFontManager(),fontTextureNumber, this.getAssets(), "Plok.ttf", 29, true, org.andengine.util.color.Color.WHITE_ABGR_PACKED_INT);
            this.mFontSmall.load();
            
            final ITexture fontTextureNumberGold2 = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
            this.mFontSmall2 = FontFactory.createFromAsset(this.getFontManager(),fontTextureNumberGold2, this.getAssets(), "Plok.ttf", 22, true, org.andengine.util.color.Color.WHITE_ABGR_PACKED_INT);
            this.mFontSmall2.load();
			
			// Clears the static reset flag each time resources load.
			reset = false;

			// ADD SOUNDS
			{
		    	// The three sounds are loaded in order inside one try, so an IOException on one
		    	// logs the error and skips the sounds after it.
		    	SoundFactory.setAssetBasePath("mfx/");		    	
		    	try {
		    		this.mButtonSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "button.mp3");
		    		this.mButtonSoundWrong = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "buttonWrong.mp3");
		    		this.mChaChing = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "chaching.mp3");
		    	} catch (final IOException e) {
		    		Debug.e(e);
		    	}
			}
		}
	}
	
    /**
     * Disposing the helper ends its billing connection; any exception from that is caught here, so
     * it does not escape onDestroy.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try { if (mHelper != null) { mHelper.dispose();mHelper = null; } } catch (Exception e) {}
    } 

    /**
     * Yes closes this screen; No only dismisses the dialog.
     */
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

        @Override

            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    finish();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:

                    break;
                }
            }
        };

    /**
     * Shows a Yes/No quit confirmation whose answer is handled by dialogClickListener.
     */
    void quitBox(String output){

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to quit?").setPositiveButton("Yes", dialogClickListener)
            .setNegativeButton("No", dialogClickListener).show();
    }
	

    /**
     * Builds the root scene and both menus. The sprites that createMenuScene and createShopScene
     * attach are built first, because those methods attach the fields as they stand at the time of
     * the call.
     */
    @Override
    public Scene onCreateScene()
	{
        // Starts crash reporting and tags reports with this screen's name.
        BugSenseHandler.initAndStartSession(this, APIKEY);
        BugSenseHandler.addCrashExtraData("ScreenPage", "MainScreen");
        
	    EasyTracker.getInstance().setContext(this);
		
	    // Create final items
		
		this.pauseBGGameOver = new Sprite(5, 150, this.mPauseGameOver, this.getVertexBufferObjectManager());
		// Stretched to 620 units high so it backs the whole shop panel.
		this.pauseBGGameOver.setHeight(620);

		// BEGINNER
		this.button2 = new Sprite(20, 210, mPausedTextureRegionButton2, this.getVertexBufferObjectManager());
		// button2, created just above, together with button3 and button4 back the BEGINNER,
		// INTERMEDIATE and EXPERT items at y 230, 385 and 540, each 20 units above its label.
		this.button3 = new Sprite(20, 365, mPausedTextureRegionButton3, this.getVertexBufferObjectManager());
        this.button4 = new Sprite(20, 520, mPausedTextureRegionButton4, this.getVertexBufferObjectManager());
	    		
		// Logs the frame rate to the debug log.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// Create scene
		{
			this.scene = new Scene();

			this.jokerButton = new Sprite(50, 290, this.mButtonYellow, this.getVertexBufferObjectManager());
			this.jokerButton.setScale(0.7f);

			this.bombButton = new Sprite(50, 370, this.mButtonYellow, this.getVertexBufferObjectManager());
			this.bombButton.setScale(0.7f);
			
	        // Both are ButtonSprites with this activity as their click listener, so taps reach
	        // onClick once they are registered as shop touch areas. specailButton is declared as a
	        // Sprite but built as a ButtonSprite, which is why onClick can compare it by
	        // reference.
	        this.specailButton = new ButtonSprite(61, 458, this.mButtonYellowSpecial, this.mButtonYellowSpecial, this.mButtonYellowSpecial, this.getVertexBufferObjectManager(), this);
	        this.specailButton.setScale(0.85f);
	        this.specailButton1 = new ButtonSprite(61, 538, this.mButtonYellowSpecial, this.mButtonYellowSpecial, this.mButtonYellowSpecial, this.getVertexBufferObjectManager(), this);
	        this.specailButton1.setScale(0.85f);
			
			// faceSpecial is placed at the special button's position so it draws on top of it.
			this.faceSpecial = new AnimatedSprite(61, 458, this.mFaceBlueSpecial, this.getVertexBufferObjectManager());
            this.faceSpecial.setScale(0.65f);
			
            // Stretched to 376x40 to back the Buy more coins item at y 628.
            this.moneyBuyButton = new Sprite(43, 620, this.mPausedTextureRegionButton222, this.getVertexBufferObjectManager());
            this.moneyBuyButton.setWidth(376);
            this.moneyBuyButton.setHeight(40);
    		
    		// The four buy buttons share x 285 and step down by 80 units, matching the Get it
    		// items at y 312, 392, 472 and 552.
    		this.buyButton = new Sprite(285, 285, this.mButtonYellow, this.getVertexBufferObjectManager());
    		this.buyButton.setScale(0.7f);
    		this.buyButton.setWidth(179);
    		
            // Backs the Get bonus item at y 762 on the menu scene and is hidden together with that
            // item.
            this.button01 = new Sprite(68, 750, this.mPausedTextureRegionButton1s, this.getVertexBufferObjectManager());
            this.button01.setWidth(302);
            
    		this.buyButton1 = new Sprite(285, 365, this.mButtonYellow, this.getVertexBufferObjectManager());
    		this.buyButton1.setScale(0.7f);
    		this.buyButton1.setWidth(179);

    		this.buyButton2 = new Sprite(285, 445, this.mButtonYellow, this.getVertexBufferObjectManager());
    		this.buyButton2.setScale(0.7f);
    		this.buyButton2.setWidth(179);

    		this.buyButton3 = new Sprite(285, 525, this.mButtonYellow, this.getVertexBufferObjectManager());
    		this.buyButton3.setScale(0.7f);
    		this.buyButton3.setWidth(179);

    		
    		// The faces step down by 80 in y, like the buy buttons. faceBox sits at y 538 over
    		// specailButton1 and is scaled smaller than the others.
    		this.faceJoker = new AnimatedSprite(61, 296, this.mFaceJoker, this.getVertexBufferObjectManager());
    		this.faceJoker.setScale(0.65f);

            this.faceBomb = new AnimatedSprite(61, 376, this.mFaceBomb, this.getVertexBufferObjectManager());
            this.faceBomb.setScale(0.65f);
    		
            
            this.faceBox = new AnimatedSprite(61, 538, this.mFaceBox, this.getVertexBufferObjectManager());
            this.faceBox.setScale(0.50f);

		}
				
			

		{
			// CREATE MENU
			this.mMenuScene = this.createMenuScene();
			// Both menus must be built here, before definePowerUp attaches totals to them. The
			// shop is lifted by 15 units. Only the two ButtonSprites are registered as touch areas
			// below; the menu items get touch handling through addMenuItem.
			this.mMShopScene = this.createShopScene();
			this.mMShopScene.setY(-15);
			
			// ATTACHING
			this.mMShopScene.registerTouchArea(this.specailButton);
			this.mMShopScene.registerTouchArea(this.specailButton1);
			
			SharedPreferences pref = getSharedPreferences("TetrisFace", 0);

			// Menu View
			final Text itemsTitle =  new Text(160, 190, this.mFontSmall, "ITEMS", this.getVertexBufferObjectManager());
	        // The prices are built from the cost fields, so each label matches the amount a
	        // purchase subtracts.
	        final Text itemsJoker =  new Text(125, 315, this.mFontSmall2, "= " + JOKER_COST.toString() , this.getVertexBufferObjectManager());
	        final Text itemsBomb =  new Text(125, 395, this.mFontSmall2, "= " + BOMB_COST.toString() , this.getVertexBufferObjectManager());
	        final Text itemsSpecial =  new Text(125, 475, this.mFontSmall2, "= " + SPECIAL_COST.toString() , this.getVertexBufferObjectManager());
	        itemsSquares =  new Text(125, 555, this.mFontSmall2, "= " + SQUARES_COST.toString() , this.getVertexBufferObjectManager());

			// Coin icons beside each price; coin3 marks the shop's coin total at y 665.
			final Sprite coin1 = new Sprite(227, 295, this.mPausedTextureRegionCoin, this.getVertexBufferObjectManager());
        	final Sprite coin2 = new Sprite(227, 375, this.mPausedTextureRegionCoin, this.getVertexBufferObjectManager());
        	final Sprite coin3 = new Sprite(145, 665, this.mPausedTextureRegionCoin, this.getVertexBufferObjectManager());
        	final Sprite coin4 = new Sprite(227, 455, this.mPausedTextureRegionCoin, this.getVertexBufferObjectManager());
        	coin5 = new Sprite(227, 535, this.mPausedTextureRegionCoin, this.getVertexBufferObjectManager());
        	
	        // Must run after both scenes exist and after coin5 and itemsSquares are built. It
	        // attaches the coin totals and item counts to those scenes, and on the moon stage it
	        // hides those two sprites.
	        definePowerUp();

	        this.mMShopScene.attachChild(itemsTitle);
	        this.mMShopScene.attachChild(itemsJoker);
	        this.mMShopScene.attachChild(itemsBomb);
	        this.mMShopScene.attachChild(coin1);
	        this.mMShopScene.attachChild(coin2);
	        this.mMShopScene.attachChild(coin3);
	        this.mMShopScene.attachChild(coin4);
	        this.mMShopScene.attachChild(coin5);
	        this.mMShopScene.attachChild(itemsSpecial);
	        this.mMShopScene.attachChild(itemsSquares);
	        
	        this.mMShopScene.attachChild(faceSpecial);
	        
			// NEW GAME VIEW		
			this.mMenuScene.setY(-85);
			// The menu is shifted up by 85 units, and SKY and CLOCK later override this with 75.
			// This coin marks the menu's coin total.
			coin = new Sprite(160, 680, this.mPausedTextureRegionCoin, this.getVertexBufferObjectManager());
			this.mMenuScene.attachChild(coin);
			
			// CHECK IF THIS IS A NEW GAME - IS A QUICK PLAY
	           if (pref.getBoolean("TetrisFace.QuickPlay", false) == true)
	            {
	                if (FaceTris.getmMusic() != null) 
	                {   try {
	                        FaceTris.getmMusic().pause(); 
	                    } catch (Exception e) {}
	                }
	                
	                // In quick play the menu and its coin are hidden and StagePlay starts at once;
	                // the rest of the scene below is still built.
	                coin.setVisible(false);
	                this.mMenuScene.setVisible(false);
                    EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Quick Play", (long) 1);
	                Intent i = new Intent(this, StagePlay.class);
                    startActivity(i);
	            }
	           
			// EVENTs
	        scene.setOnSceneTouchListener(this);	
	        // Both handlers return false, so the root scene consumes no touches itself.
	        scene.setOnAreaTouchListener(this);

	        // Menu Font
	        final String scoreString = "High Score:";
	        // The three High Score labels sit 155 units apart, at y 285, 440 and 595, beside the
	        // three difficulty rows.
	        this.scoreText1 = new Text(40, 285, this.mFontSmall2, scoreString, this.getVertexBufferObjectManager());
	        this.scoreText2 = new Text(40, 440, this.mFontSmall2, scoreString, this.getVertexBufferObjectManager());
	        this.scoreText3 = new Text(40, 595, this.mFontSmall2, scoreString, this.getVertexBufferObjectManager());
			
			this.BLACK = new Sprite(220, 390, this.mPausedTextureRegionBLACK, this.getVertexBufferObjectManager());

			this.pauseBlack = new Sprite (200, 350, this.mPausedTextureRegion, this.getVertexBufferObjectManager());

			// Scaled by 11 to cover the screen, and attached before the title and icons so it
			// draws beneath them.
			this.pauseBlack.setScale(11);
			scene.attachChild(this.pauseBlack); 
			
			this.usageCounter = pref.getInt("TetrisFace.Usage.PlayCounterNew.Earth", -1);
	         // Each of the six bests is read with -1 as the missing default, so a stored -1 also
	         // shows as 0.
	         int selectionStart = pref.getInt("TetrisFace.HighScore.EarthStage1", -1);
	            // A missing high score counts as 0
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
	            
	            // This method and onResume only ever write the flag as true; onResume acts on it
	            // only when it reads false.
	            pref.edit().putBoolean("TetrisFace.firstTime", true).commit();
	           
			// SOUNDS
			{
				// soundOnButton is a static record of whether sound is on; soundOffButton is always
				// reset to false here.
				MainScreen.soundOffButton = false;
				MainScreen.soundOnButton = true;
				final boolean soundOn = pref.getBoolean("TetrisFace.Sound", true);
		
				// With sound off, the music is paused and all three effects are muted. The flag is
				// static so onMenuItemClicked and onResumeGame can check it later.
				if (!soundOn) {
					MainScreen.soundOnButton = false;
					if (FaceTris.getmMusic() != null)
					{
                        try {
                            FaceTris.getmMusic().pause();
                        } catch (Exception e) {}
					}
					this.mButtonSoundWrong.setVolume(0);
					this.mButtonSound.setVolume(0);
					this.mChaChing.setVolume(0);


				} else {
					// Check if quick play - Play only if no quick play
					if (!(pref.getBoolean("TetrisFace.QuickPlay", false)))
					{
						if (FaceTris.getmMusic() != null)
						{
	                        try {
	                            FaceTris.getmMusic().play();
	                        } catch (Exception e) {}
						}
					this.mButtonSoundWrong.setVolume(1);
					this.mButtonSound.setVolume(1);
					this.mChaChing.setVolume(1);
					}
				}
			}

			// NUMBERS
			this.mMenuScene.attachChild(this.scoreText1);
			this.mMenuScene.attachChild(this.scoreText2);
			this.mMenuScene.attachChild(this.scoreText3);
			
			// TITLE
            switch (MyApplication.getMODE_TYPE()) {
            // Each mode attaches its own title and its plug icon at y 537 (538 for CLOCK). Only
            // SCORING and GIGGLE show best-score numbers; SKY and CLOCK hide the score labels and
            // the menu coin instead.
            case SCORING:
                TitleText = new Sprite(0,0, this.mTitleTextEarth, this.getVertexBufferObjectManager());
                Sprite earthIcon1 = new Sprite(0, 537, this.mPlugTextureRegion, this.getVertexBufferObjectManager());
                this.scene.attachChild(earthIcon1);
                // EARTH
                EarthScore1 = new Text(300, 595, this.mFontSmall2, "0000000", this.getVertexBufferObjectManager());
                // The "0000000" text reserves room for seven characters, since an AndEngine Text
                // cannot later hold more characters than its initial text. The stage 1 best goes
                // to the bottom row at y 595 and the stage 3 best to the top row at y 285.
                if (allTimeHighScore1 == 0)
                    EarthScore1.setText("0");
                else
                    EarthScore1.setText(allTimeHighScore1.toString());
                EarthScore2 = new Text(300, 440, this.mFontSmall2, "0000000", this.getVertexBufferObjectManager());
                if (allTimeHighScore2 == 0)
                    EarthScore2.setText("0");
                else
                    EarthScore2.setText(allTimeHighScore2.toString());
                EarthScore3 = new Text(300, 285, this.mFontSmall2, "0000000", this.getVertexBufferObjectManager());
                if (allTimeHighScore3 == 0)
                    EarthScore3.setText("0");
                else 
                    EarthScore3.setText(allTimeHighScore3.toString());

                EarthScore1.setColor(1.0f,1.0f,1.0f);
                EarthScore2.setColor(1.0f,1.0f,1.0f);
                EarthScore3.setColor(1.0f,1.0f,1.0f);
                // In quick play the score numbers are left unattached, because the menu is
                // skipped.
                if (!(pref.getBoolean("TetrisFace.QuickPlay", false)))
                {
                    this.mMenuScene.attachChild(EarthScore1);
                    this.mMenuScene.attachChild(EarthScore2);
                    this.mMenuScene.attachChild(EarthScore3);
                }

                this.scene.attachChild(TitleText);
                break;
            case GIGGLE:
                TitleText = new Sprite(40,5, this.mTitleTextMoon, this.getVertexBufferObjectManager());
                Sprite MoonIcon1 = new Sprite(0, 537, this.mPlugTextureRegion, this.getVertexBufferObjectManager());
                this.scene.attachChild(MoonIcon1);
                // MOON
                MoonScore1 = new Text(325, 595, this.mFontSmall2, "00000000000000000000", this.getVertexBufferObjectManager());
                // Moon texts reserve 20 characters and show the bests through normailizeTime; for
                // example, a best of 125 is shown as 2:05.
                MoonScore1.setText((normailizeTime(allTimeHighScoreMoon1)));
                MoonScore2 = new Text(325, 440, this.mFontSmall2, "00000000000000000000", this.getVertexBufferObjectManager());
                MoonScore2.setText(normailizeTime(allTimeHighScoreMoon2));
                MoonScore3 = new Text(325, 285, this.mFontSmall2, "00000000000000000000", this.getVertexBufferObjectManager());
                MoonScore3.setText(normailizeTime(allTimeHighScoreMoon3));
                MoonScore1.setColor(1.0f,1.0f,1.0f);
                MoonScore2.setColor(1.0f,1.0f,1.0f);
                MoonScore3.setColor(1.0f,1.0f,1.0f);
                if (!(pref.getBoolean("TetrisFace.QuickPlay", false)))
                {
                    this.mMenuScene.attachChild(MoonScore1);
                    this.mMenuScene.attachChild(MoonScore2);
                    this.mMenuScene.attachChild(MoonScore3);
                }
                this.scene.attachChild(TitleText);
                break;
            case SKY:
                coin.setVisible(false);
                // These modes lift the menu by 75 rather than 85 and drop the coin and score
                // labels.
                this.mMenuScene.setY(-75);
                TitleText = new Sprite(0,5, this.mTitleTextSky, this.getVertexBufferObjectManager());
                this.scoreText1.setVisible(false);
                this.scoreText2.setVisible(false);
                this.scoreText3.setVisible(false);
                Sprite SaturnIcon1 = new Sprite(0, 537, this.mPlugTextureRegion, this.getVertexBufferObjectManager());
                this.scene.attachChild(SaturnIcon1);
                this.scene.attachChild(TitleText);
                break;
            case CLOCK:
                coin.setVisible(false);
                this.mMenuScene.setY(-75);
                TitleText = new Sprite(35,5, this.mTitleTextClock, this.getVertexBufferObjectManager());
                this.scoreText1.setVisible(false);
                this.scoreText2.setVisible(false);
                this.scoreText3.setVisible(false);
                Sprite MarsIcon1 = new Sprite(0, 538, this.mPlugTextureRegion, this.getVertexBufferObjectManager());
                this.scene.attachChild(MarsIcon1);
                this.scene.attachChild(TitleText);
                break;
            default:
                break;
				
			}

            // Computes the text offsets from the static bests before the unlock checks below.
            setLocations();
            // No part of this screen shows the moon stage's lock or leaderboard, so these two stay
            // unattached: they only hold whether this screen unlocked the moon stage already.
            lockMoon = new Sprite(0, 0, this.mPlugTextureRegion, this.getVertexBufferObjectManager());
            LeaderboardMoon = new Sprite(0, 0, this.mPlugTextureRegion, this.getVertexBufferObjectManager());
            // This uses the static moon best, not the per-difficulty moon values loaded above.
            if ( (!lockedStagesToastShown) && (allTimeHighScoreMoon >= MIN_MOON_SCORE) )
            {
                lockedStagesToastShown = true;
                gameToast("The other locked stages will be available at the market soon!", 1, Gravity.CENTER, 0);
            }
            if (allTimeHighScore >= MIN_EARTH_SCORE)
                LeaderboardMoon.setVisible(true);
                
            
			 // The background is a sprite wrapped in a SpriteBackground, so it draws behind every
			 // child of the scene.
			 final Sprite BG = new Sprite(0,0, this.mBG, this.getVertexBufferObjectManager());
			
			
			// BG
		    this.mEarthBackground = new SpriteBackground(BG);
		    this.scene.setBackground(this.mEarthBackground);
			// From here on onKeyDown acts on the back key.
			sceneCreated = true;
	        // In quick play BLACK covers the screen and the score labels are hidden, so nothing of
	        // the menu shows while StagePlay takes over.
	        if (pref.getBoolean("TetrisFace.QuickPlay", false))
	        {
	            
	            this.BLACK.setScale(11);
	            scene.attachChild(this.BLACK);
	            
	            this.scoreText1.setVisible(false);
	            this.scoreText2.setVisible(false);
	            this.scoreText3.setVisible(false);
	        }
	           
	            // With these flags the root scene keeps drawing but stops updating and stops
	            // getting touches while the menu is its child.
	            scene.setChildScene(mMenuScene, false, true, true);

			return this.scene;
		}
	}
	
    /**
     * Chooses offsets by the digit count of the static earth best, starting from 75 and 270. Under
     * 10 adds 35 to both; 10 to 99 adds 10 and 30; 100 to 999 adds 2 and 19; 1000 and up subtracts
     * 10 and adds 10. For example, a best of 150 gives 77 and 289, and negative values fall into
     * the under-10 case.
     */
    private void setLocations()
    {
        this.HighScoreLocationREF = 270;
        this.HighScoreLocation = 75;
        if (allTimeHighScore < 10) {
            this.HighScoreLocation = this.HighScoreLocation + 35;
            this.HighScoreLocationREF = this.HighScoreLocationREF + 35;
        }
        if ((allTimeHighScore > 9) && (allTimeHighScore < 100)) {
            this.HighScoreLocation = this.HighScoreLocation + 10;
            this.HighScoreLocationREF = this.HighScoreLocationREF + 30;
        }
        if ((allTimeHighScore > 99) && (allTimeHighScore < 1000)) {
            this.HighScoreLocation = this.HighScoreLocation + 2;
            this.HighScoreLocationREF = this.HighScoreLocationREF + 19;
        }
        if (allTimeHighScore > 999) {
            this.HighScoreLocation = this.HighScoreLocation - 10;
            this.HighScoreLocationREF = this.HighScoreLocationREF + 10;
        }

        // The moon offsets start from 287 and 55 and use steps of 35 and 35, 10 and 28, 3 and 19,
        // then -14 and 10; a moon best of 5 gives 322 and 90.
        this.HighScoreLocationREFMoon = 55;
        this.HighScoreLocationMoon = 287;
        if (allTimeHighScoreMoon < 10) {
            this.HighScoreLocationMoon = this.HighScoreLocationMoon + 35;
            this.HighScoreLocationREFMoon = this.HighScoreLocationREFMoon + 35;
        }
        if ((allTimeHighScoreMoon > 9) && (allTimeHighScoreMoon < 100)) {
            this.HighScoreLocationMoon = this.HighScoreLocationMoon + 10;
            this.HighScoreLocationREFMoon = this.HighScoreLocationREFMoon + 28;
        }
        if ((allTimeHighScoreMoon > 99) && (allTimeHighScoreMoon < 1000)) {
            this.HighScoreLocationMoon = this.HighScoreLocationMoon + 3;
            this.HighScoreLocationREFMoon = this.HighScoreLocationREFMoon + 19;
        }

        if (allTimeHighScoreMoon > 999) {
            this.HighScoreLocationMoon = this.HighScoreLocationMoon - 14;
            this.HighScoreLocationREFMoon = this.HighScoreLocationREFMoon + 10;
        }
    }

	/**
	 * Runs on every return to this screen. It restores the stage and difficulty (not the mode)
	 * from preferences, then may close this screen for quick play or start a replay at once.
	 */
	@Override 
	   public void onResume()
	   {
	      super.onResume();
		
			SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
			int stgaeTmp =  pref.getInt("TetrisFace.LastStage", 1); 
			final int  diffTmp  =  pref.getInt("TetrisFace.LastDiff", 1); 

			if (stgaeTmp == 1) 
				MyApplication.setSTAGE_TYPE(STAGE.EARTH);
			else 
				MyApplication.setSTAGE_TYPE(STAGE.MOON);

			if (diffTmp == 1) 
				MyApplication.setDIFFICULATY_TYPE(DIFFICULATY.BEGINNER);	
			else if (diffTmp == 2)
				MyApplication.setDIFFICULATY_TYPE(DIFFICULATY.INTERMIDATE);
			else 
				MyApplication.setDIFFICULATY_TYPE(DIFFICULATY.EXPERT);		
			
			// NeedToRestart asks for an immediate replay. firstTime defaults to true, so the
			// quick-play branch below runs only when false is stored.
			final boolean needToRestart   =   pref.getBoolean("TetrisFace.NeedToRestart", false);
			final boolean firstTime = pref.getBoolean("TetrisFace.firstTime", true);

			// The flag is written back as true straight away, so the quick-play exit happens once
			// for each stored false. With a replay pending the exit is skipped; otherwise in quick
			// play the menu is hidden, ResumeMainFaceTris is stored as true and the activity
			// finishes.
			if (!firstTime)
			{
				pref.edit().putBoolean("TetrisFace.firstTime", true).commit();
	            if ((!needToRestart)) {
	                final boolean quickPlay = pref.getBoolean("TetrisFace.QuickPlay", false);
	                if (quickPlay) {
	                    this.finishLock = false;
	                    if (mMenuScene != null) mMenuScene.setVisible(false);
	                    pref.edit().putBoolean("TetrisFace.ResumeMainFaceTris", true).commit();
	                    finish();
	                }
	            }			
			}
			
			// A pending replay cancels any toast, pauses the music and starts StagePlay again with
			// the restored stage and difficulty.
			if (needToRestart)     
			{
				quickPlayLock = false;
				
		        if (toast != null)
		            toast.cancel();
		        
				
				
				if (FaceTris.getmMusic() != null) 
				{
                    try {
                        FaceTris.getmMusic().pause();
                    } catch (Exception e) {}
					
				}
                EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Replay", (long) 1);
				Intent i = new Intent(this, StagePlay.class);
				startActivity(i);	    
			}
			
	   }


	/**
	 * When the engine pauses, the music is paused unless it has already been released, and the
	 * accelerometer is turned off.
	 */
	@Override 
	public void onPauseGame()
	{
		super.onPauseGame();
        if ( FaceTris.getmMusic() != null)
        {
            if (!FaceTris.getmMusic().isReleased())
			{
                try {
                    FaceTris.getmMusic().pause();
                } catch (Exception e) {}
			}
        }
        this.disableAccelerationSensor();
    }
	
	
    /**
     * Refreshes everything that may have changed while another screen was in front: the coin and
     * item totals, the six bests and their texts, the text offsets, the moon unlock state and the
     * sound settings.
     */
    @Override 
    public void onResumeGame()
    {
   
       
       // super.onResumeGame is skipped while no engine exists; the refresh below still runs.
       if(this.mEngine != null)
       {

          super.onResumeGame();
       }
       
       definePowerUp();
       
       SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
       boolean quickPlay = pref.getBoolean("TetrisFace.QuickPlay", false);
       boolean needToRestart = pref.getBoolean("TetrisFace.NeedToRestart", false);

       // Music resumes here only when no replay is pending, quick play is off and sound is on.
       if (  (!needToRestart) && (!quickPlay) && (soundOnButton) )
           if (FaceTris.getmMusic() != null)
           {
            try {
                FaceTris.getmMusic().play();
            } catch (Exception e) {}   
           }
       int selectionStart = pref.getInt("TetrisFace.HighScore.EarthStage1", -1);
       // A missing high score counts as 0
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
       // Only the current mode's score texts exist, so the others are null and are skipped.
       if (EarthScore1 != null)
           EarthScore1.setText(allTimeHighScore1.toString());
       if (EarthScore2 != null)
           EarthScore2.setText(allTimeHighScore2.toString());
       if (EarthScore3 != null)
           EarthScore3.setText(allTimeHighScore3.toString());
       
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
       if (MoonScore1 != null)
           MoonScore1.setText(normailizeTime(allTimeHighScoreMoon1));
       
       
       if (MoonScore2 != null)
           MoonScore2.setText(normailizeTime(allTimeHighScoreMoon2));
       if (MoonScore3 != null)
           MoonScore3.setText(normailizeTime(allTimeHighScoreMoon3));
       
       setLocations();

       // Shown when the moon best is at least 800 and this screen did not already show it.
       if ( (!lockedStagesToastShown) && (allTimeHighScoreMoon >= MIN_MOON_SCORE) )
       {
           lockedStagesToastShown = true;
           gameToast("The other locked stages will be available at the market soon!", 1, Gravity.CENTER, 0);
       }

     // The unlock runs once per instance: lockMoon starts visible and is hidden here the first
     // time the earth best reaches 800. The congratulation toast needs the PlayCountMoon key to be
     // missing, and storing 0 in it keeps the toast from showing on later runs.
     if (allTimeHighScore >= MIN_EARTH_SCORE)
     {
        int Counter = pref.getInt("TetrisFace.Usage.PlayCountMoon", -1);
        if (this.lockMoon.isVisible() == true)
        {
            if (Counter == -1)
            {
                pref.edit().putInt("TetrisFace.Usage.PlayCountMoon", 0).commit();
                gameToast("Congratulations!\nYou unlocked the moon stage", 1, Gravity.CENTER, 0);
            }
            this.lockMoon.setVisible(false);
            this.LeaderboardMoon.setVisible(true);
        }
     }

           // Applies the same sound rule as onCreateScene. A sound left null by a failed load
           // throws inside the try, and that exception is ignored.
           boolean soundStatus = pref.getBoolean("TetrisFace.Sound", true);
           
           if (!soundStatus) {
               soundOnButton = false;
               if (FaceTris.getmMusic() != null)
               {
                   try {
                       FaceTris.getmMusic().pause();
                   } catch (Exception e) {}
               }
               
               try { 
                   this.mButtonSoundWrong.setVolume(0);
                   this.mButtonSound.setVolume(0);
                   this.mChaChing.setVolume(0);
               } catch (Exception e) {}

           } else {
                soundOffButton = false;
                if (!(pref.getBoolean("TetrisFace.QuickPlay", false)))
                {
                    if (FaceTris.getmMusic() != null)
                    {
                       try {
                           FaceTris.getmMusic().play();
                       } catch (Exception e) {}
                     
                    }
                   try { 
                       this.mButtonSoundWrong.setVolume(1);
                       this.mButtonSound.setVolume(1);
                       this.mChaChing.setVolume(1);
                   } catch (Exception e) {}
                } 
                
           }
           
   }
    
    /**
     * Formats a count of seconds. Below 60 the number is printed as is; otherwise it becomes
     * minutes:seconds with the seconds padded to two digits. For example, 45 gives "45", 75 gives
     * "1:15" and 605 gives "10:05"; a null argument throws.
     */
    private CharSequence normailizeTime(Integer allTimeHighScoreMoonTmp) {
        Integer time = allTimeHighScoreMoonTmp.intValue();
        if (time >= 60 )
        {
            Integer sec = time % 60;
            Integer min = time / 60;
            if (sec >= 10)
                return (new StringBuilder(min.toString()).append(":").append(sec.toString())).toString();
            else
                return (new StringBuilder(min.toString()).append(":0").append(sec.toString())).toString();
        }
        else
            return time.toString();
     }
    
    /**
     * Static and shared by every instance; setAllTimeHighScoreMoon is how the moon best used by
     * setLocations and the toast check gets its value.
     */
    public static Integer getAllTimeHighScoreMoon() {
        return allTimeHighScoreMoon;
    }

    public static void setAllTimeHighScoreMoon(Integer allTimeHighScoreMoon) {
        MainScreen.allTimeHighScoreMoon = allTimeHighScoreMoon;
    }
    
    /**
     * Acts on the back key once the scene exists. From the shop it returns to the menu and
     * consumes the key; from the menu it recreates released button sounds, stores
     * ResumeMainFaceTris as false and finishes the activity.
     */
    @Override  
    public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {

        if (sceneCreated) {
            if(pKeyCode == KeyEvent.KEYCODE_BACK 
                    && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
           
                if ( (mMShopScene != null) && (scene.getChildScene() == mMShopScene) )
                {
                    final SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
                    boolean quickPlay = pref.getBoolean("TetrisFace.QuickPlay", false);
                    // In quick play the shop's coin total is hidden on the way back to the menu.
                    if (quickPlay)
                        pointsText.setVisible(false);
                    
                    scene.setChildScene(mMenuScene, false, true, true);
                    return true;
                }

                // A released Sound cannot play again, so both button sounds are loaded anew;
                // mChaChing is not part of this reload.
                if (this.mButtonSound.isReleased()) {
                    SoundFactory.setAssetBasePath("mfx/");          
                    
                    try {
                        this.mButtonSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "button.mp3");
                        this.mButtonSoundWrong = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "buttonWrong.mp3");
                    } catch (final IOException e) {Debug.e(e);}
                }
                
                this.finishLock = false;
                SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
                pref.edit().putBoolean("TetrisFace.ResumeMainFaceTris", false).commit();
                this.finish();
            }
        }
        
        return super.onKeyDown(pKeyCode, pEvent);
    }

    /**
     * Returning false leaves the touch unhandled by the root scene.
     */
    @Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {

		return false;
	}

	public static Integer getAllTimeHighScore() {
		return allTimeHighScore;
	}

	/**
	 * Static; setLocations and the unlock check in onResumeGame read this value.
	 */
	public static void setAllTimeHighScore(final Integer allTimeHighScoreNew) {
		allTimeHighScore = allTimeHighScoreNew;
	}
	
	/**
	 * isReset and getReset both return the same static flag, which onCreateResources clears.
	 */
	public static boolean isReset() {
		return reset;
	}

	public static void setReset(final boolean reset) {
		MainScreen.reset = reset;
	}
	
	public static boolean getReset() {
		return reset;
	}

	/**
	 * The static stage of this class, separate from the one in MyApplication that every stage
	 * check in this file reads.
	 */
	public static STAGE getSTAGE_TYPE() {
		return STAGE_TYPE;
	}

	public static void setSTAGE_TYPE(final STAGE STAGE_TYPE) {
		MainScreen.STAGE_TYPE = STAGE_TYPE;
	}

    
    /**
     * Static sound state. soundOnButton follows the Sound preference and gates the click sound and
     * the music resume; this class only ever sets soundOffButton to false.
     */
    public static boolean soundOnButton = true;
    public static boolean soundOffButton = false;
    
    /**
     * Posts the toasts to the UI thread, since engine callbacks such as menu clicks do not run
     * there. It shows the given number of short toasts, one after another, at the given gravity
     * and vertical offset; the toast field keeps only the last one, so only that one can be
     * cancelled.
     */
    public void gameToast(final String msg, final int iterations, final int place, final int offset) {
        this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				for (int i=0; i < iterations; i++ ) {
					toast = Toast.makeText(MainScreen.this, msg, Toast.LENGTH_SHORT); 
					toast.setGravity(place, 0, offset);
				    final View view = toast.getView(); 
				    toast.setView(view); 
				    toast.show();
				}
			}
		});
	}

    /**
     * Only the two special ButtonSprites use this listener, and each shows a hint about its item.
     * Any other button would only recreate the button sounds if they were released.
     */
    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

        if ( (pButtonSprite == this.specailButton) ) {
            gameToast("Eliminate all faces from your chosen color", 1, Gravity.NO_GRAVITY, 0); 
        } 
        else if (pButtonSprite == this.specailButton1) {
            gameToast("Eliminate all black squares", 1, Gravity.NO_GRAVITY, 0); 
        }
      else {
      
    if (this.mButtonSound.isReleased()) {
        SoundFactory.setAssetBasePath("mfx/");
        
        try {
            this.mButtonSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "button.mp3");
            this.mButtonSoundWrong = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "buttonWrong.mp3");
        } catch (final IOException e) {Debug.e(e);}
    }
      }

    }

	/**
	 * Builds the difficulty menu: the background sprites first, then four text items.
	 * ColorMenuItemDecorator shows each item in black until it is pressed and in white while it is
	 * selected.
	 */
	protected MenuScene createMenuScene() {
		final MenuScene gameOverScene = new MenuScene(this.camera);
		
		// ATTACH
		gameOverScene.attachChild(this.button01);

		gameOverScene.attachChild(this.button2);
		gameOverScene.attachChild(this.button3);
		gameOverScene.attachChild(this.button4);

		IMenuItem playMenuItem3;

		playMenuItem3 = new ColorMenuItemDecorator(new TextMenuItem(BEGINNER_MENU, this.mFontSmall, "BEGINNER", this.getVertexBufferObjectManager()), new Color(1.0f,1.0f,1.0f), new Color(0,0,0));
			playMenuItem3.setX(112);
			playMenuItem3.setY(230);
	    // Standard alpha blending, so the translucent edges of the text mix with the button
	    // underneath.
	    playMenuItem3.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		gameOverScene.addMenuItem(playMenuItem3);
		
		final IMenuItem playMenuItem5= new ColorMenuItemDecorator(new TextMenuItem(INTERMEDIATE_MENU, this.mFontSmall, "INTERMEDIATE", this.getVertexBufferObjectManager()), new Color(1.0f,1.0f,1.0f), new Color(0,0,0));

            playMenuItem5.setX(52);
			playMenuItem5.setY(385);
        playMenuItem5.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		gameOverScene.addMenuItem(playMenuItem5);

        final IMenuItem playMenuItemX = new ColorMenuItemDecorator(new TextMenuItem(EXPERT_MENU, this.mFontSmall, "EXPERT", this.getVertexBufferObjectManager()), new Color(1.0f,1.0f,1.0f), new Color(0,0,0));

            playMenuItemX.setX(142);
            playMenuItemX.setY(540);
        playMenuItemX.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        gameOverScene.addMenuItem(playMenuItemX);
        

            playMenuItemX1 = new ColorMenuItemDecorator(new TextMenuItem(GET_ITEMS, this.mFontSmall, "Get bonus", this.getVertexBufferObjectManager()), new Color(1.0f,1.0f,1.0f), new Color(0,0,0));

            playMenuItemX1.setX(94);
            playMenuItemX1.setY(762);
            playMenuItemX1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            gameOverScene.addMenuItem(playMenuItemX1);
		
		// The menu draws no background of its own, which leaves the root scene visible behind it.
		gameOverScene.setBackgroundEnabled(false);
		gameOverScene.setOnMenuItemClickListener(this);
		return gameOverScene;
	}

    /**
     * Handles both the menu and the shop, since both scenes register this listener. In SKY and
     * CLOCK modes every item, shop items included, only plays the refusal sound and shows a toast.
     */
    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
           
        if ((MyApplication.getMODE_TYPE() == FaceTris.MODE.SKY) || (MyApplication.getMODE_TYPE() == FaceTris.MODE.CLOCK))
        {
            mButtonSoundWrong.play();
            gameToast("This locked stage will be available at the market soon", 1, Gravity.CENTER, 0);
            return true;
        }
        
        
        // Items 1 to 3 follow one pattern on either stage: cancel any toast, play the click sound
        // if sound is on, pause the music, store the stage and difficulty in MyApplication, log
        // the start and open StagePlay. A stage that is neither EARTH nor MOON returns false
        // without starting anything.
        switch (pMenuItem.getID()) {
            case BEGINNER_MENU:
                //BEGINNER
                if (MyApplication.getSTAGE_TYPE() == STAGE.EARTH) 
                {
                    if (toast != null)
                        toast.cancel();
                    
                    if (soundOnButton)
                        if (mButtonSound != null)
                            mButtonSound.play();
                    
                    if (FaceTris.getmMusic() != null) 
                    {
                                                                  
                        try {
                            FaceTris.getmMusic().pause();
                        } catch (Exception e) {}
                        
                    }
                    // The stage is written back unchanged; the difficulty is the part this item
                    // decides.
                    MyApplication.setSTAGE_TYPE(STAGE.EARTH);
                    MyApplication.setDIFFICULATY_TYPE(DIFFICULATY.BEGINNER);
                    if (toast != null)
                        toast.cancel();
                    Intent i = new Intent(this, StagePlay.class);
                    EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Initial Call", (long) 1);
                    startActivity(i);
                    return true;
                }
                else if (MyApplication.getSTAGE_TYPE() == STAGE.MOON)
                {
                    if (toast != null)
                        toast.cancel();
                    
                    if (soundOnButton)
                        if (mButtonSound != null)
                            mButtonSound.play();
                    
                    if (FaceTris.getmMusic() != null) 
                    {
                                                                  
                        try {
                            FaceTris.getmMusic().pause();
                        } catch (Exception e) {}
                        
                    }
                    MyApplication.setSTAGE_TYPE(STAGE.MOON);
                    MyApplication.setDIFFICULATY_TYPE(DIFFICULATY.BEGINNER);
                    if (toast != null)
                        toast.cancel();
                    Intent i = new Intent(this, StagePlay.class);
                    EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Initial Call", (long) 1);
                    startActivity(i);
                    return true;
                }

                return false;
            case INTERMEDIATE_MENU:
                if (MyApplication.getSTAGE_TYPE() == STAGE.EARTH)        
                {
                    if (toast != null)
                        toast.cancel();
                    
                    if (soundOnButton)
                        if (mButtonSound != null)
                            mButtonSound.play();

                    if (FaceTris.getmMusic() != null) 
                    {  
                        try {
                            FaceTris.getmMusic().pause();
                        } catch (Exception e) {}
                    }
                    MyApplication.setSTAGE_TYPE(STAGE.EARTH);
                    MyApplication.setDIFFICULATY_TYPE(DIFFICULATY.INTERMIDATE);
                    if (toast != null)
                        toast.cancel();
                    Intent i = new Intent(this, StagePlay.class);
                    EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Initial Call", (long) 1);
                    startActivity(i);
                    return true;
                }
                else if (MyApplication.getSTAGE_TYPE() == STAGE.MOON)
                {
                    if (toast != null)
                        toast.cancel();
                    
                    if (soundOnButton)
                        if (mButtonSound != null)
                            mButtonSound.play();

                    if (FaceTris.getmMusic() != null) {  
                        try {
                            FaceTris.getmMusic().pause();
                        } catch (Exception e) {}
                    }
                    
                    MyApplication.setSTAGE_TYPE(STAGE.MOON);
                    MyApplication.setDIFFICULATY_TYPE(DIFFICULATY.INTERMIDATE);
                    if (toast != null)
                        toast.cancel();
                    Intent i = new Intent(this, StagePlay.class);
                    EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Initial Call", (long) 1);
                    startActivity(i);
                    return true;
                }
                
                return false;
                
            case EXPERT_MENU:
                
                if (MyApplication.getSTAGE_TYPE() == STAGE.EARTH)        
                {
                    if (toast != null)
                        toast.cancel();
                    
                    if (soundOnButton)
                        if (mButtonSound != null)
                            mButtonSound.play();
                    
                    if (FaceTris.getmMusic() != null)
                    {   try {   
                            FaceTris.getmMusic().pause(); 
                        } catch (Exception e) {}
                    }
                    
                    MyApplication.setSTAGE_TYPE(STAGE.EARTH);
                    MyApplication.setDIFFICULATY_TYPE(DIFFICULATY.EXPERT);
                    if (toast != null)
                        toast.cancel();
                    Intent i = new Intent(this, StagePlay.class);
                    EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Initial Call", (long) 1);
                    startActivity(i);
                    return true;
                }
                else if (MyApplication.getSTAGE_TYPE() == STAGE.MOON)
                {
                    if (toast != null)
                        toast.cancel();
                    
                    if (soundOnButton)
                        if (mButtonSound != null)
                            mButtonSound.play();

                    if (FaceTris.getmMusic() != null) {  
                        try {
                            FaceTris.getmMusic().pause();
                        } catch (Exception e) {}
                    }
                    
                    MyApplication.setSTAGE_TYPE(STAGE.MOON);
                    MyApplication.setDIFFICULATY_TYPE(DIFFICULATY.EXPERT);
                    if (toast != null)
                        toast.cancel();
                    Intent i = new Intent(this, StagePlay.class);
                    EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Initial Call", (long) 1);
                    startActivity(i);
                    return true;
                }
                
                return false;
          
                 
                case GET_ITEMS:
                    // Each visit to the shop replaces the helper and starts its setup
                    // asynchronously. A failed setup is only logged.
                    String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
                    
                    if (mHelper != null) mHelper.dispose();
                    mHelper = new IabHelper(this, base64EncodedPublicKey);
                    mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
                    {
                        public void onIabSetupFinished(IabResult result)
                        {
                            if (!result.isSuccess())
                            {
                                Log.d(TAG, "Problem setting up In-app Billing: " + result);
                            }
                        }
                    });
                    // Refreshes the coin total and the counts before the shop becomes the child
                    // scene.
                    definePowerUp();

                      if (this.mButtonSound != null)
                          mButtonSound.play();
                      scene.setChildScene(mMShopScene, false, true, true);
                     return false;
                    
                // Each buy item first checks the stage's count against its cap, then the coins
                // against the price. On success it writes count+1 and coins minus cost as two
                // separate commits. For example, with 45 coins and 3 jokers, 3 is not above 3, so
                // a fourth is bought and 25 coins remain; with 4 jokers the cap refuses.
                case BUY_MENU:
                    if (MyApplication.getSTAGE_TYPE() == STAGE.EARTH) 
                    {
                        final SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
                        Integer points = pref.getInt("TetrisFace.TotalPoints", 0);
                        Integer NewCount;
                        
                        final Integer jokerCount = pref.getInt("TetrisFace.PowerUp.Earth.Joker", 0);
                        // A count above 3 means the cap of 4 has been reached.
                        if (jokerCount > 3)
                        {
                            this.mButtonSoundWrong.play();
                            gameToast("Maximum joker amount is 4", 1, Gravity.NO_GRAVITY, 0);
                        }
                        else {
                            if (points >= JOKER_COST)
                            {
								EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), "Unknown", "Item Buy-JOKER", (long)JOKER_COST);
    
                                mChaChing.play();
                                pref.edit().putInt("TetrisFace.PowerUp.Earth.Joker", jokerCount + 1 ).commit();
                                pref.edit().putInt("TetrisFace.TotalPoints", points - JOKER_COST ).commit();
                                Integer totalNew = points-JOKER_COST;
                                pointsText1.setText(totalNew.toString());
                                NewCount = jokerCount+1;
                                jokerNum.setText(NewCount.toString());
                            }
                            else
                            { mButtonSoundWrong.play();
                            gameToast("You need to gain more coins in order to get this item", 1, Gravity.NO_GRAVITY, 0);
                            }
                        }
                        
                    }  
                    // The moon branch keeps its own counts under the Moon keys but spends from the
                    // same TotalPoints coins.
                    if (MyApplication.getSTAGE_TYPE() == STAGE.MOON) 
                    {
                        final SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
                        int points = pref.getInt("TetrisFace.TotalPoints", 0);
                        Integer NewCount;
                        final int jokerCount = pref.getInt("TetrisFace.PowerUp.Moon.Joker", 0);
                        if (jokerCount > 3)
                        {
                            this.mButtonSoundWrong.play();
                            gameToast("Maximum joker amount is 4", 1, Gravity.NO_GRAVITY, 0);
                        }
                        else {
                            if (points >= JOKER_COST)
                            {
								EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), "Unknown", "Item Buy-JOKER", (long)JOKER_COST);

                                mChaChing.play();
                                pref.edit().putInt("TetrisFace.PowerUp.Moon.Joker", jokerCount + 1 ).commit();
                                pref.edit().putInt("TetrisFace.TotalPoints", points - JOKER_COST ).commit();
                                Integer totalNew = points-JOKER_COST;
                                pointsText1.setText(totalNew.toString());
                                NewCount = jokerCount+1;
                                jokerNum.setText(NewCount.toString());
                            }
                            else
                            { mButtonSoundWrong.play();
                            gameToast("You need to gain more coins in order to get this item", 1, Gravity.NO_GRAVITY, 0);
                            }
                            
                        }
                    } 

                    // Refreshes the totals from preferences after either a purchase or a refusal.
                    definePowerUp();
                    return false;
                case BUY_MENU1:
                    if (MyApplication.getSTAGE_TYPE() == STAGE.EARTH) 
                    {
                        final SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
                        Integer points = pref.getInt("TetrisFace.TotalPoints", 0);
                        Integer NewCount;
                        
                        Integer bombCount = pref.getInt("TetrisFace.PowerUp.Earth.Bomb", 0);
                        if (bombCount > 3)
                        {
                            this.mButtonSoundWrong.play();
                            gameToast("Maximum bomb amount is 4", 1, Gravity.NO_GRAVITY, 0);
                        }
                        else {
                            if (points >= BOMB_COST)
                            {
								EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), "Unknown", "item Buy-BOMB", (long)BOMB_COST );

                                mChaChing.play();
                                pref.edit().putInt("TetrisFace.PowerUp.Earth.Bomb", bombCount + 1 ).commit();
                                pref.edit().putInt("TetrisFace.TotalPoints", points - BOMB_COST ).commit();
                                
                                Integer totalNew = points-BOMB_COST;
                                pointsText1.setText(totalNew.toString());
                                NewCount = bombCount+1;
                                bombNum.setText(NewCount.toString());
                            }
                            else
                            { mButtonSoundWrong.play();
                            gameToast("You need to gain more coins in order to get this item", 1, Gravity.NO_GRAVITY, 0);
                            }
                        }
                    }
                    
                    if (MyApplication.getSTAGE_TYPE() == STAGE.MOON) 
                    {
                        final SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
                        Integer points = pref.getInt("TetrisFace.TotalPoints", 0);
                        Integer NewCount;
                        final int bombCount = pref.getInt("TetrisFace.PowerUp.Moon.Bomb", 0);
                        if (bombCount > 3)
                        {
                            this.mButtonSoundWrong.play();
                            gameToast("Maximum bomb amount is 4", 1, Gravity.NO_GRAVITY, 0);
                        }
                        else {
                            if (points >= BOMB_COST)
                            {
                                mChaChing.play();
			            		EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), "Unknown", "Item Buy-BOMB", (long)BOMB_COST);

                                pref.edit().putInt("TetrisFace.PowerUp.Moon.Bomb", bombCount + 1 ).commit();
                                pref.edit().putInt("TetrisFace.TotalPoints", points - BOMB_COST ).commit();
                                Integer totalNew = points-BOMB_COST;
                                pointsText1.setText(totalNew.toString());
                                NewCount = bombCount+1;
                                bombNum.setText(NewCount.toString());
                            }
                            else
                            { mButtonSoundWrong.play();
                            gameToast("You need to gain more coins in order to get this item", 1, Gravity.NO_GRAVITY, 0);
                            }
                        }
                    } 

                    definePowerUp();
                    return false;
                    
                    
                case BUY_MENU2:
                    if (MyApplication.getSTAGE_TYPE() == STAGE.EARTH) 
                    {
                        
                        final SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
                        Integer points = pref.getInt("TetrisFace.TotalPoints", 0);
                        Integer NewCount;
                        Integer specialCount = pref.getInt("TetrisFace.PowerUp.Earth.Special", 0);
                        // The special item is capped at 2: a count of 2 is refused, while a count
                        // of 0 or 1 can buy one more.
                        if (specialCount > 1)
                        {
                            this.mButtonSoundWrong.play();
                            gameToast("Maximum power up amount is 2", 1, Gravity.NO_GRAVITY, 0);
                        }
                        else {
                            if (points >= SPECIAL_COST)
                            {
								EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), "Unknown", "Item Buy-SPECIAL", (long)SPECIAL_COST );

                                mChaChing.play();
                                pref.edit().putInt("TetrisFace.PowerUp.Earth.Special", specialCount + 1 ).commit();
                                pref.edit().putInt("TetrisFace.TotalPoints", points - SPECIAL_COST ).commit();
                                Integer totalNew = points-SPECIAL_COST;
                                pointsText1.setText(totalNew.toString());
                                NewCount = specialCount+1;
                                specialNum.setText(NewCount.toString());
                            }
                            else
                            { mButtonSoundWrong.play();
                            gameToast("You need to gain more coins in order to get this item", 1, Gravity.NO_GRAVITY, 0);
                            }
                        }
                    }
                    
                    if (MyApplication.getSTAGE_TYPE() == STAGE.MOON) 
                    {
                        final SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
                        int points = pref.getInt("TetrisFace.TotalPoints", 0);
                        Integer NewCount;
                        int specialCount = pref.getInt("TetrisFace.PowerUp.Moon.Special", 0);
                        if (specialCount > 1)
                        {
                            this.mButtonSoundWrong.play();
                            gameToast("Maximum power up amount is 2", 1, Gravity.NO_GRAVITY, 0);
                        }
                        else {
                            if (points >= SPECIAL_COST)
                            {
			                    EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), "Unknown", "Item Buy-SPECIAL", (long)SPECIAL_COST );

                                mChaChing.play();
                                pref.edit().putInt("TetrisFace.PowerUp.Moon.Special", specialCount + 1 ).commit();
                                pref.edit().putInt("TetrisFace.TotalPoints", points - SPECIAL_COST ).commit();
                                Integer totalNew = points-SPECIAL_COST;
                                pointsText1.setText(totalNew.toString());
                                NewCount = specialCount+1;
                                specialNum.setText(NewCount.toString());
                            }
                            else
                            { mButtonSoundWrong.play();
                            gameToast("You need to gain more coins in order to get this item", 1, Gravity.NO_GRAVITY, 0);
                            }
                        }
                    } 

                    definePowerUp();
                    return false;
                    
                case BUY_MENU3:
                    // earth squares
                    if (MyApplication.getSTAGE_TYPE() == STAGE.EARTH) 
                    {
                        final SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
                        Integer points = pref.getInt("TetrisFace.TotalPoints", 0);
                        Integer NewCount;
                        final Integer SquaresCount = pref.getInt("TetrisFace.PowerUp.Earth.Squares", 0);
                        if (SquaresCount > 3)
                        {
                            this.mButtonSoundWrong.play();
                            gameToast("Maximum power up amount is 4", 1, Gravity.NO_GRAVITY, 0);
                        }
                        else {
                            if (points >= SQUARES_COST)
                            {
								EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), "Unknown", "Item Buy-SQUARES", (long)SQUARES_COST );

                                mChaChing.play();
                                pref.edit().putInt("TetrisFace.PowerUp.Earth.Squares", SquaresCount + 1 ).commit();
                                pref.edit().putInt("TetrisFace.TotalPoints", points - SQUARES_COST ).commit();
                                Integer totalNew = points-SQUARES_COST;
                                pointsText1.setText(totalNew.toString());
                                NewCount = SquaresCount+1;
                                squaresNum.setText(NewCount.toString());
                            }
                            else
                            { mButtonSoundWrong.play();
                            gameToast("You need to gain more coins in order to get this item", 1, Gravity.NO_GRAVITY, 0);
                            }
                        }
                    }
                    
                    if (MyApplication.getSTAGE_TYPE() == STAGE.MOON) 
                    {
                        final SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
                        int points = pref.getInt("TetrisFace.TotalPoints", 0);
                        Integer NewCount;
                        final int SquaresCount = pref.getInt("TetrisFace.PowerUp.Moon.Squares", 0);
                        if (SquaresCount > 3)
                        {
                            this.mButtonSoundWrong.play();
                            gameToast("Maximum power up amount is 4", 1, Gravity.NO_GRAVITY, 0);
                        }
                        else {
                            if (points >= SQUARES_COST)
                            {
			                    EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), "Unknown", "Item Buy-SQUARES", (long)SQUARES_COST );

                                mChaChing.play();
                                pref.edit().putInt("TetrisFace.PowerUp.Moon.Squares", SquaresCount + 1 ).commit();
                                pref.edit().putInt("TetrisFace.TotalPoints", points - SQUARES_COST ).commit();
                                Integer totalNew = points-SQUARES_COST;
                                pointsText1.setText(totalNew.toString());
                                NewCount = SquaresCount+1;
                                squaresNum.setText(NewCount.toString());
                            }
                            else
                            { mButtonSoundWrong.play();
                            gameToast("You need to gain more coins in order to get this item", 1, Gravity.NO_GRAVITY, 0);
                            }
                        }
                    } 

                    definePowerUp();
                    return false;
                    

                // Starts the purchase flow for PRODUCT_ID with request code 120584; the outcome
                // comes back through onActivityResult to mPurchaseFinishedListener. Any exception
                // from starting the flow is reported with the toast shown twice.
                case BUY_MENU4:
                    EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), "Unknown", "Trying To Buy", (long) 1);
                    try { 
                        mHelper.launchPurchaseFlow(this, PRODUCT_ID, 120584,  mPurchaseFinishedListener, "1000Coins");
                    } catch (Exception e)  {   gameToast("Error:\nProbably, There is no google account which is connected to this device.", 2, Gravity.NO_GRAVITY, 0);
                    }
                
                
                return false;
            default:
                return false;
        }
    }

    /**
     * Returns false, so area touches are not consumed here.
     */
    @Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
	
	/**
	 * Reads the coin total and the current stage's four item counts, then updates or lazily
	 * creates the texts that show them. It also hides whatever the mode, stage or quick play
	 * leaves out. The first call attaches the totals to both scenes, so those scenes must already
	 * exist; later calls update only the two totals.
	 */
	public void definePowerUp()
	 {
	       
         final SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
         Integer points = 0;
         Integer jokerPower = 0;
         Integer bombPower = 0;
         Integer specialPower = 0;
         Integer squaresPower = 0; 
         
         // A stage that is neither EARTH nor MOON leaves every value at 0.
         if (MyApplication.getSTAGE_TYPE() == STAGE.EARTH) {
            points = pref.getInt("TetrisFace.TotalPoints", 0);
            jokerPower = pref.getInt("TetrisFace.PowerUp.Earth.Joker", 0);
            bombPower = pref.getInt("TetrisFace.PowerUp.Earth.Bomb", 0);
            specialPower = pref.getInt("TetrisFace.PowerUp.Earth.Special", 0);
            squaresPower = pref.getInt("TetrisFace.PowerUp.Earth.Squares", 0);
         }
         if (MyApplication.getSTAGE_TYPE() == STAGE.MOON) {
             points = pref.getInt("TetrisFace.TotalPoints", 0);
             jokerPower = pref.getInt("TetrisFace.PowerUp.Moon.Joker", 0);
             bombPower = pref.getInt("TetrisFace.PowerUp.Moon.Bomb", 0);
             specialPower = pref.getInt("TetrisFace.PowerUp.Moon.Special", 0);
             squaresPower = pref.getInt("TetrisFace.PowerUp.Moon.Squares", 0);
         } 
		    
            if (pointsText != null)
            {
            	pointsText.setText(points.toString());
            } else
            {
                // The six-character placeholder sets the largest number of digits this total can
                // ever show.
                pointsText = new Text(233, 684, this.mFontSmall2, "000000", this.getVertexBufferObjectManager());
                pointsText.setText(points.toString());
                mMShopScene.attachChild(pointsText);
            }
            if (pointsText1 != null)
            {
                pointsText1.setText(points.toString());
            } else
            {
                pointsText1 = new Text(238, 697, this.mFontSmall2, "000000", this.getVertexBufferObjectManager());
                pointsText1.setText(points.toString());
               mMenuScene.attachChild(pointsText1);            
            }
            if (jokerNum == null)
            {
                jokerNum   =  new Text(37, 316, this.mFontSmall2, jokerPower.toString() , this.getVertexBufferObjectManager());
                mMShopScene.attachChild(jokerNum);
            }
            if (bombNum == null)
            {
                bombNum    =  new Text(37, 396, this.mFontSmall2, bombPower.toString() , this.getVertexBufferObjectManager());
                mMShopScene.attachChild(bombNum);
            }
            if (specialNum == null)
            {
                specialNum    =  new Text(37, 476, this.mFontSmall2, specialPower.toString() , this.getVertexBufferObjectManager());
                mMShopScene.attachChild(specialNum);
            }
            if (squaresNum == null)
            {
                squaresNum    =  new Text(37, 556, this.mFontSmall2, squaresPower.toString() , this.getVertexBufferObjectManager());
                mMShopScene.attachChild(squaresNum);
            }
            
            // FOR INFINITY MODE
            if (MyApplication.getMODE_TYPE() == FaceTris.MODE.CLOCK)
            {
                // SKY and CLOCK, checked here and in the next block, hide both coin totals along
                // with the Get bonus item and its background.
                pointsText.setVisible(false);
                pointsText1.setVisible(false);
                this.button01.setVisible(false);
                this.playMenuItemX1.setVisible(false);
             
            }
             
            // FOR INFINITY MODE
            if (MyApplication.getMODE_TYPE() == FaceTris.MODE.SKY)
            {
                pointsText.setVisible(false);
                pointsText1.setVisible(false);
                this.button01.setVisible(false);
                this.playMenuItemX1.setVisible(false);
             
            }     
            
            
            // The shop offers no squares item on the moon stage, so its count, button, face, price
            // and coin are hidden.
            if (MyApplication.getSTAGE_TYPE() == STAGE.MOON) {             
                squaresNum.setVisible(false);
                
                specailButton1.setVisible(false);
                faceBox.setVisible(false);
                itemsSquares.setVisible(false);
                coin5.setVisible(false);
                buyButton3.setVisible(false);
            } 
            
            
            final boolean quickPlay =  pref.getBoolean("TetrisFace.QuickPlay", false);
            // In quick play both coin totals and the Get bonus background are hidden.
            if (quickPlay)
            {
            	pointsText.setVisible(false);
            	pointsText1.setVisible(false);
                this.button01.setVisible(false);
            }
	   
	}
	
    /**
     * Builds the item shop. Children draw in attach order: the panel first, then the buttons and
     * item faces, and finally the menu items.
     */
    protected MenuScene createShopScene() {
        final MenuScene gameOverScene = new MenuScene(this.camera);
       
        gameOverScene.attachChild(this.pauseBGGameOver);
        
        gameOverScene.attachChild(this.jokerButton);
        gameOverScene.attachChild(this.bombButton);
        
        gameOverScene.attachChild(this.faceJoker);
        gameOverScene.attachChild(this.faceBomb);
        
        gameOverScene.attachChild(this.moneyBuyButton);

        gameOverScene.attachChild(this.buyButton);
        gameOverScene.attachChild(this.buyButton1);
        gameOverScene.attachChild(this.buyButton2);
        gameOverScene.attachChild(this.buyButton3);
        gameOverScene.attachChild(this.specailButton);
        gameOverScene.attachChild(this.specailButton1);
        
        gameOverScene.attachChild(this.faceBox);
        
        // Five items with ids BUY_MENU to BUY_MENU4; the four Get it items are scaled to 0.8 and
        // lined up with the buy buttons.
        final IMenuItem playMenuItemtEN = new ColorMenuItemDecorator(new TextMenuItem(BUY_MENU, this.mFontSmall2, "Get it", this.getVertexBufferObjectManager()), new Color(1.0f,1.0f,1.0f), new Color(0,0,0));
        final IMenuItem playMenuItemtEN1 = new ColorMenuItemDecorator(new TextMenuItem(BUY_MENU1, this.mFontSmall2, "Get it", this.getVertexBufferObjectManager()), new Color(1.0f,1.0f,1.0f), new Color(0,0,0));
        final IMenuItem playMenuItemtEN2 = new ColorMenuItemDecorator(new TextMenuItem(BUY_MENU2, this.mFontSmall2, "Get it", this.getVertexBufferObjectManager()), new Color(1.0f,1.0f,1.0f), new Color(0,0,0));
        final IMenuItem playMenuItemtEN3 = new ColorMenuItemDecorator(new TextMenuItem(BUY_MENU3, this.mFontSmall2, "Get it", this.getVertexBufferObjectManager()), new Color(1.0f,1.0f,1.0f), new Color(0,0,0));
        final IMenuItem playMenuItemtEN4 = new ColorMenuItemDecorator(new TextMenuItem(BUY_MENU4, this.mFontSmall2, "Buy more coins", this.getVertexBufferObjectManager()), new Color(1.0f,1.0f,1.0f), new Color(0,0,0));
        
        playMenuItemtEN.setX(297);
        playMenuItemtEN.setY(312);
        playMenuItemtEN.setScale(0.80f);

        playMenuItemtEN1.setX(297);
        playMenuItemtEN1.setY(392);
        playMenuItemtEN1.setScale(0.80f);

        playMenuItemtEN2.setX(297);
        playMenuItemtEN2.setY(472);
        playMenuItemtEN2.setScale(0.80f);

        playMenuItemtEN3.setX(297);
        playMenuItemtEN3.setY(552);
        playMenuItemtEN3.setScale(0.80f);

        playMenuItemtEN4.setX(86);
        playMenuItemtEN4.setY(628);

        playMenuItemtEN.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        playMenuItemtEN1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        playMenuItemtEN2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        playMenuItemtEN3.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        playMenuItemtEN4.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        
        gameOverScene.addMenuItem(playMenuItemtEN);
        gameOverScene.addMenuItem(playMenuItemtEN1);
        gameOverScene.addMenuItem(playMenuItemtEN2);
        gameOverScene.addMenuItem(playMenuItemtEN4);
        // The squares item is added only when the stage at build time is not MOON. The scene is
        // built once per onCreateScene, so a later stage change does not add or remove it.
        if (MyApplication.getSTAGE_TYPE() != STAGE.MOON)
            gameOverScene.addMenuItem(playMenuItemtEN3);
        gameOverScene.setBackgroundEnabled(false);
        gameOverScene.setOnMenuItemClickListener(this);
        return gameOverScene;
    }
    
    /**
     * Has an empty body, so calling it performs no sign-in.
     */
    public void gameServicesSignIn() {
    }
}
