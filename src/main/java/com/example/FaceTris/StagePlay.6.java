package com.example.FaceTris;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.example.games.basegameutils.GBaseGameActivity;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TickerText;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.view.RenderSurfaceView;


/**
 * Runs one stage. Swipes shoot faces, taps hit the bomb or use the special powerup, and the back
 * key moves between the overlay menus.
 */
public class StagePlay extends GBaseGameActivity implements ButtonSprite.OnClickListener, IOnSceneTouchListener, IOnAreaTouchListener, MenuScene.IOnMenuItemClickListener {
	
	// ===========================================================
	// Constants
	// ===========================================================
	
	private Integer SPECIAL_COST = 80; // determine how much special powerup cost
	private Integer NUMBER_OF_POINTS = 2; // number of points when hitting a face that with same tag

	private int LIVING_FACES = 0;
	private int ARRAY_SIZE = 4; // starting/max size of arrays
	private int currentFaceNum = 0;
	protected float TotalTimeElapsed = 0; // counter for total time played - used for bomb appear
	private AnimatedSprite[] faceArray = new AnimatedSprite[ARRAY_SIZE];
	private Body[] bodyArray = new Body[ARRAY_SIZE];
	private static boolean isMuted = false;	
	
	
	boolean GameOverLock = false; // game over menu is already shown on screen
	boolean GameLock = false; // does game working at the moment - noted if menu shown on screen
	boolean scenceCreated = false;
	
	protected boolean gestureLock = false; // lock on scene move action from beginning to end
	protected boolean gestureLockSelf = true; // lock on scene so only booted once due to move error
	protected float GestureTime = 0;
	private boolean neverSwing = true;
	private boolean BackLock = false;
	private boolean firstTimeMessageTut = true;

	
	// These variables are used to set the values when touch is first down
    private float ShootX;
	private float ShootY;
	
	// These variables are used to set the values when touch is up
    private float releaseShootX;
	private float releaseShootY;

    
    // The following are used to determine the angle of swing according to user's swipe direction
	private float angularDiff = 0;
	private float angularDiffY = 0;
	private boolean Ytouch = false;
	
	private boolean alreadyVibrate = false;
	private int bombIndex = -1;
	private boolean todoSwing = true;
	private int swingCounter = 0;
	private boolean swinged = false;
	
    float faceX;
	private float faceY;
	private boolean finishLock = true; // use to check whether onResource was called or moved to other activity
	protected Toast toast; // toast message to display at the beginning of the game
	protected float startTimeFailure; // start time when failure occurs (for error catch)
	
	// Special Powerup
	private AnimatedSprite faceYellow;
	private Sprite coinTotal;
	private BitmapTextureAtlas mBitmapTextureAtlasTutorialBLACK;
	private Text SpecialPowerUpText;
	private Integer SpecialPowerUp;
	private ButtonSprite specialButton;
	
	
	private Body lastBody; // previous body
	private AnimatedSprite lastFace; // previous face
	private Body swingBody; // body of current face


	private TickerText getBonusTicker;
	private Sprite pauseBlack;
	private Sprite Rec;
	private boolean VibrationOn;
	
	// Bomb
    private AnimatedSprite bombFace;
    private int usageCounter;
	private int BOMB_TAG = 10;

	
	// ===========================================================
	// Fields
	// ===========================================================
	private Sound mFireSound;
	private Sound mFireSoundStrong;
	private Sound mPopSound;
	private Sound mExplosionSound;
	private Sound mButtonSound;
	private PhysicsWorld mPhysicsWorld;

	private Scene mScene; // scene for game - holds all objects (sprites, etc)
	protected MenuScene mMenuScene; // menu scene during game
	private ButtonSprite menuButton;
	private ButtonSprite replayButton;
	private ButtonSprite LeaderboardImage;
	

	// Menus
	private MenuScene mGameOverScene; // screen for game over
	private MenuScene mInstructionScene; // screen for tutorial
	private MenuScene mInstructionSceneBlack; // screen for black tutorial
	private MenuScene mInstructionSceneBomb; // screen for bomb tutorial
	private MenuScene mMShopScene; // Game Over: SHOP part of menu
	private MenuScene mMenuSpecial;
	
	private Music mMusic;
	private boolean RecomendationCheck = false;
	private int bombExplosion = 0;


