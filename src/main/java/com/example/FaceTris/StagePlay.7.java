package com.example.FaceTris;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;
import com.example.FaceTris.MainScreen.STAGE;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.example.games.basegameutils.GBaseGameActivity;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Every tap on a ButtonSprite goes through one onClick, which picks its action by comparing the
 * sprite's identity with each field.
 */
public class StagePlay extends GBaseGameActivity implements ButtonSprite.OnClickListener,IOnSceneTouchListener,IOnAreaTouchListener, IOnMenuItemClickListener {

	/* Game Text */
	private Text JokerPowerUpText;
	private Text BombPowerUpText;
	private Text SquaresPowerUpText;

	/* Game Location Integers */
	private Integer SpecialPowerUp; // Holds the next Special PowerUp For
									// Launch
	private Integer SquaresPowerUp; // Holds the number of PowerUps the user
											// has
	private Integer SQUARES_COST = 50; //PowerUp Cost
	private Integer BombPowerUp;
	private Integer JokerPowerUp;
	
	private int scoreLast; //holds the last score in case the user is going to replay the game, this score will be submitted in the leaderboard
	
	/* Main Game Handlers */
	private boolean clicked = false;
	private Integer calcScore = 0;
	
	/* Power Ups Costs */
	private Integer JOKER_COST = 20; //PowerUp Cost
	private Integer BOMB_COST = 20; //PowerUp Cost
	
	
	/* The Game Scence */
	private Scene mScene;
	
	/* Main Menu of the Game (in Game Menu) */
	protected MenuScene mMenuScene;
	private ButtonSprite replayButton;
	private ButtonSprite specialButton;
	private Sprite pauseButton;
	private	Sprite pauseBlack;
	
	private ButtonSprite tiltButton;
	private ButtonSprite tiltButtonNo;
	private ButtonSprite menuButton;
	private Sprite faceButton;
	private Sprite faceButtonNo;
	private ButtonSprite joystickButtonOn;
	private ButtonSprite joystickButtonOff;
	private MenuScene mInstructionScene;
	private ButtonSprite playButtonInstructionGame;
	private Sprite infoButtonNo;
	private Sprite infoButton;
	private BitmapTextureAtlas mBitmapTextureAtlasTutorial;
	private TextureRegion mBitmapTextureAtlasTutorialPic;
	private Sprite tutorialPic;
	
	/* Showing Leaderboard */
	private ButtonSprite LeaderboardImage;
	
	/* Power Ups Special Menu */
	private MenuScene mMenuSpecial;

	/* Power Ups Buttons (showed in game scene) */
	private ButtonSprite bombButton;
	private ButtonSprite jokerButton;
	private ButtonSprite specialButtonSquares;
	
	private ButtonSprite specialButton1;
	private ButtonSprite specialButton2;
	private int currentFaceNum = 0;
	boolean jokerExists = false;

	private AnimatedSprite[] faceArray = new AnimatedSprite[ARRAY_SIZE]; // current faces displayed in game.
	
	private AnimatedSprite faceJoker;

	private AnimatedSprite faceBomb;

	protected Toast toast;
	private ButtonSprite replayButtonGame;
	private ButtonSprite playButtonGame;
	private ButtonSprite menuButtonGame;
	private ButtonSprite playButtonGameInstruction;
	private ButtonSprite playButtonGameInstructionBomb;
	private AnimatedSprite faceBox;
	
	/* Sounds */
	private Sound mButtonSound;
	private Sound mBombExplosionSound;
	private Music mMusic; 
	private BitmapTextureAtlas mBitmapTextureAtlasTutorialBLACK;
	private MenuScene mInstructionSceneBomb;
	private MenuScene mInstructionSceneBlack;
	private Sound mChaChing;
	private Sound mButtonSoundWrong;
	/**
	 * Static, so its value is shared across instances rather than kept per activity.
	 */
	private static boolean isMuted = false;
	
