package com.example.FaceTris;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.google.example.games.basegameutils.GBaseGameActivity;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Faces live in two parallel arrays: a slot index names the same sprite in faceArray and its body
 * in bodyArray, and both slots are nulled together when a face is removed.
 */
public class StagePlay extends GBaseGameActivity implements ButtonSprite.OnClickListener, IOnSceneTouchListener, IOnAreaTouchListener, MenuScene.IOnMenuItemClickListener { 

	/**
	 * Static, so one value is shared by every instance. It must be positive before scoring runs;
	 * at zero the float division gives Infinity or NaN, which the int casts turn into
	 * Integer.MAX_VALUE or 0.
	 */
	private static float MAX_SCALE;
	/**
	 * Applied only in STAGE_2, to the summed scale of a four-face group.
	 */
	private static float EARTH_TO_MOON_FACROR = 1.04F;
	private Integer NUMBER_OF_POINTS = 2;
	private int LIVING_FACES = 0;
	private int currentFaceNum = 0;
	private AnimatedSprite[] faceArray = new AnimatedSprite[ARRAY_SIZE];
	private PhysicsWorld mPhysicsWorld;
	private Scene mScene;
	private Body[] bodyArray = new Body[ARRAY_SIZE];
	private AnimatedSprite jokerFace = null;
	private AnimatedSprite bombFace;
	private AnimatedSprite explosionAnimation;
	private AnimatedSprite explosionAnimationLight;
	private AnimatedSprite explosionAnimationLightBig;
    private ITiledTextureRegion mExplosionBlue;
    private ITiledTextureRegion mExplosionRed;
    private ITiledTextureRegion mExplosionYellow;
    private ITiledTextureRegion mExplosionGreen;
    private ITiledTextureRegion mExplosionWhite;
    private ITiledTextureRegion mExplosionPurple;
    private ITiledTextureRegion mExplosionTurk;
    private ITiledTextureRegion mExplosionBlack;
    
	/**
	 * Length of the velocity vector, in double precision.
	 */
	private double getTotalVelocity(Vector2 linearVelocity) {
		return Math.sqrt(linearVelocity.x*linearVelocity.x + linearVelocity.y*linearVelocity.y);
	}
	private int CalculatePoints5(int i, int j, int k, int l, int m,
			AnimatedSprite[] faceArray2, int[] whereArrat) {
		float SCALE1 = faceArray2[i].getScaleX() + faceArray2[j].getScaleX() + faceArray2[k].getScaleX() 
				+ faceArray2[l].getScaleX() + faceArray2[m].getScaleX();
		float MAX = MAX_SCALE*5;
		// Truncating int cast, so the result can be negative. Five faces at full MAX_SCALE give
		// (100-70)/4 = 7.5, which becomes 7. Half scale gives (50-70)/4 = -5.
		int currentScaleBonus = (int) (((SCALE1/MAX)*100-70)/4);
		// Velocities come from bodyArray through whereArrat, not through i..m. whereArrat must
		// hold five valid slots with non-null bodies.
		double velocity_i = getTotalVelocity(bodyArray[whereArrat[0]].getLinearVelocity());
		double velocity_j = getTotalVelocity(bodyArray[whereArrat[1]].getLinearVelocity());
		double velocity_k = getTotalVelocity(bodyArray[whereArrat[2]].getLinearVelocity());
		double velocity_l = getTotalVelocity(bodyArray[whereArrat[3]].getLinearVelocity());
		double velocity_m = getTotalVelocity(bodyArray[whereArrat[4]].getLinearVelocity());
		// Divides by 3 even for five faces. Speeds 2, 3, 4, 1 and 5 sum to 15, giving a bonus of
		// 5.
		int currentVelocityBonus = (int) ((velocity_i + velocity_j + velocity_k 
				+ velocity_l + velocity_m) / 3);
		Integer currentPointsChange = currentScaleBonus + currentVelocityBonus;
		// The change is added to the running total and also returned, and it may be negative. The
		// Integer field is unboxed and reboxed on each add.
		NUMBER_OF_POINTS += currentPointsChange;
		return currentPointsChange.intValue();
	}
	private int CalculatePoints(int i, int j, int k, int l, AnimatedSprite[] faceArray2, int[] whereArrat) {
		float SCALE1 = faceArray2[i].getScaleX() + faceArray2[j].getScaleX() + faceArray2[k].getScaleX() + faceArray2[l].getScaleX();
		switch(MyApplication.getSTAGE_TYPE()) {
		case STAGE_1:
			break;
		case STAGE_2: //moon
			// On the moon the ratio can pass 1. At full scale, 1.04 gives (104-70)/3 = 11 instead
			// of 10.
			SCALE1 = SCALE1 * EARTH_TO_MOON_FACROR;
			break;
		case STAGE_3:
			break;
		case STAGE_4:
			break;
		}
		float MAX = MAX_SCALE*4;
		// Divisor 3 here, against 4 in the five-face version. Full scale gives (100-70)/3 = 10,
		// and 60% gives (60-70)/3 = -3.
		int currentScaleBonus = (int) (((SCALE1/MAX)*100-70)/3);
		// whereArrat must hold four valid slots with non-null bodies.
		double velocity_i = getTotalVelocity(bodyArray[whereArrat[0]].getLinearVelocity());
		double velocity_j = getTotalVelocity(bodyArray[whereArrat[1]].getLinearVelocity());
		double velocity_k = getTotalVelocity(bodyArray[whereArrat[2]].getLinearVelocity());
		double velocity_l = getTotalVelocity(bodyArray[whereArrat[3]].getLinearVelocity());
		int currentVelocityBonus = (int) ((velocity_i + velocity_j + velocity_k + velocity_l) / 3);
		Integer currentPointsChange = currentScaleBonus + currentVelocityBonus;
		NUMBER_OF_POINTS += currentPointsChange;
		return currentPointsChange.intValue();
	}
	/**
	 * Removes every face tagged 0 and returns how many went. Faces with other tags stay.
	 */
	private int RemoveAllBoxes() {
		int faceCounter = 0;
		// Scans only up to currentFaceNum. Slots emptied earlier are null, which the null check
		// skips.
		for (int i = 0 ; i < currentFaceNum ; ++i) {
			if(faceArray[i] != null && faceArray[i].getTag() == 0) {
					faceCounter++;
					// Position is read before removal, because removal nulls the slot.
					ExplodeAnimation(faceArray[i].getX(), faceArray[i].getY(), 3, 8);
					removeFaceOldFashion(faceArray[i], i);
			}
		}
		return faceCounter;
	}

