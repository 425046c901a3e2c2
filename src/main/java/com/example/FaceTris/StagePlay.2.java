package com.example.FaceTris;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import com.badlogic.gdx.physics.box2d.Body;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Purchase;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.example.games.basegameutils.GBaseGameActivity;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

/**
 * Game activity for one stage. It also handles in-app coin purchases, leaderboard dialogs and the
 * explosion textures.
 */
public class StagePlay extends GBaseGameActivity implements
		ButtonSprite.OnClickListener, IOnSceneTouchListener, IOnAreaTouchListener,
		MenuScene.IOnMenuItemClickListener {

	private TextureRegion mRec, mBOMB_INSTR;
	private ITiledTextureRegion mExplosionYellow, mExplosionTurk, mExplosionBlue, mExplosionGreen, mExplosionRed, mExplosionPurple, mExplosionBlack, mExplosionWhite;
	private TexturePack texturePack3;
	private TexturePackTextureRegionLibrary texturePackLibrary3;
	private Text pointsText1;
	private Text totalCoinsText;
	private int scoreLast;
	Integer totalNew = 0;
	/**
	 * Purchases are credited only when their SKU equals this string, so it must match the product
	 * id in the store.
	 */
	static final String ITEM_SKU_1K = "get.1000.coins";
	private IabHelper mHelper;
	private boolean clicked = false;
	/**
	 * This is static, so it is shared by every instance of the activity, and it is also kept in
	 * the saved-instance bundle.
	 */
	private static boolean isMuted = false;

	// face array sizes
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

	// the current face number
	private int currentFaceNum = 0;
	private int currentFaceNum1 = -1;
	private int currentFaceNum2 = -1;
	private int currentFaceNum3 = -1;
	private int currentFaceNum4 = -1;
	private int currentFaceNum5 = -1;
	private int currentFaceNum6 = -1;
	private int currentFaceNum7 = -1;
	private int currentFaceNum8 = -1;
	private int currentFaceNum9 = -1;

	private boolean BombInstrction = false;
	private Integer TOTAL_NUM_OF_FACES = 0;
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;
	boolean velocityLock = false;
	private Camera mCamera;

	private boolean GameWin = false;
	boolean jokerExists = false;

	int frameRateCounter = 0;
	protected float TotalTimeElapsed = 0;

	// Animated Face Array
	private AnimatedSprite[] faceArray = new AnimatedSprite[ARRAY_SIZE];
	private AnimatedSprite[] faceArray1 = new AnimatedSprite[ARRAY_SIZE1];
	private AnimatedSprite[] faceArray2 = new AnimatedSprite[ARRAY_SIZE2];
	private AnimatedSprite[] faceArray3 = new AnimatedSprite[ARRAY_SIZE3];
	private AnimatedSprite[] faceArray4 = new AnimatedSprite[ARRAY_SIZE4];
	private AnimatedSprite[] faceArray5 = new AnimatedSprite[ARRAY_SIZE5];
	private AnimatedSprite[] faceArray6 = new AnimatedSprite[ARRAY_SIZE6];
	private AnimatedSprite[] faceArray7 = new AnimatedSprite[ARRAY_SIZE7];
	private AnimatedSprite[] faceArray8 = new AnimatedSprite[ARRAY_SIZE8];
	private AnimatedSprite[] faceArray9 = new AnimatedSprite[ARRAY_SIZE9];

	// Face Arrays objects
	private Body[] bodyArray = new Body[ARRAY_SIZE];// Collision objects

	protected boolean alreadyPlayed= false;
	protected boolean alreadyPlayedLeft = false;
	protected boolean alreadyPlayedRight = false;
	protected boolean alreadyPlayedbarrier1 = false;
	protected boolean alreadyPlayedbarrier2 = false;

	protected boolean selfDestroy = false;
	protected boolean failureLock = false;

	boolean bombExists = false;

	boolean pause = false;

	double totalBomb = 0.0;
	double totalColor = 0.0;

	boolean stopFaces = false;
	boolean GameOverLock = false;
	boolean GameLock = false;
	boolean scenceCreated = false;
	protected boolean beginnerInfo = false;
	private boolean instructionLock = false;
	private int firstBlow = 0;
	private boolean blackBoxFirstTime = true;
	private boolean bombFirstTime = true;
	protected float TotalTimeElapsedface = 0;

	private boolean BlackInstrction = false;

	protected boolean gestureLock = false;
	protected boolean gestureLockSelf = true;

	protected float GestureTime = 0;

	private boolean submitLock = false;

	private boolean neverSwing = true;

	private AnimatedSprite jokerFace = null;

	private boolean TiltModeIsOn = false;
	private boolean needToSendResult = false;

	private boolean BackLock = false;
	protected boolean tutorialLock = true;
	private boolean firstTimeMessageTut = true;
	private boolean neverGravity = true; 

	private float angularDiff = 0;
	protected boolean cheerLock = true;
	private boolean winner = false;
	private float angularDiffY = 0;
	private boolean CREATED = false;
	private boolean Ytouch = false;
	protected float num = 1;
	private int bombCounterClick = 0;
	private boolean alreadyVibrate = false;
	private int bombIndex = -1;
	private boolean bombLock = false;
	private boolean todoSwing = true;
	private boolean lastExplode = false;
	private boolean WhiteFaceLock = false;
	private boolean PurpleFaceLock = false;
	private boolean LastFaceLock = false;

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

	private int swingCounter = 0;
	private boolean updateLock = false;
	private boolean alreadySent = false;
	private boolean swinged = false;
	protected boolean newface = true;
	protected int updateColision = 0;
	protected boolean nextBomb = false;
	private boolean LoadRes = true;
	private boolean finishLock = true;

	protected boolean callJoker = false;
	protected boolean callBomb = false;
	private boolean calledByUserJoker = false;
	private boolean calledByUserBomb = false;
	private int BOMB_TAG = 10;
	private boolean tomer = false;
	protected boolean changeFace = false;	
		
	// Callback
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result,
				Purchase purchase) {

			if (result.isFailure()) {

				EasyTracker.getTracker().sendEvent(
						MyApplication.getSTAGE_TYPE().toString(), "Unknown",
						"Billing Failed : " + result.toString(), 1L);

				// Any failure returns here, so purchase is read only on success. A successful
				// purchase with another SKU is neither consumed nor credited.
				if (result.getResponse() != -1005) { // this is not user
														// cancel
														// -1005 is user cancel
					complain("Purchasing did not complete successfully");
				}
				return;
			}

			else if (purchase.getSku().equals(ITEM_SKU_1K)) {

				EasyTracker.getTracker().sendEvent(
						MyApplication.getSTAGE_TYPE().toString(), "Unknown",
						"Billing Succsess!", 1L);

				// Coins are credited only in mConsumeFinishedListener, after consumption succeeds.
				// A purchase that fails to consume adds nothing.
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}
		}

	};

	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {

			if (result.isSuccess()) {

				// provision the in game currency to the user's
				// account
				Integer totalNew = 0;
				SharedPreferences pref1 = getSharedPreferences("TetrisFace",
						MODE_PRIVATE);

				// A missing key counts as 0. For example, 250 stored coins becomes 1250 written
				// back and shown in both texts.
				Integer totalCoins = pref1.getInt("TetrisFace.TotalPoints", 0);
				pref1.edit()
						.putInt("TetrisFace.TotalPoints", totalCoins + 1000)
						.commit();
				totalNew = totalCoins + 1000;
				totalCoinsText.setText(totalNew.toString());
				pointsText1.setText(totalNew.toString());
			}
		}
	};

	private boolean RecomendationCheck = false;
	private boolean BlackDidExplode = false;

	private int bombExplosion = 0;
	private boolean setAtlas = false;

	// positive button closes the activity
	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				// Only the positive button finishes the activity. Any other button just dismisses
				// the dialog.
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
			case DialogInterface.BUTTON_NEGATIVE: {
				finishLock = false;
				SharedPreferences pref = getSharedPreferences("TetrisFace",
						MODE_PRIVATE);
				// commit writes synchronously, so both flags are on disk before System.exit ends
				// the process on the next lines.
				pref.edit().putBoolean("TetrisFace.NeedToRestart", true).commit();
				pref.edit().putBoolean("TetrisFace.WasReset", true).commit();
				System.exit(1);
				break;
			}
			case DialogInterface.BUTTON_POSITIVE: {
				long trackNum = 1L;
				EasyTracker.getTracker().sendEvent(
						MyApplication.getSTAGE_TYPE().toString(),
						MyApplication.getDIFFICULATY_TYPE().toString(),
						"Leaderboard Pressed", trackNum);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String LeaderBoardID = GetLeaderBoard();
						// When not signed in, this click submits no score and opens no
						// leaderboard. It only sets clicked and starts sign-in.
						if (getGamesClient().isConnected()) {
							// the moon score is only submitted after a win
							if (MyApplication.getSTAGE_TYPE() != MainScreen.STAGE.MOON || winner) {
								if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {
									getGamesClient().submitScore(LeaderBoardID, scoreLast);
								}
								if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.MOON) {
									// The moon score is multiplied in int arithmetic. For example,
									// 42 becomes 42000, and scoreLast must stay at or below
									// 2,147,483 for the product to fit.
									getGamesClient().submitScore(LeaderBoardID, scoreLast * 1000);
								}
							}
							// Request code 1 arrives in onActivityResult, where mHelper gets the
							// first look at it.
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
			case DialogInterface.BUTTON_NEGATIVE: {
				SharedPreferences pref = getSharedPreferences("TetrisFace",
						MODE_PRIVATE);
				// All three flags are cleared with synchronous commits before the process exits.
				pref.edit().putBoolean("TetrisFace.NeedToRestart", false).commit();
				pref.edit().putBoolean("TetrisFace.WasReset", false).commit();
				pref.edit().putBoolean("TetrisFace.firstTime", false).commit();
				System.exit(1);
				break;
			}
			case DialogInterface.BUTTON_POSITIVE: {
				long trackNum = 1L;
				EasyTracker.getTracker().sendEvent(
						MyApplication.getSTAGE_TYPE().toString(),
						MyApplication.getDIFFICULATY_TYPE().toString(),
						"Leaderboard Pressed", trackNum);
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

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
	    // Save UI state changes to the savedInstanceState.
	    // This bundle will be passed to onCreate if the process is
	    // killed and restarted.
	    super.onSaveInstanceState(savedInstanceState);
	    // isMuted is static, so a fresh process would start it at false. The bundle carries it
	    // across process death.
	    savedInstanceState.putBoolean("isMuted", isMuted);
	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	    // Restore UI state from the savedInstanceState.
	    // This bundle has also been passed to onCreate.
	    super.onRestoreInstanceState(savedInstanceState);
	    // A missing key reads as false.
	    isMuted = savedInstanceState.getBoolean("isMuted");
	}
	@Override
	public void onDestroy() {
		super.onDestroy();

		try {
			// Any exception from dispose is swallowed so the destroy finishes. mHelper is then
			// nulled, which onActivityResult checks for.
			if (mHelper != null)
				mHelper.dispose();
			mHelper = null;
		} catch (Exception ex) {
		}

	}

	void complain(String message) {

		// The log line runs on the calling thread. The dialog is posted to the UI thread, because
		// it must be built there.
		Log.e("FACE IT", "**** FACE IT ERROR : " + message);

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				alert(message);
			}
		});

	}

	void alert(String message) {

		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		// A null listener makes OK only dismiss the dialog.
		bld.setNeutralButton("OK", null);
		Log.d("FACE IT", "Showing alert dialog: " + message);
		bld.create().show();
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("1", "onActivityResult("+ requestCode + "," + resultCode + "," + data);
		
		if (mHelper != null) {
			// handleActivityResult returns false for results that are not billing requests. Those
			// go on to super.
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			} else {
				Log.d("1", "onActivityResult handled by IABUtil.");
			}
		}
	}

	@Override
	public EngineOptions onCreateEngineOptions() {

		// The camera is a fixed 450x800 portrait world. FillResolutionPolicy stretches it to the
		// whole screen without keeping the aspect ratio.
		this.mCamera = new Camera(0, 0, 450, 800);
		EngineOptions out = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new FillResolutionPolicy(), mCamera);
		// AndEngine's music and sound managers work only if these options are set before the
		// engine is created.
		out.getAudioOptions().setNeedsMusic(true);
		out.getAudioOptions().setNeedsSound(true);
		out.getRenderOptions().setDithering(true);

		return out;
	}
	
	private void loadGraphicsExplosions() {

		// Load Texture packer files
		try {

			TexturePackLoader texturePackLoader3 = new TexturePackLoader(
					this.getAssets(), this.getTextureManager());
			this.texturePack3 = texturePackLoader3.loadFromAsset(
					"PackerExplosions.xml", "gfx/");
			// The texture must be loaded before its regions are drawn.
			this.texturePack3.loadTexture();
			this.texturePackLibrary3 = this.texturePack3
					.getTexturePackTextureRegionLibrary();

		} catch (TexturePackParseException e) {
			// A parse failure is only printed. texturePackLibrary3 is then still null when the
			// lookups below run.
			e.printStackTrace();
		}
		// TextureRegions
		mRec = this.texturePackLibrary3.get(2);
		mBOMB_INSTR = this.texturePackLibrary3.get(9);

		// Animated Blot explosions
		mExplosionWhite = this.texturePackLibrary3.get(1, 4, 4);
		mExplosionBlack = this.texturePackLibrary3.get(0, 4, 4);
		mExplosionRed = this.texturePackLibrary3.get(6, 4, 5);
		mExplosionPurple = this.texturePackLibrary3.get(5, 4, 5);
		mExplosionTurk = this.texturePackLibrary3.get(7, 4, 5);
		mExplosionBlue = this.texturePackLibrary3.get(3, 4, 5);
		mExplosionGreen = this.texturePackLibrary3.get(4, 4, 5);
		mExplosionYellow = this.texturePackLibrary3.get(8, 4, 5);
	}
	
}