	/**
	 * Shoots the current face according to the last swipe.
	 * @param noTime only sets the gesture time without shooting
	 */
	private void swing(boolean noTime) {
		// 0.11 is below the 0.3 needed below, so a noTime call never shoots by itself.
		if(noTime) {
			GestureTime = 0.11f;
		}
		else if(GestureTime > 0.3f && gestureLock && gestureLockSelf && !swinged) {
			// Both locks must be set and no swing may have happened yet. Clearing gestureLockSelf
			// first stops a repeated call from firing twice.
			gestureLockSelf = false;

			// Set the speed for the linear velocity
			float xdiff = (releaseShootX - ShootX) / 9;
			float ydiff = (releaseShootY - ShootY) / 9;

			Vector2 vec = Vector2Pool.obtain(xdiff,ydiff);

			Double TotalSpeed = (double) ((vec.x*vec.x + vec.y*vec.y)) ;
			// Sounds are picked from the speed magnitude. For example, vec (18, 24) has speed
			// exactly 30, so it plays the normal sound, not the strong one.
			if(Math.sqrt(TotalSpeed)>30) {
				mFireSoundStrong.play();
			}
			else if(Math.sqrt(TotalSpeed)>10) {
				mFireSound.play();
			}
			else {
				mPopSound.play();
			}
			// Spin is the horizontal touch offset from the face centre over 6, flipped for a
			// negative y shot. For example, an offset of 60 gives spin 10, or -10 when vec.y < 0.
			float spin = angularDiff / 6f;
			if(vec.y<0) spin *= -1;

			// swingBody stays null until a move event picks a face. Without it only the sound
			// plays, but the locks are still cleared.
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
		if(pSceneTouchEvent.isActionDown()) {
			final IAreaShape face = (IAreaShape)pTouchArea;
		}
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
				// picked. Tags 0, 8, 9, 20 and BOMB_TAG are never candidates.
				for( int i =0 ; i< currentFaceNum ; i++) {
					if(faceArray[i]!=null && faceArray[i].getTag() !=0 && faceArray[i].getTag() !=8 && !(faceArray[i].getTag() ==9 | faceArray[i].getTag() == 20)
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
				// If no candidate exists, the menu closes and no powerup is spent.
				if(faceIndex ==-1) { // no match
					mMenuSpecial.back();
					return true;
				}
				// If the nearest face is farther than 50, the menu stays open so the player can
				// tap again.
				if(MinDist>50) { // don't remove faces that are far from where you clicked
					return true;
				}
					
				int tag = faceArray[faceIndex].getTag();

				
				boolean retVal = ExplodeAllFaces(tag);
				// The powerup is spent only when at least one face exploded, and only on the EARTH
				// and MOON stages. The stored count is read back and decremented on its own, apart
				// from the in-memory counter.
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
					// The counter, icon and button are hidden only when the count reaches exactly
					// zero.
					if(SpecialPowerUp == 0) {
						SpecialPowerUpText.setVisible(false);
						faceYellow.setVisible(false);
						specialButton.setVisible(false);
					}
					int ARRAY_SIZE_TEMP = getArraySize(tag);
					int LIVING_FACES_TEMP = getfaceLiving(tag);
					// Arrays shrink when under 51% of slots are living. For example, 2 of 4 (0.5)
					// shrinks and 3 of 4 (0.75) does not. The per-tag values were read before
					// either shrink.
					if(((double)LIVING_FACES/(double)ARRAY_SIZE)<0.51) {
						AdaptArraySize(false);
					}
					if(((double)LIVING_FACES_TEMP/(double)ARRAY_SIZE_TEMP)<0.51) {
						AdaptArraySizeSpecial(false, tag);
					}
					
				}
				// The menu closes whether or not anything exploded.
				mMenuSpecial.back();
				return true;
			}
			
			
			Integer pointsWon = 0;
			// After a bomb hit, the next three events are swallowed (swingCounter 1, 2, 3) and the
			// fourth resets the counter and is processed, so the tap that hit the bomb does not
			// also shoot.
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
			// The bomb is tested only on a down event, and only while it is not the face being
			// played.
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
					// Integer division, so a score of 37 shows "3*10=" with 30.
					int boxes = explosionScore / 10;
					if(MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {
						textMeString(boxes + "*10=" , boxes*10);
					}
		    		if ( explosionScore >= 30)
		    			textMe(10, 2);
					else 
						textMe(10, 2); // Bomb Explode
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
	            if(gestureLock && 1==pSceneTouchEvent.getAction() && gestureLock && gestureLockSelf) {
	            	gestureLockSelf = false;

	                /** Shoot **/
	    
	                // Set the speed for the linear velocity
	                float xdiff = (releaseShootX - ShootX) / 6;
	                float ydiff = (releaseShootY - ShootY) / 6;
	         
	                Vector2 vec = Vector2Pool.obtain(xdiff,ydiff);
	         
	               
	        		Double TotalSpeed = (double) ((vec.x*vec.x + vec.y*vec.y)) ;
					if(Math.sqrt(TotalSpeed)>30) {
						mFireSoundStrong.play();
					}
					else if(Math.sqrt(TotalSpeed)>10) {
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
	            	
	            	// Ytouch is not cleared in this method.
	            	if(ShootY<200) 
	            		Ytouch = true;
	            	
	            	// If last face exist in roof then set the whole thing in conditions
	            	if(lastFace!=null && faceArray[currentFaceNum].getY()<15 && !Ytouch && !swinged) {
	            		faceX = lastFace.getX() + (lastFace.getWidth()/2);
	            		faceY = lastFace.getY() + (lastFace.getHeight()/2);
	            		swingBody = lastBody;
	            	}
	            	else {
	            		
	            		// With an empty slot the aim point is the origin and swingBody keeps its
	            		// previous value.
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
	            	if(Math.sqrt(angularDiff*angularDiff + angularDiffY*angularDiffY )<150) {
						GestureTime = 0; // Reset Clock
						if(VibrationOn && !alreadyVibrate) {
							alreadyVibrate = true;
	            			this.mEngine.vibrate(50);
	            		}
	            		gestureLock = true;
	            	}
	            	// Move events on this path are consumed. Down and up events fall through and
	            	// return false.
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
			// The face being played is skipped. Index i is its place in the per-tag array and
			// realPlace its place in faceArray, and removeFace gets both.
			if(faceArrayTemp[i] != null && faceArrayTemp[i] != faceArray[currentFaceNum]) {
				int realPlace = findRealPlace(faceArrayTemp[i]);
				mExplosionSound.play();
				this.ExplodeAnimation(faceArrayTemp[i].getX(),faceArrayTemp[i].getY(),2,faceArrayTemp[i].getTag());
				this.removeFace(faceArrayTemp[i], i, realPlace);
				counter++;
			}
			
		}
	
		
		// A message is always shown, even when nothing exploded. For example, 5 faces gives
		// textMe(4, 5).
		if(counter > 8)
			textMe(2, 4); // Super Amazing!!!!
		else if(counter > 4)
			textMe(4, 5); // Good Work!!
		else 
			textMe(11, 3); // Full Power
		
		return counter>0;
		
	}

	/**
	 * Finds the slot holding this exact sprite among indices below currentFaceNum, or returns -1.
	 */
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
		// The superclass is skipped until the engine exists.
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
				// The pause menu opens only when no restart is pending, no other menu is up and
				// more than 1 has elapsed.
				if(mScene!=null && !mScene.hasChildScene() && TotalTimeElapsed > 1)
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
			// This runs after the mute choice above, so a game-over screen always stays silent.
			if(GameOverLock ==true) { // game over menu is on - don't resume the music
				mute();
			}
		}
	}
	
	@Override
	public void onPause() {
		MyApplication.getSTAGE_TYPE();
		super.onPause();
		// Marks the game busy and silences it before the sensor is switched off.
		GameLock = true; // game is busy with menu
		mute();
		this.disableAccelerationSensor();
	}
	
	
	@Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		
		
		// Back is handled only after the scene exists and only on key down.
		if (scenceCreated && pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {

			
			// There is no return here. The later checks run with the pause menu as the child
			// scene.
			if(mScene.getChildScene()==mMenuSpecial) {
				mScene.setChildScene(mMenuScene, false, true, true);		
			}
			
			
				// if we are at shop
				if ( mMShopScene != null && mScene.getChildScene() ==mMShopScene) 
				{	
					// Leaving the shop restores the game-over buttons, and removes the bonus
					// ticker if the recommendation was shown.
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
					// Flags are cleared before the process ends. System.exit does not return, so
					// the return below is not reached.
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
					if(toast!=null) {
						toast = null;
					}
					// Hints appear only for the first two uses. On EARTH an even usageCounter
					// gives the gathering hint and an odd one the swiping hint.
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
					// The black tutorial's texture is unloaded before its menu closes.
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
					// Closing the pause menu re-applies the player's mute choice.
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
		com.google.ads.AdRequest request = null;
		// With FreeAds set, no banner is created, and it is added only under the same condition,
		// so a null adView is never added.
		if(!freeAds) {
			adView = new AdView(this, AdSize.SMART_BANNER , "YOUR_ADMOB_PUBLISHER_ID");
			request = new AdRequest();
			adView.loadAd(request);
			
		}
		// The banner sits at the bottom centre over the full-size render surface.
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
		// Tracking starts here and stops in onStop, which keeps the pair balanced.
		EasyTracker.getInstance().activityStart(this);
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
	    @Override
	    public void onClick(DialogInterface dialog, int which) {
	        switch (which){
	        // Yes ends the activity. No only dismisses the dialog.
	        case DialogInterface.BUTTON_POSITIVE:
	        	finish();
	        	break;

	        case DialogInterface.BUTTON_NEGATIVE:
	            break;
	        }
	    }
	};
	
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
}
