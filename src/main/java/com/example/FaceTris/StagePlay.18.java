package com.example.FaceTris;
import javax.microedition.khronos.opengles.GL10;

import android.content.SharedPreferences;
import com.example.FaceTris.MainScreen.STAGE;
import com.google.example.games.basegameutils.GBaseGameActivity;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.color.Color;

public class StagePlay extends GBaseGameActivity implements ButtonSprite.OnClickListener, IOnSceneTouchListener,IOnAreaTouchListener, MenuScene.IOnMenuItemClickListener{
	// Maps DIFFICULATY ordinals to switch case numbers
	private static int[] $SWITCH_TABLE$com$example$FaceTris$MainScreen$DIFFICULATY;
	private Camera mCamera;
	private MenuScene mMShopScene;
	private TextureRegion mFaceTurkSolo;
	private BitmapTextureAtlas mBitmapWhiteTurk;
	private Sprite buyButton, buyButton1, buyButton2, buyButton3, moneyBuyButton, 
		bombButton1, jokerButton1, coin5, pauseBGGameNew;
	private ButtonSprite specialButton1, specialButton2;
	private AnimatedSprite faceJoker1, faceBomb1, faceBox1;
	private Font mFont1, mFontSmall2, mFontLeaderBoard;
	private Text pointsText1, bombNum, jokerNum, specialNum, squaresNum, itemsSquares;
	//Leaderboard
	private boolean clicked = false;
	private boolean winner = false;
	private int scoreLast;
	
	/**
	 * Children are drawn in attach order, so the background sprite must be attached first to stay
	 * behind the buttons.
	 */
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
		
		// IDs 5 to 9 are what onMenuItemClick receives to tell the buttons apart.
		final IMenuItem getItMenuItem = new ColorMenuItemDecorator(new TextMenuItem(5, mFontLeaderBoard, "Get It", this.getVertexBufferObjectManager()) ,  new Color(1.0f, 1.0f, 1.0f), new Color(0, 0, 0));
		final IMenuItem getItMenuItem1 = new ColorMenuItemDecorator(new TextMenuItem(6, mFontLeaderBoard, "Get It", this.getVertexBufferObjectManager()) ,  new Color(1.0f, 1.0f, 1.0f), new Color(0, 0, 0));
		final IMenuItem getItMenuItem2 = new ColorMenuItemDecorator(new TextMenuItem(7, mFontLeaderBoard, "Get It", this.getVertexBufferObjectManager()) ,  new Color(1.0f, 1.0f, 1.0f), new Color(0, 0, 0));
		final IMenuItem getItMenuItem3 = new ColorMenuItemDecorator(new TextMenuItem(8, mFontLeaderBoard, "Get It", this.getVertexBufferObjectManager()) ,  new Color(1.0f, 1.0f, 1.0f), new Color(0, 0, 0));
		final IMenuItem getItMenuItem4 = new ColorMenuItemDecorator(new TextMenuItem(9, mFontSmall2, "Buy more coins", this.getVertexBufferObjectManager()) ,  new Color(1.0f, 1.0f, 1.0f), new Color(0, 0, 0));
		
		// The "Get It" rows are 80 units apart, matching the counter texts made in
		// definePowerUpNew.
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
		
		// Standard alpha blending so the text edges blend with the shop art.
		getItMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		getItMenuItem1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		getItMenuItem2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		getItMenuItem3.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		getItMenuItem4.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		mMenuScene.addMenuItem(getItMenuItem);
		mMenuScene.addMenuItem(getItMenuItem1);
		mMenuScene.addMenuItem(getItMenuItem2);
		mMenuScene.addMenuItem(getItMenuItem4);
		// ID 8 is left out on the Moon stage, matching the squares row hidden in definePowerUpNew.
		if(MyApplication.getSTAGE_TYPE() != STAGE.MOON){
			mMenuScene.addMenuItem(getItMenuItem3);
		}
		
