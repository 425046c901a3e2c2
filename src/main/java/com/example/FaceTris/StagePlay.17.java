package com.example.FaceTris;

import android.content.SharedPreferences;
import com.google.example.games.basegameutils.GBaseGameActivity;
import javax.microedition.khronos.opengles.GL10;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TickerText;
import org.andengine.opengl.font.Font;
import org.andengine.util.HorizontalAlign;

/**
 * Game activity that also serves as button, scene-touch, area-touch and menu-item listener. The
 * methods shown draw the pop-up messages and the per-stage power-up counters.
 */
public class StagePlay extends GBaseGameActivity implements ButtonSprite.OnClickListener, IOnSceneTouchListener,
		IOnAreaTouchListener, MenuScene.IOnMenuItemClickListener {
	 /**
	  * textFive holds the current headline message and textNum the current points line. Each draw
	  * replaces the previous entity, so at most one of each is attached at a time.
	  */
	 private TickerText textFive, textNum;
		/**
		 * Shows str followed by points in green near the top. points must be non-null because it
		 * is unboxed for the comparison. Timing: fade and scale in over 1 s, hold 2.5 s, then fade
		 * out over 1 s, for 4.5 s in all. After fading, the entity stays attached until the next
		 * call removes it.
		 */
		private void textMeString(String str,Integer points)
		{
			
			// Tear down the previous points line first so repeated calls do not stack overlapping
			// text.
			if (textNum != null){
				textNum.setVisible(false);
				textNum.dispose();
				textNum.detachSelf();
				textNum.clearEntityModifiers();
				textNum.clearEntityModifiers();
				textNum = null;
			
			}
			int xLocation ;
			// Two-digit values start 10 px further left so the wider string stays roughly centred.
			// For example, "x" + 12 is drawn at 104, and "x" + 7 at 114.
			if ( points > 9) xLocation = 104; else xLocation = 114;
			// Only the multi-line bonus messages (message 13 to 17) sit at y == 40, where they
			// would overlap this line. Headlines at y == 90 are left visible.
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
			
			// Standard alpha blending, so the AlphaModifier fades actually render as translucent.
			textNum.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			mScene.attachChild(textNum);
		}		
	 /**
	  * Shows one headline chosen by message, tinted by point. A point outside 1 to 9 leaves the
	  * colour white. A message outside the listed cases leaves textFive null after cleanup, so
	  * nothing is shown.
	  */
	 private void textMe(int message,int point){
			float Red = 1;
			float Green = 1;
			float Blue = 1;
			// Remove the previous headline before creating the new one, so a fresh message always
			// replaces an old one still animating.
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
	    			Red = (float) 1; Green = 0; Blue = 0; break;    			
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
    		case 0:
    			//FIVE
			
			textFive = new TickerText((float) 110, (int) 90, this.mFont, 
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
    		case 1:
    			//GREAT
				textFive = new TickerText((float) 90, (int) 90, this.mFont, 
						"GREAT!", new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 10),getVertexBufferObjectManager());
				textFive.setColor(Red,Green,Blue);
				textFive.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new AlphaModifier(1.0f, 0f, 1.0f),
							new ScaleModifier(1.0f, 0.5f, 1.0f)				), 
					new DelayModifier(1.5f),new ScaleModifier(1.0f,1.0f,0.0f)));
				textFive.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				mScene.attachChild(textFive);
    			break;
    		case 2:
    			//WOW
				textFive = new TickerText((float) 140, (int) 90, this.mFont, 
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
    		// SLOW and NICE fade out with AlphaModifier. Most other headlines shrink to zero with
    		// ScaleModifier instead.
    		case 3:
    			//SLOW
				textFive = new TickerText((float) 110, (int) 90, this.mFont, 
						"SLOW!", new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 10),getVertexBufferObjectManager());
				textFive.setColor(Red,Green,Blue);
				textFive.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new AlphaModifier(1.0f, 0f, 1.0f),
							new ScaleModifier(1.0f, 0.5f, 1.0f)				), 
					new DelayModifier(2.0f),new AlphaModifier(1.0f,1.0f,0.0f)));
				textFive.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				mScene.attachChild(textFive);
    			break;
    		// GOOD spins 360 to 0, the opposite direction to the other spinning headlines.
    		case 4:
    			//GOOD
				textFive = new TickerText((float) 110, (int) 90, this.mFont, 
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
    		case 5:
    			//NICE
				textFive = new TickerText((float) 110, (int) 90, this.mFont, 
						"NICE!", new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 10),getVertexBufferObjectManager());
				textFive.setColor(Red,Green,Blue);
				textFive.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new AlphaModifier(1.0f, 0f, 1.0f),
							new ScaleModifier(1.0f, 0.5f, 1.0f)				), 
					new DelayModifier(1.5f),new AlphaModifier(1.0f,1.0f,0.0f)));
				textFive.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				mScene.attachChild(textFive);

    			break;
    		case 6:
    			//JOKER
				textFive = new TickerText((float) 100, (int) 90, this.mFont, 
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
    		// Uses mFont2 rather than mFont, unlike the other single-word headlines.
    		case 9:
    			//JOKER5
				textFive = new TickerText((float) 110, (int) 90, this.mFont2, 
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
    		case 10:
    			//BOOM
				textFive = new TickerText((float) 110, (int) 90, this.mFont, 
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
    		case 11:
    			//WASTE
				textFive = new TickerText((float) 90, (int) 90, this.mFont, 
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
    		// After the fade-in, three 0.2 s rotations wobble the text 0 to 45 to -45 to 0 degrees
    		// before the 1 s hold and shrink.
    		case 12:
    			//O.K
				textFive = new TickerText((float) 155, (int) 90, this.mFont, 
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
    		// Cases 13 to 17 are three-line messages at y == 40 that share space with the points
    		// line. They hide textNum here, and textMeString hides them in turn when it draws a
    		// new number.
    		case 13:
    			//White face!
    			//100 points!
    			if (textNum != null) textNum.setVisible(false);
				textFive = new TickerText((float) 113, (float) 40, this.mFontSmall2, 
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
    		case 14:
    			//Purple face!
    			//150 points!
    			if (textNum != null) textNum.setVisible(false);
				textFive = new TickerText((float) 113, (float) 40, this.mFontSmall2, 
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
    		case 15:
    			//Last face!
    			//200 points!
    			if (textNum != null) textNum.setVisible(false);
				textFive = new TickerText((float) 113, (float) 40, this.mFontSmall2, 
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
    		// Speed messages ignore point and are always yellow.
    		case 16:
    			//Speed Bonus!
    			//20 points!
    			if (textNum != null) textNum.setVisible(false);
				textFive = new TickerText((float) 125, (float) 40, this.mFontSmall2, 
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
    		case 17:
    			//Speed Up!
    			if (textNum != null) textNum.setVisible(false);
				textFive = new TickerText((float) 155, (float) 40, this.mFont1, 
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
    private Text BombPowerUpText, JokerPowerUpText, SpecialPowerUpText, SquaresPowerUpText;
	private Integer BombPowerUp, JokerPowerUp, SpecialPowerUp, SquaresPowerUp;
	private Font mFontLeaderBoard;
	private Font mFont, mFont1, mFont2, mFontSmall2;
	private AnimatedSprite  faceBomb, faceJoker, faceYellow, faceBox;
	private Scene mScene;
	private ButtonSprite bombButton, jokerButton, specialButton, specialButtonSquares;
	/**
	 * Reads the saved power-up counts for the current stage, attaches their counters to mScene,
	 * and hides each power-up whose count is zero. mScene, the four face sprites and the four
	 * buttons must exist before this runs. The stage must be EARTH or MOON, or the four Integer
	 * fields must already be set. Otherwise toString() below throws on null.
	 */
	public void definePowerUp(){
		// Mode 0 is Context.MODE_PRIVATE. Earth and Moon counts are stored under separate keys in
		// the same file.
		SharedPreferences pref = getSharedPreferences("TetrisFace", 0);
		
    	if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH){
    		 pref.getInt("TetrisFace.TotalPoints", 0);
    		 BombPowerUp  = pref.getInt("TetrisFace.PowerUp.Earth.Bomb",0);
    		 JokerPowerUp  = pref.getInt("TetrisFace.PowerUp.Earth.Joker",0);
    		 SpecialPowerUp  = pref.getInt("TetrisFace.PowerUp.Earth.Special",0);
    		 SquaresPowerUp  = pref.getInt("TetrisFace.PowerUp.Earth.Squares",0);
    	}if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.MOON){
    		 pref.getInt("TetrisFace.TotalPoints", 0);
    		 BombPowerUp  = pref.getInt("TetrisFace.PowerUp.Moon.Bomb",0);
    		 JokerPowerUp  = pref.getInt("TetrisFace.PowerUp.Moon.Joker",0);
    		 SpecialPowerUp  = pref.getInt("TetrisFace.PowerUp.Moon.Special",0);
    		 SquaresPowerUp  = pref.getInt("TetrisFace.PowerUp.Moon.Squares",0);
    	}
		// The "0000" placeholder sizes each Text's vertex buffer for four characters. AndEngine
		// Text cannot later display more characters than its initial string, so counts above 9999
		// do not fit.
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
		// A zero count hides the counter, the face sprite and the button together, so an
		// unavailable power-up cannot be tapped.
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
		// The squares power-up is hidden on the Moon stage regardless of its saved count.
		if ((SquaresPowerUp == 0) || 
				(MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.MOON)){
			SquaresPowerUpText.setVisible(false);
			faceBox.setVisible(false);
			specialButtonSquares.setVisible(false);
		}

		
	}
	
}
