package com.example.FaceTris;
import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.view.Gravity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.example.games.basegameutils.GBaseGameActivity;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TickerText;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.HorizontalAlign;

/**
 * Activity for one play session; the game-over overlay below covers both the EARTH and MOON
 * stages.
 */
public class StagePlay extends GBaseGameActivity implements ButtonSprite.OnClickListener,IOnSceneTouchListener,IOnAreaTouchListener
, MenuScene.IOnMenuItemClickListener {
	private Integer calcScore=0;
	private Integer SQUARES_COST=50;
	private Integer BOMB_COST=20;
	private Integer NUMBER_OF_POINTS=2;
	private Integer TOTAL_NUM_OF_FACES=0;
	private Integer FinalScore;
	protected float TotalTimeElapsed=0;
	private ButtonSprite LeaderboardImage;
	private Sprite Rec;
	private Integer allTimeHighScore;
	private Integer allTimeHighScore1;
	private Integer allTimeHighScore2;
	private Integer allTimeHighScore3;
	private Integer allTimeHighScoreFace;
	private Integer allTimeHighScoreMoon;
	private Integer allTimeHighScoreMoonFace;
	private Sprite coinTotal;
	private Text finalScoreT;
	private Text gameOver;
	private TickerText getBonusTicker;
	private Text highfinalScoreT;
	private Sound mCheerSound;
	private Sound mColisionSound;
	private Sound mExplosionSound;
	private Font mFont;
	private Font mFont1;
	private Font mFontSmall2;
	private Sound mGameOver;
	private MenuScene mGameOverScene;
	private Sound mLostMoon;
	private Music mMusic;
	private TextureRegion mPausedTextureRegionCoin;
	private TextureRegion mRec;
	private Scene mScene;
	private ButtonSprite menuButton;
	private Sprite pauseBlack1;
	private Integer points;
	private ButtonSprite replayButton;
	Text score;
	private int scoreLast;
	private Text totalCoinsText;
	private int usageCounter;
	boolean stopFaces=false;
	boolean GameOverLock=false;
	private boolean winner=false;
	private boolean RecomendationCheck=false;
	private boolean BlackDidExplode=false;
	private int bombExplosion=0;

	/**
	 * Ends a round: credits coins, updates stored records, submits leaderboards and shows the
	 * overlay. Only EARTH and MOON set finalScoreT, so the stage must be one of them. For "GAME
	 * OVER!" the x argument is replaced with -7.
	 */
	private void makeGameOver(String msg,int x,boolean win){
		gameOverSceneX();
		gameShopSceneX();
		Sprite coin = new Sprite(150,235,mPausedTextureRegionCoin,getVertexBufferObjectManager());
		SharedPreferences pref1 = this.getSharedPreferences("TetrisFace", 0);
		points=0;
		// Counts every game over. The 300-coin bonus applies only when the count is exactly 4;
		// later calls keep counting and do not pay again.
		int usageCounterPACO = pref1.getInt("TetrisFace.Usage.PACO", 0);
		usageCounterPACO++;
		pref1.edit().putInt("TetrisFace.Usage.PACO", usageCounterPACO).commit();
		if(usageCounterPACO==4){
			int CurrentPoints=pref1.getInt("TetrisFace.TotalPoints", 0);
			pref1.edit().putInt("TetrisFace.TotalPoints", CurrentPoints+300).commit();
		}
		//EARTH STAGE SCORE
		if(MyApplication.getSTAGE_TYPE()==MainScreen.STAGE.EARTH){
			// Read after the bonus write above, so this total already includes the 300 coins when
			// they were just granted.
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
			  // Writes the old total plus this round's coins, then reads it back so points holds
			  // the new balance for display and the bonus prompt.
			  pref1.edit().putInt("TetrisFace.TotalPoints", calcScore+points).commit();
			  points = pref1.getInt("TetrisFace.TotalPoints", 0);
		}
		//MOON STAGE SCORE WIN LOST
		if(MyApplication.getSTAGE_TYPE()==MainScreen.STAGE.MOON && win){
			  // Moon coins come from whole elapsed seconds, with the fraction dropped before the
			  // calculation.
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
		
		//*************************BONUS RECOMENDATION**********************************		  
		int RecomendationCount=pref1.getInt("TetrisFace.Recomendation.LowCheck", 0);
		int RecomendationCountHigh=pref1.getInt("TetrisFace.Recomendation.HighCheck", 0);
		
		// Each prompt shows at most once per install. The cheaper check runs first, and anyone
		// with SQUARES_COST coins also has BOMB_COST. So the higher prompt only appears once the
		// lower one has been shown. Example: 60 coins in one game shows the low prompt; the next
		// game with 50 or more shows the high one.
		if(points>=BOMB_COST && RecomendationCount<1){
			RecomendationCheck=true;
			// The normal buttons and coin icon are hidden so the bonus prompt is the only thing
			// offered.
			LeaderboardImage.setVisible(false);
			menuButton.setVisible(false);
			replayButton.setVisible(false);
			coinTotal.setVisible(false);
			Rec = new Sprite(100,520,mRec,getVertexBufferObjectManager()); 
			mGameOverScene.attachChild(Rec);
			// Reveals 10 characters per second, centered.
			getBonusTicker = new TickerText(65, 388, mFontSmall2, "You have Enough\nCoins to get\nBonus!\n\nPress Here!",new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 10),
            		getVertexBufferObjectManager());
			getBonusTicker.setColor(1.0f, 1.0f, 1.0f);
            // Fades from alpha 0 to 1 over 2 seconds. The alpha blend function below is needed for
            // the fade to be visible.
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
		// Muted so that collisions or explosions still running after the round ends make no sound.
		mColisionSound.setVolume(0);
		mExplosionSound.setVolume(0);
		if(mMusic!=null)
			mMusic.setVolume(0);
		Font temp=mFont;
		if(msg == "Soccer Ball"){
			mLostMoon.play();
			temp=mFont1;
		}
		else if(win){
			mCheerSound.play();

		}
		else{
			mGameOver.setLooping(false);
			mGameOver.play();		
		}
		stopFaces=true;		

		// Stays 0 when no record branch runs, as on a moon loss.
		scoreLast=0;
		switch(MyApplication.getSTAGE_TYPE()){
		case EARTH:
			switch(MyApplication.getDIFFICULATY_TYPE()){
			case EASY:		
				// The record is stored only when strictly higher. It is then read back, so the
				// leaderboard gets the stored best, not necessarily this round's score.
				if(NUMBER_OF_POINTS.intValue()>allTimeHighScore3){ 
					pref1.edit().putInt("TetrisFace.HighScore.EarthStage3", NUMBER_OF_POINTS).commit();
				}			
				scoreLast = pref1.getInt("TetrisFace.HighScore.EarthStage3", -1);
				//LEADERBOARD
				String LeaderBoardID=GetLeaderBoard();
				if(getGamesClient().isConnected())
					getGamesClient().submitScore(LeaderBoardID, scoreLast);
				  // The face-count record is also kept only when strictly higher.
				  if(TOTAL_NUM_OF_FACES.intValue()>allTimeHighScoreFace)
					  pref1.edit().putInt("TetrisFace.HighScoreFaceNumer.EarthStage3", TOTAL_NUM_OF_FACES).commit();
				break;
			case MEDIUM:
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
			case HARD:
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
					case EASY:
						// On the Moon a lower time is better. A stored 0 means no record yet, so
						// the first win always writes.
						if (time < allTimeHighScoreMoon || allTimeHighScoreMoon==0){
							pref1.edit().putInt("TetrisFace.HighScore.MoonStage3", (int)time).commit();
						}
						scoreLast = pref1.getInt("TetrisFace.HighScore.MoonStage3", -1);
						// The value is -1 only if the key was never written.
						if(scoreLast!=-1){
							//LEADERBOARD
							String LeaderBoardID6=GetLeaderBoard();
							if(getGamesClient().isConnected())
								getGamesClient().submitScore(LeaderBoardID6, scoreLast*1000);						
						}
						  // Fewer faces is better on the Moon, with 0 meaning no record yet.
						  if(TOTAL_NUM_OF_FACES.intValue()<allTimeHighScoreMoonFace || allTimeHighScoreMoonFace==0)
							  pref1.edit().putInt("TetrisFace.HighScoreFaceNumer.MoonStage3", TOTAL_NUM_OF_FACES).commit();
						break;
					case MEDIUM:
						if (time < allTimeHighScoreMoon || allTimeHighScoreMoon==0){
							pref1.edit().putInt("TetrisFace.HighScore.MoonStage2", (int)time).commit();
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
					case HARD:
						if (time < allTimeHighScoreMoon || allTimeHighScoreMoon==0){
							pref1.edit().putInt("TetrisFace.HighScore.MoonStage1", (int)time).commit();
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
			// Submits the lifetime coin total from storage, which already includes this round's
			// credit.
			int totalCoinsAll=pref1.getInt("TetrisFace.TotalPoints", 0);
			getGamesClient().submitScore("YOUR_LEADERBOARD_ID", totalCoinsAll);
		}
		
		// An entity can have only one parent, so it is detached before being attached again.
		if(pauseBlack1.hasParent())
			pauseBlack1.detachSelf();
		mScene.attachChild(pauseBlack1);
		
		mScene.attachChild(coin);
		
		//DISPLAY EXPLOSION TEXT FOR SOCCER GAME
		if(msg == "Soccer Ball"){
			Text gameOver1 = new Text(100, 100, temp, "Exploded!", getVertexBufferObjectManager());
			gameOver1.setColor(1.0f, 0, 0);
			mScene.attachChild(gameOver1);
		}
		//DISPLAY SCORES
		if(msg == "GAME OVER!"){
			// Fixed position for the full game-over title, which is also drawn at 0.85 scale
			// below.
			x=-7;
		}
        gameOver = new Text(x, 50, temp, msg, getVertexBufferObjectManager());
        if(msg == "GAME OVER!"){
        	gameOver.setScale(0.85f);        	
        }
        finalScoreT=null;
        gameOver.setColor(1.0f, 0, 0);        
        if(MyApplication.getSTAGE_TYPE()==MainScreen.STAGE.EARTH){
	        finalScoreT = new Text(97, 140, mFont1, "Score :"+ NUMBER_OF_POINTS.toString(), getVertexBufferObjectManager());
	        // Shows this round's score as the high score when it beats allTimeHighScore, and the
	        // stored value otherwise.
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
        		// When this time is no better than the stored best, the stored best is shown;
        		// otherwise this time is the new best. Times of 60 s or more are shown as m:ss,
        		// e.g. 75 gives "1:15" and 65 gives "1:05"; shorter times are plain seconds, e.g.
        		// "45".
        		if(time>=allTimeHighScoreMoon && allTimeHighScoreMoon!=0){
        			if(allTimeHighScoreMoon>=60){
        				Integer sec=allTimeHighScoreMoon%60;
        				Integer min=allTimeHighScoreMoon/60;
        				if(sec>=10)	{            		
        					scoreFinal = new String(min.toString()+":"+sec.toString());
        				}
        				else
        					scoreFinal = new String(min.toString()+":0"+sec.toString());
        			}
        			else
        				scoreFinal = new String(allTimeHighScoreMoon.toString());
	        		highfinalScoreT = new Text(30, 183, mFont1, "H.Time - "+scoreFinal, getVertexBufferObjectManager());
        		}
        		else{
        			if(time>=60){
        				Integer sec=time%60;
        				Integer min=time/60;
        				if(sec>=10)	{            		
        					scoreFinal = new String(min.toString()+":"+sec.toString());
        				}
        				else
        					scoreFinal = new String(min.toString()+":0"+sec.toString());
        			}
        			else
        				scoreFinal = new String(time.toString());
        			highfinalScoreT = new Text(30, 183, mFont1, "H.Time - "+scoreFinal, getVertexBufferObjectManager());
        		}
    			Text BonusScoreT = new Text(230, 250, mFont1, "+ " + calcScore.toString(), getVertexBufferObjectManager());
    			mScene.attachChild(BonusScoreT);
        	}
        }
    	finalScoreT.setColor(1.0f, 1.0f, 1.0f);
    	// A moon loss does not assign this field here.
    	if(highfinalScoreT!=null){
    		highfinalScoreT.setColor(1.0f, 1.0f, 1.0f);
    		mScene.attachChild(highfinalScoreT);}
        mScene.attachChild(finalScoreT);
        mScene.attachChild(gameOver);
        mScene.attachChild(coinTotal);
        mGameOverScene.attachChild(totalCoinsText);
        // The leaderboard tip is shown only while usageCounter is below 2. Both branches show the
        // same text.
        if(usageCounter<2){
        	if(usageCounter%2==0){
        		gameToast("Send your result to the leaderboard and compete with other players",2,Gravity.CENTER,0);
        	}
        	else{
        		gameToast("Send your result to the leaderboard and compete with other players",2,Gravity.CENTER,0);
        	}
        }
        
        // The message matches the one-time 300-coin credit made earlier in this call.
        if(usageCounterPACO==4){
        	gameToast("Congratulations! You just won 300 coins thanks to PACO app.",4, Gravity.CENTER, 0);
        }
       
        // The overlay becomes a child scene without clearing the existing one. The game scene is
        // still drawn behind it but gets no updates or touches while the overlay is up.
        mScene.setChildScene(mGameOverScene, false, true, true);
        
       
	}

}