	private boolean VibrationOn;
	
	/* PAUSE GAME(ON/OFF) */
	boolean bombExists = false;
	boolean pause = false;
	boolean scenceCreated = false;
	
	private boolean TiltModeIsOn = false;
	private int usageCounter;
	private boolean firstTimeMessageTut = true;
	private boolean winner = false;
	/**
	 * Stays at -1 until a bomb is placed by onClick.
	 */
	private int bombIndex = -1; // position of the bomb in faceArray
	private boolean finishLock = true;
	/**
	 * A face with this tag cannot be turned into a joker.
	 */
	private int BOMB_TAG = 10;
	protected boolean changeFace = false;

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		// Taps are ignored until scenceCreated is set, so nothing here touches faceArray or the
		// sprites before the scene exists.
		if (scenceCreated){
		
			    if (pButtonSprite == bombButton){
				    
				    //If trying to insert a bomb to the square, joker or special color, then we disable this action
				    int tag = faceArray[currentFaceNum].getTag() ;
				    // A tap on a blocked tag plays the wrong sound and returns before any count,
				    // preference or sprite changes.
				    if (tag == 20 || tag == 0 || tag == 20 || tag == 9){
				    	mButtonSoundWrong.play();
				    	return;
				    }
				        
			    	// Only one bomb may be on the board at a time. bombExists is set below and is
			    	// never cleared in this method.
			    	if (BombPowerUp > 0 && bombExists == false) { // One bomb at a time!
			    		
			    		mChaChing.play();
			    		BombPowerUp--;
			    		// The stored count is kept per stage and is decremented from its own saved
			    		// value, not copied from BombPowerUp. For any stage other than Earth or
			    		// Moon, only the in-memory count drops.
			    		SharedPreferences pref = getSharedPreferences("TetrisFace",MODE_PRIVATE);
				    	if (MyApplication.getSTAGE_TYPE() ==  STAGE.EARTH){
				    		int bomb = pref.getInt("TetrisFace.PowerUp.Earth.Bomb", 0);
				    		pref.edit().putInt("TetrisFace.PowerUp.Earth.Bomb", bomb - 1).commit();
				    		// The analytics value is the bomb's cost, 20, not the number of bombs
				    		// left.
				    		long trackNum = BOMB_COST;
				    		EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Bomb Used", trackNum);
				    	}
				    	if (MyApplication.getSTAGE_TYPE() ==  STAGE.MOON){
				    		int bomb = pref.getInt("TetrisFace.PowerUp.Moon.Bomb", 0);
				    		pref.edit().putInt("TetrisFace.PowerUp.Moon.Bomb", bomb - 1).commit();
				    		long trackNum = BOMB_COST;
				    		EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Bomb Used", trackNum);
				    	}
				    	
			    		// changeFace stays true only while the face at currentFaceNum is being
			    		// swapped.
			    		changeFace = true;
						// Position and scale are read before removal so the replacement sits in
						// the same spot at the same size.
						float x = faceArray[currentFaceNum].getX();
						float y = faceArray[currentFaceNum].getY();
		                float scale = faceArray[currentFaceNum].getScaleX();
				    	
						// This finds the current sprite by identity in the array for its tag. j is
						// its index there, and removeFace gets both that index and the faceArray
						// slot.
						AnimatedSprite[] faceArrayTemp = getfaceArray(faceArray[currentFaceNum].getTag());
						int j = 0;
						
						for (AnimatedSprite curr : faceArrayTemp) {
							if (curr != null && curr == faceArray[currentFaceNum]){
								removeFace(curr, j, currentFaceNum); // param: index of face to remove., index of current face for update in faceArray
							}
							j++;
						}

			    		// -2 makes a bomb face. bombIndex records which slot of faceArray holds
			    		// it.
			    		faceArray[currentFaceNum] = AddFace(x, y, -2,false, scale); //Remove the face and add the bomb
			    		bombIndex = currentFaceNum;
						mScene.attachChild(faceArray[currentFaceNum]);

			    		bombExists = true;
			    		// The text is updated before it is hidden, so a count of 0 is set and then
			    		// hidden with the button.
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
				    // Unlike the bomb check, this list also blocks the bomb's tag, so a joker
				    // cannot replace a bomb.
				    if (tag == 20 || tag == 0 || tag == BOMB_TAG || tag == 9){
				    	mButtonSoundWrong.play();
				    	return;
				    }
			    	// Only one joker may be on the board at a time. jokerExists is set below and
			    	// is never cleared in this method.
			    	if (JokerPowerUp > 0 &&  jokerExists == false) { // One joker at a time!
			    		
			    		
			    		changeFace = true;
			    	
			    		mChaChing.play();
			    		JokerPowerUp--;
			    		SharedPreferences pref = getSharedPreferences("TetrisFace",MODE_PRIVATE);
			    		if (MyApplication.getSTAGE_TYPE() ==  STAGE.EARTH){
				    		int bomb = pref.getInt("TetrisFace.PowerUp.Earth.Joker", 0);
				    		pref.edit().putInt("TetrisFace.PowerUp.Earth.Joker", bomb - 1).commit();
			    			long trackNum = JOKER_COST;
				    		EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Joker Used", trackNum);
			    		}
			    		if (MyApplication.getSTAGE_TYPE() ==  STAGE.MOON){
				    		int bomb = pref.getInt("TetrisFace.PowerUp.Moon.Joker", 0);
				    		pref.edit().putInt("TetrisFace.PowerUp.Moon.Joker", bomb - 1).commit();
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

						
			    		// -3 makes a joker face. Unlike the bomb, no index is kept for it.
			    		faceArray[currentFaceNum] = AddFace(x, y, -3,false, scale); //Remove the face and add the joker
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
			    		
			    		// The boxes are removed first, and a charge is spent only if at least one
			    		// was removed. A board with no black squares costs nothing.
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
				    		// The textMe arguments depend on how many boxes were removed: 1 to 3
				    		// use (11,3), 4 to 8 use (4,5), and 9 or more use (2,4).
				    		if(boxes < 4){
				    			textMe(11,3);
				    		}
				    		else if(boxes < 9){
				    			textMe(4,5); 
				    		}
				    		else{
				    			textMe(2,4);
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

			    // Every button except the squares button and the two hint buttons reaches this
			    // branch. That includes bomb and joker taps, which match nothing below.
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
					// The tutorial texture is freed when this instruction scene closes.
					mBitmapTextureAtlasTutorialBLACK.unload();
	 				mInstructionSceneBlack.back();

			    }
			    if (LeaderboardImage == pButtonSprite){
			    	long trackNum = 1;
		    		EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(), MyApplication.getDIFFICULATY_TYPE().toString(), "Leaderboard Pressed", trackNum);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							
							
						    // This block runs on the UI thread because it may start an activity or
						    // the sign-in flow. A Moon game that was not won is not submitted, but
						    // the leaderboard still opens. Moon scores are multiplied by 1000, so
						    // a scoreLast of 12 is submitted as 12000.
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
						    	// This records that the leaderboard was requested before sign-in
						    	// started.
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
							mBitmapTextureAtlasTutorialPic = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasTutorial, this, "gfx/Tutorial.jpg", 0, 0);
							  mBitmapTextureAtlasTutorial.load();
								tutorialPic = new Sprite(0,-2,mBitmapTextureAtlasTutorialPic, getVertexBufferObjectManager());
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
					// Passing false, true, true keeps the game drawn underneath while the child
					// scene takes over updates and touches.
					mScene.setChildScene(mInstructionScene, false, true, true); // the information scene will show up

			  }
			  
			  if (pButtonSprite == infoButtonNo){
			
					if (toast != null) {
						toast.cancel();
					}
						mBitmapTextureAtlasTutorial.unload();

					// infoButton and infoButtonNo act as a radio pair, so exactly one is shown.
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
			  
				// The remaining button checks run on the UI thread because they create toasts,
				// switch scenes or end the process.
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
						if (toast != null) {
							toast = null;
						}
						// Hints are shown only while usageCounter is below 2. On Earth the parity
						// picks the text: 0 shows the gather hint and 1 shows the swipe hint.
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
						// The pause button mutes everything, so the saved mute state is restored
						// when play resumes.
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
							if (mButtonSound != null) {
								mButtonSound.play();
							}
						}
						mMusic.stop();
						// Replay ends the whole process. The flags are stored with commit(), which
						// writes before returning, so they are on disk before System.exit runs.
						// NeedToRestart and WasReset are set to true here so the next launch can
						// tell a replay from a return to the menu.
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
								if (mButtonSound != null) {
									mButtonSound.play();
								}
							}

							mMusic.stop();
							finishLock = false;
							SharedPreferences pref = getSharedPreferences("TetrisFace",MODE_PRIVATE);
							// This works like replay, but NeedToRestart and WasReset are stored as
							// false and firstTime is cleared before the process exits.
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
							    		// The hint is shown while the stored use count is 0 to 4.
							    		// The count is incremented on every use, so the sixth use
							    		// and later are silent. SpecialPowerUp is not decremented
							    		// here.
							    		if (specialUsage < 5){ // we dont want to bother them after 5 times of special usage
							    			gameToast("Choose a face color and tap it...",2,0,0 );
							    		}
							    		pref.edit().putInt("TetrisFace.PowerUp.Special.Use", specialUsage + 1).commit();
							    		
							    				 mButtonSoundWrong.play();
							    		    

										mScene.setChildScene(mMenuSpecial, false, true, true);
							    	}
								
							    }
					   
				
							// This button flips VibrationOn and its stored value together. Tilt
							// mode is not changed here.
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
							// Either button switches to tilt mode, and both radio pairs are
							// swapped. The choice is saved so it persists.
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
									// Turning sound off also sets pause to true. isMuted is
									// static, so every instance of this activity shares it.
									if (pButtonSprite == faceButton){
										SharedPreferences pref = getSharedPreferences("TetrisFace",MODE_PRIVATE);
										pause = true;
										faceButton.setVisible(false); //turn off - button
										faceButtonNo.setVisible(true); // on - button

										getSharedPreferences("TetrisFace",MODE_PRIVATE).edit().putBoolean("TetrisFace.Sound", false).commit();
										mute();
										isMuted = true;
										
									}
									else{
										// Turning sound back on clears pause and plays the button
										// sound only after unmute.
										if (pButtonSprite == faceButtonNo){
											SharedPreferences pref = getSharedPreferences("TetrisFace",MODE_PRIVATE);
											pause = false;
											faceButtonNo.setVisible(false); //turn off - button
											faceButton.setVisible(true); // on - button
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
													if (mButtonSound != null) {
														mButtonSound.play();
													}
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
												// The leaderboard prompt appears at most once per
												// stage. With a score of 10 or less, or once the
												// stage flag is already 1, the app exits at once.
												// For example, with calcScore 11 and flag 0, the
												// flag is set to 1 and the prompt is shown. Every
												// later exit from that stage skips the prompt.
												if (calcScore<=10 || leader !=0) {
													finishLock = false;
													pref = getSharedPreferences("TetrisFace",MODE_PRIVATE);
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
															if (mButtonSound != null) {
																mButtonSound.play();
															}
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
														// This follows the same once-per-stage prompt rule
														// as the menu button, but it stores the restart
														// flags as true so the next launch replays.
														if (calcScore<=10 || leader !=0) {
															
															pref = getSharedPreferences("TetrisFace",MODE_PRIVATE);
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
															
															// The pause menu opens only if no other child scene
															// is showing. mute() still runs either way.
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
}
