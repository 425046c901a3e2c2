package com.example.FaceTris;
import android.content.SharedPreferences;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.example.games.basegameutils.GBaseGameActivity;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;

/**
 * This class is the main part of the game, it carries the logic
 * of the gameplay, menus, shop, etc.
 */
public class StagePlay extends
		GBaseGameActivity implements ButtonSprite.OnClickListener,IOnSceneTouchListener,IOnAreaTouchListener,MenuScene.IOnMenuItemClickListener{
	private MenuScene mMShopScene;
	private Sound mButtonSound;
	private Sound mButtonSoundWrong;
	private Sound mChaChing;
	private Scene mScene;


	//////shop item counts and coin texts ///
	private Text jokerNum ;
	private Text bombNum;
	private Text squaresNum;
	private Text specialNum;
	private Text totalCoinsText;
	private Text pointsText1;
    private IabHelper mHelper;
	///////////coins count variables //////
	Integer totalNew=0;
	/**
	 * Prices in coins, checked with >= so an exact balance is enough: 50 coins buys squares and
	 * leaves 0.
	 */
	private Integer SQUARES_COST =50;
	private Integer JOKER_COST =20;
	private Integer SPECIAL_COST =80;
	private Integer BOMB_COST =20;
	/////////////faces lock mechanism variables /////
	private int currentFaceNum = 0;
	private AnimatedSprite faceArray[] = new AnimatedSprite[ARRAY_SIZE];

	/**
	 * finds if any of the current faces collides with the bomb face
	 */
	private boolean faceNearToBomb(AnimatedSprite bombFace)
	{

		// Only the first currentFaceNum slots count as placed faces, so slots beyond that are
		// never tested even if they hold sprites.
		for(int i = 0 ; i <  currentFaceNum; i++)
		{
			// Empty slots can sit inside the placed range and are skipped rather than treated as a
			// hit.
			if(faceArray[i]== null)
				continue;

			if(faceArray[i].collidesWith(bombFace))
			{
				return true;

			}

		}

		return false;

	}
	private Integer points;

	/**
	 * Handles shop menu clicks. IDs 5 to 8 buy joker, bomb, special and squares, 9 starts the coin
	 * purchase flow, and 100 opens the shop. It always returns false.
	 */
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
									 float pMenuItemLocalX, float pMenuItemLocalY) {


		switch (pMenuItem.getID())
		{

			// Bomb purchase. Earth and Moon keep separate item counts under their own keys, but
			// both spend the same TotalPoints balance.
			case (6):

			{
				Integer currentNum;
				///////////////////////////
				//////////Earth Shop///////
				//////////////////////////	
				if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {
					SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
					///check available coins currently
					pref = getSharedPreferences("TetrisFace", 0);
					Integer points = pref.getInt("TetrisFace.TotalPoints", 0);
					///get current bomb count and increase by 1
					currentNum = pref.getInt("TetrisFace.PowerUp.Earth.Bomb", 0);


					// determine if we have enough coins and increase purchase count
					if (currentNum>3){
						mButtonSoundWrong.play();
						gameToast("Maximum bomb amount is 4", 1, 0, 0);

					}
					else if (points.intValue()>=BOMB_COST){
                        // The event value is the item price, e.g. 20 for a bomb.
                        long value = Long.valueOf(BOMB_COST);


						EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(),
								MyApplication.getDIFFICULATY_TYPE().toString(), "Item Buy-BOMB",
                                value);
						mChaChing.play();
						// Each commit writes synchronously. The item count is stored before the
						// coin balance is reduced.
						pref.edit().putInt("TetrisFace.PowerUp.Earth.Bomb", currentNum.intValue() + 1).commit();
						pref.edit().putInt("TetrisFace.TotalPoints", points-BOMB_COST).commit();
						// For example, 55 coins minus a bomb cost of 20 leaves 35, which is shown
						// on both coin labels.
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
					SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
					///check available coins currently
					pref = getSharedPreferences("TetrisFace", 0);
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
                        long value = Long.valueOf(BOMB_COST);


						EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(),
								MyApplication.getDIFFICULATY_TYPE().toString(), "Item Buy-BOMB",
                                value);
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
				// Runs whatever the outcome, so after a refused purchase or on any other stage
				// this label shows the last stored totalNew.
				totalCoinsText.setText(totalNew.toString());				

			}
		break;


			case (7):
			{
				Integer currentNum;
				/////////////////////
				///////EARTH SHOP////
				/////////////////////

				if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {
					getSharedPreferences("TetrisFace", 0);
					SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
					Integer points = pref.getInt("TetrisFace.TotalPoints", 0);
					currentNum =pref.getInt("TetrisFace.PowerUp.Earth.Special",0);

					// determine if we have enough coins and increase purchase count
					if (currentNum>1){
						mButtonSoundWrong.play();
						gameToast("Maximum power up amount is 2", 1, 0, 0);
					}
					else if (points.intValue()>=SPECIAL_COST){
						
                        long value = Long.valueOf(SPECIAL_COST);


						EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(),
								MyApplication.getDIFFICULATY_TYPE().toString(), "Item Buy-SPECIAL",
                                value);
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
					getSharedPreferences("TetrisFace", 0);
					SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
					Integer points = pref.getInt("TetrisFace.TotalPoints", 0);
					currentNum =pref.getInt("TetrisFace.PowerUp.Moon.Special",0);

					// determine if we have enough coins and increase purchase count
					if (currentNum>1){
						mButtonSoundWrong.play();
						gameToast("Maximum power up amount is 2", 1, 0, 0);
					}
					else if (points.intValue()>=SPECIAL_COST){

						mChaChing.play();
                        long value = Long.valueOf(SPECIAL_COST);


						EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(),
								MyApplication.getDIFFICULATY_TYPE().toString(), "Item Buy-SPECIAL",
                                value);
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
		case 8:
		{
			Integer currentNum;
			////////////
			//////earth shop/////
			
			if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {
				Integer currentPoints;
				getSharedPreferences("TetrisFace", 0);
				SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
				currentPoints = pref.getInt("TetrisFace.TotalPoints", 0);
				
				currentNum =pref.getInt("TetrisFace.PowerUp.Earth.Squares",0);
				


				// determine if we have enough coins and increase purchase count
				if (currentNum>3){
					mButtonSoundWrong.play();
					gameToast("Maximum power up amount is 4", 1, 0, 0);
				}
				else if (currentPoints.intValue()>=SQUARES_COST){
                    long value = Long.valueOf(SQUARES_COST);

					EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(),
							MyApplication.getDIFFICULATY_TYPE().toString(), "Item Buy-SQUARES",
                            value);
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
				getSharedPreferences("TetrisFace", 0);
				SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
				currentPoints = pref.getInt("TetrisFace.TotalPoints", 0);
				
				currentNum =pref.getInt("TetrisFace.PowerUp.Moon.Squares",0);
				


				// determine if we have enough coins and increase purchase count
				if (currentNum>3){
					mButtonSoundWrong.play();
					gameToast("Maximum power up amount is 4", 1, 0, 0);
				}
				else if (currentPoints.intValue()>=SQUARES_COST){

					mChaChing.play();
                    long value = Long.valueOf(SQUARES_COST);
					EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(),
							MyApplication.getDIFFICULATY_TYPE().toString(), "Item Buy-SQUARES",
                            value);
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
		
		// Starts a real-money coin purchase. The event with value 1 is sent before the flow
		// starts, so it counts attempts and not completed purchases.
		case 9:
		{

            long value = 1l;


			EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(),
					MyApplication.getDIFFICULATY_TYPE().toString(), "Trying To Buy",
                    value);
			// Any exception from starting the flow is shown as a toast instead of ending the
			// activity. The result arrives later through mPurchaseFinishedListener.
			try {
                mHelper.launchPurchaseFlow(this, "get.1000.coins", 120584,
                        mPurchaseFinishedListener, "1000Coins");

            }
			catch (Exception e){
				gameToast("Error:\nProbably, There is no google account which is connected to this device.",  2,0,0);

			}
		}
		break;
		case (5):
		{
			///EARTH SHOP////
			Integer currentNum;
			if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {
				///check available coins currently
				SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
				Integer points = pref.getInt("TetrisFace.TotalPoints", 0);
				///get current joker count and increase by 1
				currentNum = pref.getInt("TetrisFace.PowerUp.Earth.Joker", 0);


				// determine if we have enough coins and increase purchase count
				if (currentNum>3){
					mButtonSoundWrong.play();
					gameToast("Maximum joker amount is 4", 1, 0, 0);

				}
				else if (points.intValue()>=JOKER_COST){


                    long value = Long.valueOf(JOKER_COST);

					EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(),
							MyApplication.getDIFFICULATY_TYPE().toString(), "Item Buy-JOKER",
                            value);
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
				SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
				Integer points = pref.getInt("TetrisFace.TotalPoints", 0);
				///get current joker count and increase by 1
				currentNum = pref.getInt("TetrisFace.PowerUp.Moon.Joker", 0);


				// determine if we have enough coins and increase purchase count
				if (currentNum>3){
					mButtonSoundWrong.play();
					gameToast("Maximum joker amount is 4", 1, 0, 0);

				}
				else if (points.intValue()>=JOKER_COST){

                    long value = Long.valueOf(JOKER_COST);


					EasyTracker.getTracker().sendEvent(MyApplication.getSTAGE_TYPE().toString(),
							MyApplication.getDIFFICULATY_TYPE().toString(), "Item Buy-JOKER",
                            value);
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
			// Runs after both stage checks, so it shows totalNew even when no joker was bought.
			totalCoinsText.setText(totalNew.toString());	


		}
		break;



		case 100:
		{

			// Power-up data is prepared before the shop is shown.
			definePowerUpNew();
			if (mButtonSound != null)
				mButtonSound.play();
			
			// The shop opens as a child scene. The game scene is still drawn, but its updates and
			// touches stay paused while the shop is open.
			this.mScene.setChildScene(mMShopScene, false, true, true);
		}
		break;
		}

		// Every branch reaches this line, so no click is reported as handled.
		return false;
	}

}