	/**
	 * faceArray[face_index] must be non-null and the same sprite as face; the tag checks read the
	 * slot, not face. Box2D rejects destroying a body while the world is stepping, so call this
	 * outside that step.
	 */
	private void removeFaceOldFashion(AnimatedSprite face, int face_index) {
		// Must be found before unregistering, because afterwards the lookup by shape no longer
		// finds it.
		final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face);
		LIVING_FACES--;
		mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
		mPhysicsWorld.destroyBody(bodyArray[face_index]);
		mScene.detachChild(face);
		mScene.unregisterTouchArea(face);
		// Tags 20 and 10 clear jokerFace and bombFace so neither points at the sprite disposed
		// below.
		if (faceArray[face_index].getTag() == 20)
			this.jokerFace = null;
		if (faceArray[face_index].getTag() == 10)
			this.bombFace = null;
		// The slot must be cleared before dispose so later scans skip it.
		bodyArray[face_index] = null;
		faceArray[face_index] = null;
		// Runs last, after the sprite is detached and no longer a touch area.
		face.dispose();
	}

	/**
	 * Assumes a square matrix and prints each row as comma-separated values.
	 */
	private void printMat(int[][] colisionMatrix) {
		int matSize = colisionMatrix.length;
		System.out.println ("_____________________");
		for (int i = 0; i < matSize; i++) {
			for (int j = 0; j < matSize; j++) {
				System.out.print(colisionMatrix[i][j] + ",");
			}
            System.out.println();
		}
	
	}
	/**
	 * color selects the texture: 1..8 each have their own, and 9 and 20 reuse black. bigOrSmall 1,
	 * 2 or 3 selects the size. Any other value of either draws nothing.
	 */
	private void ExplodeAnimation(float xLocation, float yLocation, int bigOrSmall, int color) {
		// Each call overwrites the matching field, so only the latest sprite of each size stays
		// referenced. Earlier ones stay attached to the scene.
		switch (color) {
		case 1: 
			if (bigOrSmall == 1){
				explosionAnimation = new AnimatedSprite(xLocation, yLocation, mExplosionBlue,
	       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimation.setScale(1f);
				mScene.attachChild(explosionAnimation);
				// Frame duration in milliseconds; false plays the animation once.
				explosionAnimation.animate(30, false);   
			}
			if (bigOrSmall == 2) {
				explosionAnimationLight = new AnimatedSprite(xLocation, yLocation, mExplosionBlue,
		       			 StagePlay.this.getVertexBufferObjectManager());
				mScene.attachChild(explosionAnimationLight);
				explosionAnimationLight.animate(35, false);
			}
			if (bigOrSmall == 3) {
				explosionAnimationLightBig = new AnimatedSprite(xLocation, yLocation, mExplosionBlue,
		       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimationLightBig.setScale(1.3f);
				mScene.attachChild(explosionAnimationLightBig);
				explosionAnimationLightBig.animate(45, false);
			}
			break;
		case 2: 
			if (bigOrSmall == 1){
				explosionAnimation = new AnimatedSprite(xLocation, yLocation, mExplosionRed,
	       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimation.setScale(1f);
				mScene.attachChild(explosionAnimation);
				explosionAnimation.animate(30, false);   
			}
			if (bigOrSmall == 2) {
				explosionAnimationLight = new AnimatedSprite(xLocation, yLocation, mExplosionRed,
		       			 StagePlay.this.getVertexBufferObjectManager());
				mScene.attachChild(explosionAnimationLight);
				explosionAnimationLight.animate(35, false);
			}
			if (bigOrSmall == 3) {
				explosionAnimationLightBig = new AnimatedSprite(xLocation, yLocation, mExplosionRed,
		       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimationLightBig.setScale(1.3f);
				mScene.attachChild(explosionAnimationLightBig);
				explosionAnimationLightBig.animate(45, false);
			}
			break;
		case 3: 
			if (bigOrSmall == 1){
				explosionAnimation = new AnimatedSprite(xLocation, yLocation, mExplosionGreen,
	       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimation.setScale(1f);
				mScene.attachChild(explosionAnimation);
				explosionAnimation.animate(30, false);   
			}
			if (bigOrSmall == 2) {
				explosionAnimationLight = new AnimatedSprite(xLocation, yLocation, mExplosionGreen,
		       			 StagePlay.this.getVertexBufferObjectManager());
				mScene.attachChild(explosionAnimationLight);
				explosionAnimationLight.animate(35, false);
			}
			if (bigOrSmall == 3) {
				explosionAnimationLightBig = new AnimatedSprite(xLocation, yLocation, mExplosionGreen,
		       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimationLightBig.setScale(1.3f);
				mScene.attachChild(explosionAnimationLightBig);
				explosionAnimationLightBig.animate(45, false);
			}
			break;
		case 4: 
			if (bigOrSmall == 1){
				explosionAnimation = new AnimatedSprite(xLocation, yLocation, mExplosionYellow,
	       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimation.setScale(1f);
				mScene.attachChild(explosionAnimation);
				explosionAnimation.animate(30, false);   
			}
			if (bigOrSmall == 2) {
				explosionAnimationLight = new AnimatedSprite(xLocation, yLocation, mExplosionYellow,
		       			 StagePlay.this.getVertexBufferObjectManager());
				mScene.attachChild(explosionAnimationLight);
				explosionAnimationLight.animate(35, false);
			}
			if (bigOrSmall == 3) {
				explosionAnimationLightBig = new AnimatedSprite(xLocation, yLocation, mExplosionYellow,
		       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimationLightBig.setScale(1.3f);
				mScene.attachChild(explosionAnimationLightBig);
				explosionAnimationLightBig.animate(45, false);
			}
			break;
		case 5: 
			if (bigOrSmall == 1){
				explosionAnimation = new AnimatedSprite(xLocation, yLocation, mExplosionWhite,
	       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimation.setScale(1f);
				mScene.attachChild(explosionAnimation);
				explosionAnimation.animate(30, false);   
			}
			if (bigOrSmall == 2) {
				explosionAnimationLight = new AnimatedSprite(xLocation, yLocation, mExplosionWhite,
		       			 StagePlay.this.getVertexBufferObjectManager());
				mScene.attachChild(explosionAnimationLight);
				explosionAnimationLight.animate(35, false);
			}
			if (bigOrSmall == 3) {
				explosionAnimationLightBig = new AnimatedSprite(xLocation, yLocation, mExplosionWhite,
		       			 StagePlay.this.getVertexBufferObjectManager());
				// White and black use 1.5 for the big size where the other colors use 1.3.
				explosionAnimationLightBig.setScale(1.5f);
				mScene.attachChild(explosionAnimationLightBig);
				explosionAnimationLightBig.animate(45, false);
			}
			break;
		case 6: 
			if (bigOrSmall == 1){
				explosionAnimation = new AnimatedSprite(xLocation, yLocation, mExplosionPurple,
	       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimation.setScale(1f);
				mScene.attachChild(explosionAnimation);
				explosionAnimation.animate(30, false);   
			}
			if (bigOrSmall == 2) {
				explosionAnimationLight = new AnimatedSprite(xLocation, yLocation, mExplosionPurple,
		       			 StagePlay.this.getVertexBufferObjectManager());
				mScene.attachChild(explosionAnimationLight);
				explosionAnimationLight.animate(35, false);
			}
			if (bigOrSmall == 3) {
				explosionAnimationLightBig = new AnimatedSprite(xLocation, yLocation, mExplosionPurple,
		       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimationLightBig.setScale(1.3f);
				mScene.attachChild(explosionAnimationLightBig);
				explosionAnimationLightBig.animate(45, false);
			}
			break;
		case 7: 
			if (bigOrSmall == 1){
				explosionAnimation = new AnimatedSprite(xLocation, yLocation, mExplosionTurk,
	       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimation.setScale(1f);
				mScene.attachChild(explosionAnimation);
				explosionAnimation.animate(30, false);   
			}
			if (bigOrSmall == 2) {
				explosionAnimationLight = new AnimatedSprite(xLocation, yLocation, mExplosionTurk,
		       			 StagePlay.this.getVertexBufferObjectManager());
				mScene.attachChild(explosionAnimationLight);
				explosionAnimationLight.animate(35, false);
			}
			if (bigOrSmall == 3) {
				explosionAnimationLightBig = new AnimatedSprite(xLocation, yLocation, mExplosionTurk,
		       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimationLightBig.setScale(1.3f);
				mScene.attachChild(explosionAnimationLightBig);
				// Slower frames here (70 ms) than in the other big explosions (45 ms).
				explosionAnimationLightBig.animate(70, false);
			}
			break;
		case 8: //black
			if (bigOrSmall == 1){
				explosionAnimation = new AnimatedSprite(xLocation, yLocation, mExplosionBlack,
	       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimation.setScale(1f);
				mScene.attachChild(explosionAnimation);
				explosionAnimation.animate(30, false);   
			}
			if (bigOrSmall == 2) {
				explosionAnimationLight = new AnimatedSprite(xLocation, yLocation, mExplosionBlack,
		       			 StagePlay.this.getVertexBufferObjectManager());
				mScene.attachChild(explosionAnimationLight);
				explosionAnimationLight.animate(35, false);
			}
			if (bigOrSmall == 3) {
				explosionAnimationLightBig = new AnimatedSprite(xLocation, yLocation, mExplosionBlack,
		       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimationLightBig.setScale(1.5f);
				mScene.attachChild(explosionAnimationLightBig);
				explosionAnimationLightBig.animate(45, false);
			}
			break;
		case 9:
			if (bigOrSmall == 1){
				explosionAnimation = new AnimatedSprite(xLocation, yLocation, mExplosionBlack,
	       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimation.setScale(1f);
				mScene.attachChild(explosionAnimation);
				explosionAnimation.animate(30, false);   
			}
			if (bigOrSmall == 2) {
				explosionAnimationLight = new AnimatedSprite(xLocation, yLocation, mExplosionBlack,
		       			 StagePlay.this.getVertexBufferObjectManager());
				mScene.attachChild(explosionAnimationLight);
				explosionAnimationLight.animate(35, false);
			}
			if (bigOrSmall == 3) {
				explosionAnimationLightBig = new AnimatedSprite(xLocation, yLocation, mExplosionBlack,
		       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimationLightBig.setScale(1.5f);
				mScene.attachChild(explosionAnimationLightBig);
				explosionAnimationLightBig.animate(45, false);
			}
			break;
		case 20: //Joker
			if (bigOrSmall == 1){
				explosionAnimation = new AnimatedSprite(xLocation, yLocation, mExplosionBlack,
	       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimation.setScale(1f);
				mScene.attachChild(explosionAnimation);
				explosionAnimation.animate(30, false);   
			}
			if (bigOrSmall == 2) {
				explosionAnimationLight = new AnimatedSprite(xLocation, yLocation, mExplosionBlack,
		       			 StagePlay.this.getVertexBufferObjectManager());
				mScene.attachChild(explosionAnimationLight);
				explosionAnimationLight.animate(35, false);
			}
			if (bigOrSmall == 3) {
				explosionAnimationLightBig = new AnimatedSprite(xLocation, yLocation, mExplosionBlack,
		       			 StagePlay.this.getVertexBufferObjectManager());
				explosionAnimationLightBig.setScale(1.5f);
				mScene.attachChild(explosionAnimationLightBig);
				explosionAnimationLightBig.animate(45, false);
			}
			break;
		}
	}
}
