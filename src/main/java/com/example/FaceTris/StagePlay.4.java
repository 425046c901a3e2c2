package com.example.FaceTris;
import android.content.SharedPreferences;
import com.google.example.games.basegameutils.GBaseGameActivity;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;

public class StagePlay extends GBaseGameActivity implements ButtonSprite.OnClickListener,IOnSceneTouchListener,IOnAreaTouchListener,MenuScene.IOnMenuItemClickListener{

	private Scene mScene;	
	private Scene mSceneSplash;

	private TextureRegion mFaceTurkSolo;

	private Font mFont1;
	private Text splash1,splash2,splash3;
	private Text splash;

	
	/**
	 * Shows a loading screen with the stage and difficulty names, then after a
	 * short delay loads the real resources and switches to the main scene.
	 */
	@Override
	public Scene onCreateScene() {
		// mFont1 and mFaceTurkSolo must already be loaded, because every text and sprite here uses
		// them.
		mSceneSplash = new Scene();
		SharedPreferences pref = getSharedPreferences("TetrisFace", MODE_PRIVATE);
		pref.getInt("TetrisFace.LastStage", 1); 
		pref.getInt("TetrisFace.LastDiff", 1);
		if(MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH){

			splash1 = new Text(30, 250, this.mFont1, "Scoring", this.getVertexBufferObjectManager());
			splash2 = new Text(270, 250, this.mFont1, "Mania", this.getVertexBufferObjectManager());
		}else{
			splash1 = new Text(60, 250, this.mFont1, "Soccer", this.getVertexBufferObjectManager());
			splash2 = new Text(270, 250, this.mFont1, "Face", this.getVertexBufferObjectManager());
		}
		// Any difficulty other than BEGINNER or INTERMIDATE shows the Expert label.
		if(MyApplication.getDIFFICULATY_TYPE() == MainScreen.DIFFICULATY.BEGINNER)
			splash3 = new Text(110, 300, this.mFont1, "Beginner", this.getVertexBufferObjectManager());
		else if(MyApplication.getDIFFICULATY_TYPE() == MainScreen.DIFFICULATY.INTERMIDATE)	
			splash3 = new Text(45, 300, this.mFont1, "Intermediate", this.getVertexBufferObjectManager());
		else 
			splash3 = new Text(140, 300, this.mFont1, "Expert", this.getVertexBufferObjectManager());
		
		Sprite faceLoading = new Sprite(200, 375, mFaceTurkSolo, this.getVertexBufferObjectManager());
		faceLoading.setCullingEnabled(true);
		splash = new Text(100, 485, this.mFont1, "Loading...", this.getVertexBufferObjectManager());
		mSceneSplash.attachChild(splash);
		mSceneSplash.attachChild(splash1);
		mSceneSplash.attachChild(splash2);
		mSceneSplash.attachChild(splash3);
		
		mSceneSplash.attachChild(faceLoading);
		
		// The half-second delay lets the splash scene be shown before onCreateResources1 and
		// onCreateScene1 do the real loading.
		this.mEngine.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
        {
                        @Override
                        public void onTimePassed(final TimerHandler pTimerHandler)
                        {
                                // Removes this handler from the engine once it has fired, before
                                // the loading work starts.
                                StagePlay.this.mEngine.unregisterUpdateHandler(pTimerHandler);
                                onCreateResources1();
                                onCreateScene1();
                                mSceneSplash.detachSelf();
                                mSceneSplash.dispose();
                                // mScene must have been built by onCreateScene1 above, or the
                                // engine is handed a scene that was never set.
                                StagePlay.this.mEngine.setScene(StagePlay.this.mScene);
                        }
        }));
		
		// The engine starts on the splash scene, and the timer later replaces it with mScene.
		return mSceneSplash;
	}
}
