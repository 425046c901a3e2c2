package com.example.FaceTris;

import android.util.Log;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.google.example.games.basegameutils.GBaseGameActivity;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;

public class StagePlay extends GBaseGameActivity implements
		ButtonSprite.OnClickListener, IOnSceneTouchListener,
		IOnAreaTouchListener, MenuScene.IOnMenuItemClickListener {

	/**
	 * These are Integer so that toString can build the shop labels, as in "= 50" for squares.
	 */
	private Integer SQUARES_COST = 50;
	private Integer JOKER_COST = 20; 
	private Integer SPECIAL_COST = 80;
	private Integer BOMB_COST = 20; 

	private Text itemsSquares ;	

	private int currentFaceNum = 0;

	// power ups
	boolean jokerExists = false;

	/**
	 * Read only while failureLock is true; it is in the same units as TotalTimeElapsed.
	 */
	protected float startTimeFailure;
	protected float TotalTimeElapsed = 0;
	/**
	 * currentFaceNum has to stay below ARRAY_SIZE, because CheckForFailure reads
	 * faceArray[currentFaceNum].
	 */
	private AnimatedSprite[] faceArray = new AnimatedSprite[ARRAY_SIZE];

	protected  boolean failureLock = false;
	boolean bombExists = false;
	boolean GameOverLock = false;

	// Check for winner
	private boolean winner = false;

	// ===========================================================
	// Flags for Settings
	// ===========================================================
	private boolean VibrationOn;

	private IabHelper mHelper;

	/****************************** BOMBS *********************************/
	private AnimatedSprite bombFace;
	private Sound mBombExplosionSound;
	/**
	 * -1 means no bomb is on the board.
	 */
	private int bombIndex = -1;

	// Explode the bomb.
	private int BombExplode (AnimatedSprite face, int faceIndex) {
		int scoreForBomb = 0;

		for (int i = 0; i < currentFaceNum; i++) {
			// don't explode the bomb itself
			if (faceArray[i] != bombFace && faceArray[i] != null) {
				
				// Touching a tag 9 face ends the game, but the loop goes on, and that face still
				// runs through the removal branch below.
				if (face.collidesWith(faceArray[i]) && faceArray[i].getTag() == 9 ){
					makeGameOver("Soccer Ball", 70, false);
				}
				
				if (face.collidesWith(faceArray[i])) {
					// if the object that colide with the bomb is joker/squares
					// we explode it without testing color
					if (faceArray[i].getTag() == 0
							|| faceArray[i].getTag() == 20) // case joker/squares
					{
						if (faceArray[i].getTag() == 20)
						{
							// update jokerExists
							jokerExists = false;
						}
						ExplodeAnimation(faceArray[i].getX(), faceArray[i].getY(),
								3, 8);
						removeFaceOldFashion(faceArray[i], i);
						scoreForBomb += 10;
					} else {
						// remove all the relevant color that colide with the
						// bomb (that is not joker/squares..)
						AnimatedSprite[] faceArrayTemp = getfaceArray(faceArray[i]
								.getTag());
						// j has to match the slot in faceArrayTemp passed to removeFace, so it
						// advances on every slot, null ones included.
						int j = 0;

						for (AnimatedSprite currFace : faceArrayTemp) {
							// The match is by identity, so only this exact sprite is removed from
							// its colour array, not other faces with the same tag.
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
		// The bomb is removed only after the scan, so its position stays valid for every collision
		// test above.
		mBombExplosionSound.play();
		ExplodeAnimation(face.getX(), face.getY(), 3,
				8);
		ExplodeAnimation(face.getX(), face.getY(), 3,
				face.getTag());
		removeFaceOldFashion(face, faceIndex);
		if (faceIndex == currentFaceNum) {
			// the bomb was the newest face, so a new one has to be created
			CreateAnotherFace(true);
		}
		// -1 together with bombExists false marks that no bomb is active.
		bombIndex = -1;
		bombExists = false;
		if (VibrationOn) {
			mEngine.vibrate(500L);
		}
		return scoreForBomb;
	}

	// Check for failure. if game over switch to game over screen.
	private void CheckForFailure(IShape failureLine) throws InterruptedException {
		// Ends the game only once some face has stayed on the failure line for more than 1.5 time
		// units. If the first touch is at 10.0, the game ends on the first check after 11.5.
		// GameOverLock keeps it from firing again.
		boolean found = false;
		// This scan includes index currentFaceNum, unlike the bomb scan, so the newest face counts
		// as well. faceArray must therefore hold more than currentFaceNum entries.
		for (int i = 0; i <= currentFaceNum; i++) {
			if (faceArray[i] != null && faceArray[i].collidesWith(failureLine)) {
				found = true;
				// Only the first touch sets the start time; later touches in the same run do not
				// restart the timer.
				if (failureLock == false) {
					startTimeFailure = TotalTimeElapsed;
					failureLock = true;
				}
			}
		}

		if (found == false) {
			// A check in which no face touches the line resets the timer, so the 1.5 must be
			// uninterrupted.
			failureLock = false;
		} else {
			found = true;
			if (found == true && TotalTimeElapsed - startTimeFailure > 1.5 && GameOverLock == false) {
				makeGameOver("GAME OVER!", 15, false);
			}
		}
	}

	// ===========================================================
	// Method for Loading Resources
	// ===========================================================
	private Sprite button01;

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

		this.menuButton = new ButtonSprite(35, 400, mFace8TextureRegion,
				mFace13TextureRegion, mFace13TextureRegion,
				this.getVertexBufferObjectManager(), this);
		this.menuButton.setCullingEnabled(true);
		// Places the replay button 195 px plus the menu button's width from the left edge, so the
		// two never overlap whatever the texture width.
		this.replayButton = new ButtonSprite(195 + this.menuButton.getWidth(),
				400, mFace9TextureRegion, mFace12TextureRegion,
				mFace12TextureRegion, this.getVertexBufferObjectManager(), this);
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

	private Sprite buyButton;
	private Sprite buyButton1;
	private Sprite buyButton2;
	private Sprite moneyBuyButton;
	private Sprite buyButton3;
	private ButtonSprite specialButton2;
	private ButtonSprite specialButton1;
	private Sprite pauseBGGameOver;
	private Sprite pauseBGGameNew;
	private ButtonSprite menuButton;
	private ButtonSprite replayButton;

	private Sprite jokerButton1;
	private Sprite bombButton1;
	private AnimatedSprite faceJoker1;
	private AnimatedSprite faceBomb1;
	private AnimatedSprite faceRed;
	private AnimatedSprite faceBox1;
	private Sprite coin5;


	// items shop
	private void gameShopSceneX() {

		String base64EncodedPublicKey = new String("YOUR_BASE64_ENCODED_PUBLIC_KEY");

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
					Log.d("FACE IT", "Problem setting up In-app Billing: "
							+ result);
				}
				Log.d("FACE IT", "Hooray, IAB is fully set up! ");
			}
		});
		
		Text items = new Text(160, 190, mFont1, "ITEMS",
				this.getVertexBufferObjectManager());

		// Prices are fixed when the shop is built, so a later change to a cost field does not
		// update these labels.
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

		faceRed = new AnimatedSprite(61, 458, this.mFaceOrange,
				this.getVertexBufferObjectManager());
		faceRed.setScale(0.65f);

		this.pauseBGGameNew = new Sprite(5, 150, mPauseGameOverNew,
				this.getVertexBufferObjectManager());
		pauseBGGameNew.setHeight(620);

		this.jokerButton1 = new Sprite(50, 290, mButtonYellow,
				this.getVertexBufferObjectManager());
		jokerButton1.setScale(0.7f);
		this.bombButton1 = new Sprite(50, 370, mButtonYellow,
				this.getVertexBufferObjectManager());
		bombButton1.setScale(0.7f);

		this.faceJoker1 = new AnimatedSprite(61, 296, this.mColor,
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
		
		// The scene has to exist before any of the sprites below can be attached to it or
		// registered.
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
		this.mMShopScene.attachChild(faceRed);
		this.mMShopScene.attachChild(specialButton2);
		this.mMShopScene.attachChild(faceBox1);

		this.mMShopScene.registerTouchArea(specialButton1);
		this.mMShopScene.registerTouchArea(specialButton2);

		definePowerUpNew();
	}
	

	private MenuScene mGameOverScene;
	private MenuScene mMShopScene;
	private TextureRegion mPauseGameOver;

	private TextureRegion mPauseGameOverNew;
	private TextureRegion mPausedTextureRegionButton1s;
	private TextureRegion mPausedTextureRegionButton222;
	private TextureRegion mPausedTextureRegionCoin;
	private ITiledTextureRegion mFaceBox;
	private ITiledTextureRegion mFaceBomb;
	private ITiledTextureRegion mFaceOrange;
	private ITiledTextureRegion mColor;
	private TextureRegion mButtonYellow;
	private TextureRegion mButtonYellowSpecial;
	private TextureRegion mButtonYellowSpecial1;

	private TextureRegion mFace8TextureRegion;
	private TextureRegion mFace9TextureRegion;
	private TextureRegion mFace12TextureRegion;
	private TextureRegion mFace13TextureRegion;
	private Font mFont1;
	private Font mFontSmall2;

	private ButtonSprite LeaderboardImage;
	private TextureRegion mBitmapTextureLeaderoardPic;
	private TextureRegion mBitmapTextureLeaderoardPic2;

}