		// With no background the scene behind the shop stays visible.
		mMenuScene.setBackgroundEnabled(false);
		mMenuScene.setOnMenuItemClickListener(this);
		return mMenuScene;
	}
	
	/**
	 * Needs mMShopScene, mFontSmall2 and the Moon-only sprites set first. On a stage that is
	 * neither Earth nor Moon every count stays 0.
	 */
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
			// The six-character initial text sets the glyph capacity, so totals longer than six
			// digits do not fit.
			pointsText1 = new Text(225, 681, mFontSmall2, "000000", this.getVertexBufferObjectManager());
			pointsText1.setText(pointsAll.toString());
			mMShopScene.attachChild(pointsText1);
		}
		// Counters are created and attached once; repeat calls do not attach duplicates.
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
			// The flag is written before any score is sent, so this bulk submit of stored scores
			// runs only while the preference is still unset (-1), not on every sign-in.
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
				// Moon scores of 0 or -1 (never set) are skipped; others are sent times 1000, so a
				// stored 12 is submitted as 12000.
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
			// Cleared first so a later sign-in does not reopen the leaderboard on its own.
			clicked = false;
			String LeaderBoardID = GetLeaderBoard();
				if (getGamesClient().isConnected()
						){
					// Earth scores are always submitted; Moon scores only when winner is set, and
					// scaled by 1000 to match the bulk submit above.
					if(MyApplication.getSTAGE_TYPE()!=STAGE.MOON || winner) {
						if (MyApplication.getSTAGE_TYPE() == STAGE.EARTH)
							getGamesClient().submitScore(LeaderBoardID, scoreLast);
						if (MyApplication.getSTAGE_TYPE() == STAGE.MOON)
							getGamesClient().submitScore(LeaderBoardID, scoreLast * 1000);
					}
					int totalCoinsAll = settings.getInt("TetrisFace.TotalPoints", 0);
					getGamesClient().submitScore("CgkIg9blqoMeEAIQBw", totalCoinsAll);
					// Request code 1 identifies this leaderboard screen in onActivityResult.
					startActivityForResult(getGamesClient().getLeaderboardIntent(LeaderBoardID), 1);
				}
		}
	}
	
	/**
	 * Returns null when the stage is neither Earth nor Moon or the difficulty maps to no case.
	 * Case 1 returns the same ID used for Stage3 in onSignInSucceeded, and case 3 the one used for
	 * Stage1.
	 */
	private String GetLeaderBoard(){
		String returnS = null;
		if(MyApplication.getSTAGE_TYPE() == STAGE.EARTH) {
			// The switch table turns the difficulty ordinal into the case number used below.
			switch ($SWITCH_TABLE$com$example$FaceTris$MainScreen$DIFFICULATY()[MyApplication.getDIFFICULATY_TYPE().ordinal()]) {
				case 1:
					returnS = "CgkIg9blqoMeEAIQCg";
					break;
				case 2:
					returnS = "CgkIg9blqoMeEAIQCQ";
					break;
				case 3:
					returnS = "CgkIg9blqoMeEAIQCA";
					break;
				default:
					break;
			}
		}
		if(MyApplication.getSTAGE_TYPE() == STAGE.MOON) {
			switch ($SWITCH_TABLE$com$example$FaceTris$MainScreen$DIFFICULATY()[MyApplication.getDIFFICULATY_TYPE().ordinal()]) {
				case 1:
					returnS = "CgkIg9blqoMeEAIQDQ";
					break;
				case 2:
					returnS = "CgkIg9blqoMeEAIQDA";
					break;
				case 3:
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
		// The base path must be set before createFromAsset, which resolves "Plok.ttf" against it.
		FontFactory.setAssetBasePath("font/");
		final ITexture fontTexture1 = new BitmapTextureAtlas(this.getTextureManager(),256, 256, TextureOptions.BILINEAR);
		mFont1 = FontFactory.createFromAsset(this.getFontManager(), fontTexture1, this.getAssets(), "Plok.ttf", 30, true, android.graphics.Color.WHITE);
		mFont1.load();
		
		mBitmapWhiteTurk = new BitmapTextureAtlas(this.getTextureManager(), 64, 64, TextureOptions.BILINEAR);
		mFaceTurkSolo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapWhiteTurk, this, "gfx/FaceTurk.png", 0, 0);
		mBitmapWhiteTurk.load();
	}

}
