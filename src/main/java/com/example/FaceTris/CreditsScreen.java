/*
 * Shows a credits scene: a fixed portrait camera, a background picture with a second sprite
 * stretched over it, and a block of credits typed out letter by letter while it fades in. The
 * engine calls onCreateEngineOptions, then onCreateResources, which loads regions from the packed
 * atlas and the font, then onCreateScene, which builds the scene from those regions and that font.
 * Resources must therefore be loaded before the scene is made. onPauseGame and onResumeGame pause
 * and restart the shared music held by FaceTris, and the resume side plays it only when the saved
 * sound setting is on.
 */
package com.example.FaceTris;

import android.content.SharedPreferences;
import android.graphics.Color;

import com.bugsense.trace.BugSenseHandler;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TickerText;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class CreditsScreen extends SimpleBaseGameActivity {
	
	
	   /**
	    * World size of the camera; sprite and text positions below, such as (200, 360) and (10,
	    * 80), are in this 450 by 800 space whatever the device screen is.
	    */
	   private static final int CAMERA_WIDTH = 450;
	    private static final int CAMERA_HEIGHT = 800;
	 
	    /**
	     * Key handed to BugSense when the scene is created.
	     */
	    private static final String APIKEY = "YOUR_BUGSENSE_API_KEY";
	    // ===========================================================
	    // Fields
	    // ===========================================================
	 
	    private BitmapTextureAtlas mBitmapTextureAtlasPause;
	    /**
	     * Region PAUSEBLACKER_ID from the pack, drawn by pauseBlack; null until loadGraphics has
	     * run.
	     */
	    private TextureRegion mPausedTextureRegion;
	    private BitmapTextureAtlas mBitmapTextureAtlasBG;
	    /**
	     * Region MAINSCREEN_ID from the pack, shown as the full background.
	     */
	    private TextureRegion mBG;
	    private Font mFont;
	    private Sprite pauseBlack; 
	    private TexturePack texturePack;
	 	private TexturePackTextureRegionLibrary texturePackLibrary;
		private boolean LoadRes=true;
		private SpriteBackground mEarthBackground;
 
	    /**
	     * Reads the pack description facetris.xml from assets, loads its images from gfx/ onto the
	     * GPU, then picks two regions by their PackerFaceit index; those indexes must follow the
	     * order of regions in that file.
	     */
	    private void loadGraphics() {
	        try {
	                this.texturePack = new TexturePackLoader(this.getAssets(), this.getTextureManager()).loadFromAsset("facetris.xml", "gfx/");
	                this.texturePack.loadTexture();
	                this.texturePackLibrary = this.texturePack.getTexturePackTextureRegionLibrary();
	        } catch (final TexturePackParseException e) {
	            e.printStackTrace();
	            System.out.println(e.toString());
	        }
	        mPausedTextureRegion=this.texturePackLibrary.get(PackerFaceit.PAUSEBLACKER_ID);
	        mBG = this.texturePackLibrary.get(PackerFaceit.MAINSCREEN_ID);

	    }

	    // ===========================================================
	    // Methods for/from SuperClass/Interfaces
	    // ===========================================================
	 
	    @Override
	    public EngineOptions onCreateEngineOptions() {
	        // FillResolutionPolicy stretches the 450 by 800 view over the whole screen without
	        // keeping its aspect ratio; true asks for full screen.
	        final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
	        return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), camera);
	    }
	 
	    @Override
	    public void onCreateResources() {
        	// Must run first: onCreateScene reads mBG and mPausedTextureRegion, which this fills.
        	loadGraphics();

	        /* Font. */
	        FontFactory.setAssetBasePath("font/");
	       // A 512 by 512 atlas holds the glyphs of the 15-pixel Plok font, filtered bilinearly,
	       // antialiased and white.
	       final ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
	       this.mFont = FontFactory.createFromAsset(this.getFontManager(), fontTexture,  this.getAssets(), "Plok.ttf", 15, true, Color.WHITE);
	         
	       // Without load the glyph texture is never sent to the GPU and the text draws nothing.
	       this.mFont.load();
	 
	    
	    }
		
	    
	    @Override
		public  void onPauseGame() {
			 super.onPauseGame();

				// Pauses only music that exists and is not yet released; any error from pause is
				// swallowed so pausing the activity carries on.
				if (FaceTris.getmMusic()!=null&&!FaceTris.getmMusic().isReleased()) {
			        try {
			        	FaceTris.getmMusic().pause();

			        } 
			        catch (Exception e) {
			        	
			        }
			    }
				
			// The tilt sensor is switched off while this screen is paused.
			disableAccelerationSensor();

			
			
		}

		@Override
		public void onResumeGame() {
			 super.onResumeGame();

			 	// Reads the same preferences file and key other screens write; the default true
			 	// means music resumes when the setting was never saved.
			 	SharedPreferences settings = getSharedPreferences("TetrisFace", MODE_PRIVATE);
				boolean musicStatus = settings.getBoolean("TetrisFace.Sound", true);
			     
			     if (musicStatus&&FaceTris.getmMusic()!=null) {
				        try {
				        	FaceTris.getmMusic().play();

				        } catch (Exception e) {
				        
				        }
				    }	
		}
	    
	    @Override
	    public Scene onCreateScene() {
	         
	        // Logs the frame rate to logcat at intervals while this scene runs.
	        this.mEngine.registerUpdateHandler(new FPSLogger());
	         
	        BugSenseHandler.initAndStartSession(this, APIKEY);
	    
		    // Tags any crash report sent from this screen with the page name CreditScreen.
		    BugSenseHandler.addCrashExtraData("ScreenPage", "CreditScreen");

	             
	        final Scene scene = new Scene();
	         
			 Sprite BG1 = new Sprite(0,0,mBG,getVertexBufferObjectManager());

			 pauseBlack = new Sprite(200,360,mPausedTextureRegion,getVertexBufferObjectManager());
						
			 // Enlarges the sprite 11 times about its own centre, so the small region spreads far
			 // past its own size over the background.
			 pauseBlack.setScale(11f);
				
			 // SpriteBackground draws BG1 behind every child of the scene, so BG1 needs no
			 // attachChild.
			 mEarthBackground = new SpriteBackground(BG1);
				
			 // Attached before the text, so the text, added later, draws on top of it.
			 scene.attachChild(pauseBlack);
			 scene.setBackground(mEarthBackground);
		 
	        final String creditsText =
	        		 
	             "Game Developer :"+'\n'
					+'\n'
					+"Alex Carter"+'\n'
					+'\n'
					+'\n'
					+'\n'
					+"Music and Sounds :"+'\n'
					+'\n'
					+"freesfx.co.uk"+'\n'
					+'\n'
					+'\n'
					+'\n'
	        		+" Images and Animations :"+'\n'
					+'\n'
	        		+"Special Tahnks to Pixel Studio"+'\n'
					+'\n'
					+'\n'
					+'\n'
	        		+"Space Backgrounds :"+'\n'
	        		+'\n'
	        		+"StarPainter,NightSkyArt"+'\n'
	        		+'\n'
	        		+"Nebulara,Cosmoweaver"+'\n'
	        		+'\n'
	        		+"galaxydoodle"+'\n'
	        		+'\n'
	        		+"free13k.com"+'\n'
	        		+'\n'
	        		+"wallpapers.designdistributor"+'\n'
	        		+'\n'
	        		+"wakpaper.com"+'\n'
					+'\n'
					+'\n'
					+'\n'
	        		+"Many Thanks to all my"+'\n'
	        		+'\n'
	        		+"'Testers' friends!";
	        		
	         
	        // At (10, 80), centred line by line, typing 10 characters per second. The text's
	        // capacity is sized from creditsText, so a longer setText would not fit.
	        final Text text = new TickerText(10, 80, mFont, creditsText, new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 10), this.getVertexBufferObjectManager());
	         
	        // Fades alpha from 0 to 1 over 10 seconds; the sequence and the parallel each hold one
	        // modifier, so together they act as that fade alone. At 10 characters a second, the
	        // ticker is still typing when the fade ends.
	        text.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(10, 0, 1))));
	         
	        text.setColor(1f, 1f, 1f);
	        // Blending by source alpha lets the fading alpha show as see-through text; setColor
	        // above sets only red, green and blue, leaving alpha to the modifier.
	        text.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	        scene.attachChild(text);
	 
	        return scene;
	    }
}
