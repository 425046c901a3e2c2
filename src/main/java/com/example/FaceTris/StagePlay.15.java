package com.example.FaceTris;
import android.widget.Toast;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.example.games.basegameutils.GBaseGameActivity;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;

public class StagePlay extends GBaseGameActivity implements ButtonSprite.OnClickListener, IOnSceneTouchListener,
IOnAreaTouchListener,MenuScene.IOnMenuItemClickListener {

	// ===========================================================
	// Fields (Static)
	// ===========================================================

	private static FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.001f, 0.00001f, 500);// density - elasticity - friction
    private static FixtureDef FIXTURE_DEF_BOX = PhysicsFactory.createFixtureDef(0.001f, 0.00001f, 500);// density - elasticity - friction

	/**
	 * 150 × 4 gives 600 ms per animation frame, as passed to animate() in AddFace.
	 */
	private static long ANIMATE_FRAME = 150 * 4;

	/**
	 * This is the range for the random scale in AddFace. Both default to 0, so unless they are set
	 * first, random-size faces get scale 0 when no scale is passed.
	 */
	private static float MIN_SCALE;
	private static float MAX_SCALE;

	// ===========================================================
	// Fields (Instances)
	// ===========================================================

	Text faceNumText;

	/**
	 * This is the number of living faces that are not previews. The per-tag counters below split
	 * it by tag, with 8 for the black face.
	 */
	private int LIVING_FACES = 0;
	private int LIVING_FACES1 = 0;
	private int LIVING_FACES2 = 0;
	private int LIVING_FACES3 = 0;
	private int LIVING_FACES4 = 0;
	private int LIVING_FACES5 = 0;
	private int LIVING_FACES6 = 0;
	private int LIVING_FACES7 = 0;
	private int LIVING_FACES8 = 0;
	private int LIVING_FACES9 = 0;
	
	/**
	 * These start at 4, the minimum that AdaptArraySizeSpecial enforces.
	 */
	private int ARRAY_SIZE1 = 4; 
	private int ARRAY_SIZE2 = 4; 
	private int ARRAY_SIZE3 = 4; 
	private int ARRAY_SIZE4 = 4; 
	private int ARRAY_SIZE5 = 4; 
	private int ARRAY_SIZE6 = 4; 
	private int ARRAY_SIZE7 = 4; 
	private int ARRAY_SIZE8 = 4;	
	private int ARRAY_SIZE9 = 4;
	
	private int currentFaceNum = 0;
	/**
	 * -1 marks an empty per-tag array; otherwise the value is the index of its last face.
	 */
	private int currentFaceNum1 = -1;
	private int currentFaceNum2 = -1;
	private int currentFaceNum3 = -1;
	private int currentFaceNum4 = -1;
	private int currentFaceNum5 = -1;
	private int currentFaceNum6 = -1;
	private int currentFaceNum7 = -1;
	private int currentFaceNum8 = -1;
	private int currentFaceNum9 = -1;
	private Integer TOTAL_NUM_OF_FACES= 0;


	boolean velocityLock = false;

	private Scene mScene;

	private ITiledTextureRegion mFaceYellow;
	private ITiledTextureRegion mFaceBlue;
	private ITiledTextureRegion mFaceWhite;
	private ITiledTextureRegion mFaceRed;
	private ITiledTextureRegion mFaceGreen;
	private ITiledTextureRegion mFacePurple;
	private ITiledTextureRegion mFaceBlack;
	private ITiledTextureRegion mFaceTurk;
	private ITiledTextureRegion mFaceBomb;
	private TiledTextureRegion mBoxFaceTextureRegion;
	private ITiledTextureRegion mColor;
	private ITiledTextureRegion mSilver;

	
	

	private AnimatedSprite[] faceArray = new AnimatedSprite [ARRAY_SIZE];
	private AnimatedSprite[] faceArray1 = new AnimatedSprite [ARRAY_SIZE1];
	private AnimatedSprite[] faceArray2 = new AnimatedSprite [ARRAY_SIZE2];
	private AnimatedSprite[] faceArray3 = new AnimatedSprite [ARRAY_SIZE3];
	private AnimatedSprite[] faceArray4 = new AnimatedSprite [ARRAY_SIZE4];
	private AnimatedSprite[] faceArray5 = new AnimatedSprite [ARRAY_SIZE5];
	private AnimatedSprite[] faceArray6 = new AnimatedSprite [ARRAY_SIZE6];
	private AnimatedSprite[] faceArray7 = new AnimatedSprite [ARRAY_SIZE7];
	private AnimatedSprite[] faceArray8 = new AnimatedSprite [ARRAY_SIZE8];
	private AnimatedSprite[] faceArray9 = new AnimatedSprite [ARRAY_SIZE9];


	private Body[] bodyArray = new Body[ARRAY_SIZE];
	
	Body globalNextBody;

	private ITiledTextureRegion mFaceBox;


	private PhysicsWorld mPhysicsWorld;
	private Sprite infoButton;
	
	boolean bombExists = false;
	private int firstBlow = 0;
	private boolean blackBoxFirstTime = true;
	private boolean bombFirstTime = true;

	private AnimatedSprite jokerFace = null;
	private AnimatedSprite bombFace;
	private int jokerIndex;
	private int bombIndex = -1;
	/**
	 * This is the tag for the bomb face. The joker uses 20 and the box uses 0.
	 */
	private int BOMB_TAG = 10;

	
	protected Toast toast;

	// Creates a face sprite of the given type with its physics body; nextFace marks the preview face,
	// a non-zero scale overrides the default scale
	private AnimatedSprite AddFace(final float pX, final float pY,final int faceNumber, boolean nextFace,float scale) {
        AnimatedSprite face;
        Body body = null;
        // A preview face is not counted in the total or in any per-tag counter.
        if (!nextFace){
            // This counts every face ever added, and removeFace does not lower it.
            TOTAL_NUM_OF_FACES++;
            LIVING_FACES++;
            velocityLock = false;
            faceNumText.setText(TOTAL_NUM_OF_FACES.toString());          
        }
            Debug.d("Faces: " + currentFaceNum);
        // The random scale is drawn on every call but used only by branches that take a random
        // size. A scale argument of 0 keeps each branch's default, and any other value overrides
        // it.
        float currentScale = MathUtils.random(MIN_SCALE, MAX_SCALE);
        if (faceNumber == 0){
            face = new AnimatedSprite(pX, pY,this.mFaceBox,this.getVertexBufferObjectManager());
            face.setScale(0.5f);
            if (scale != 0){
            	face.setScale(scale);      
            }
            face.setTag(0);
            body = PhysicsFactory.createBoxBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF_BOX);
            if (infoButton.isVisible() && blackBoxFirstTime && firstBlow == 3){
                 if (toast != null) {
                     toast.cancel();
                 }
                 blackBoxFirstTime = false;
                 if (toast != null) {
                     toast.cancel();
                 }
            }
            
        }
        else if (faceNumber == -1){
            face = new AnimatedSprite(pX, pY,this.mFaceBlack,this.getVertexBufferObjectManager());
            face.setTag(8);
            face.setScale(0.6f);
            if (scale != 0.0f){
            	face.setScale(scale);      
            }
            if (!nextFace){
            	LIVING_FACES8++;       
            }
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
        }
        else if (faceNumber == -3) {
            face = new AnimatedSprite(pX, pY,this.mColor,this.getVertexBufferObjectManager());
            face.setScale(currentScale);
            if (scale != 0){
            	face.setScale(scale);           
            }
            	face.setTag(20);
            jokerIndex = currentFaceNum;
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
            jokerFace = face;

        }
        else if (faceNumber == -2){//Bomb
            face = new AnimatedSprite(pX, pY,this.mFaceBomb,this.getVertexBufferObjectManager());
            face.setTag(BOMB_TAG);
            face.setScale(currentScale);
            if (scale != 0){
            	face.setScale(scale);      
            }
            bombExists = true;
            bombFace = face;
            bombIndex = currentFaceNum;
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
            if (infoButton.isVisible() && bombFirstTime){
                bombFirstTime = false;
                if (toast != null) {
                    toast.cancel();
                }
            }
        }
        else if (faceNumber == 1){
            face = new AnimatedSprite(pX, pY,this.mFaceBlue,this.getVertexBufferObjectManager());
            face.setScale(currentScale);
            if (scale != 0){
            	face.setScale(scale);      
            }
            face.setTag(1);
            if (!nextFace){
            LIVING_FACES1++;
            }
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
        }
        else if (faceNumber == 2){
            face = new AnimatedSprite(pX, pY,this.mFaceRed,this.getVertexBufferObjectManager());
            face.setScale(currentScale);
            if (scale != 0){
            	face.setScale(scale);      
            }
            face.setTag(2);
            if (!nextFace){
            LIVING_FACES2++;
            }
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face,BodyType.DynamicBody, FIXTURE_DEF);
        }
        else if (faceNumber == 3){
            face = new AnimatedSprite(pX, pY,this.mFaceGreen,this.getVertexBufferObjectManager());
            face.setScale(currentScale);
            if (scale != 0){
            	face.setScale(scale);      
            }
            face.setTag(3);
            if (!nextFace){
            LIVING_FACES3++;
            }
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
        }
        else if (faceNumber ==4){
            face = new AnimatedSprite(pX, pY,this.mFaceYellow,this.getVertexBufferObjectManager());
            face.setScale(currentScale);
            if (scale != 0){
            	face.setScale(scale);      
            }
            face.setTag(4);
            if (!nextFace){
            LIVING_FACES4++;
            }
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
        }
        else if (faceNumber ==5){
            face = new AnimatedSprite(pX, pY,this.mFaceWhite,this.getVertexBufferObjectManager());
            face.setScale(currentScale);
            if (scale != 0){
            	face.setScale(scale);      
            }
            face.setTag(5);
            if (!nextFace){
            LIVING_FACES5++;
            }
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
        }
        else if (faceNumber == 7) {
            face = new AnimatedSprite(pX, pY,this.mFaceTurk,this.getVertexBufferObjectManager());
            face.setScale(currentScale);
            if (scale != 0){
            	face.setScale(scale);      
            }
            face.setTag(7);
            if (!nextFace){
            LIVING_FACES7++;
            }
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
        }
        else if (faceNumber ==6) {
            face = new AnimatedSprite(pX, pY,this.mFacePurple,this.getVertexBufferObjectManager());
            face.setScale(currentScale);
            if (scale != 0){
            	face.setScale(scale);      
            }
            face.setTag(6);
            if (!nextFace){
            LIVING_FACES6++;
            }
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
        }
        else if (faceNumber ==9) {
            face = new AnimatedSprite(pX, pY,this.mSilver,this.getVertexBufferObjectManager());
            face.setScale(currentScale);
            if (scale != 0){
            	face.setScale(scale);      
            }
            face.setTag(9);
            if (!nextFace){
            LIVING_FACES9++;
            }
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
        }
        else {
        	// An unknown faceNumber falls back to the box texture with a circle body and is
        	// counted as tag 1.
        	System.out.println("NEVER REACH HERE!!! ADD FACE FUNCTION");
            face = new AnimatedSprite(pX, pY,this.mBoxFaceTextureRegion , this.getVertexBufferObjectManager());
            face.setScale(currentScale);
            if (scale != 0){
            	face.setScale(scale);      
            }
            face.setTag(1);
            if (!nextFace){
            LIVING_FACES1++;
            }
            body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
        }
        // Culling skips drawing the face while it is outside the camera view.
        face.setCullingEnabled(true);
        face.setRotation(0);
        face.animate(ANIMATE_FRAME);
        if (!nextFace){
        // currentFaceNum is not advanced here. The caller must set it to the free slot before
        // calling, and jokerIndex and bombIndex record that same value.
        bodyArray[currentFaceNum] = body;  
        // Stop the animation of the previous face unless it is a bomb or a joker
        if (currentFaceNum > 0 && faceArray[currentFaceNum - 1] != null && 
                        faceArray[currentFaceNum - 1].getTag() != BOMB_TAG && faceArray[currentFaceNum - 1].getTag() != 20){
        // Only the slot just before currentFaceNum is checked, so this relies on faces filling
        // faceArray in consecutive order.
        faceArray[currentFaceNum - 1].stopAnimation();
        }
        mScene.registerTouchArea(face);
        }
        else {
        // Only the preview face spins at -50 rad/s and is kept in globalNextBody. It stays out of
        // bodyArray and the touch areas.
        body.setAngularVelocity(-50);
        globalNextBody = body;
        }
        // The body is stored as user data so it can be reached from the sprite.
        face.setUserData(body);
        // The two true flags make the connector copy the body's position and rotation onto the
        // sprite after each physics step.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));
        return face;
	}

	/**
	 * place is the slot in faceArray and bodyArray. index is the slot in the per-tag array, such
	 * as faceArray3, which AdaptArraySizeSpecial renumbers when it compacts.
	 */
	private void removeFace(final AnimatedSprite face,int index, int place) {
        // The connector is looked up first, while the face is still registered, so it can be
        // unregistered after the sprite is disposed.
        final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face);

        LIVING_FACES--;
        // The body is taken from bodyArray[place], not from the connector, so that slot must still
        // hold this face's body. Box2D does not allow destroying a body while the world is
        // stepping, so this must not run inside a contact callback.
        mPhysicsWorld.destroyBody(bodyArray[place]);
        bodyArray[place] = null;
        faceArray[place] = null;
        final int faceId = face.getTag();
        // Tags without a case here (0 for the box, BOMB_TAG, and 20 for the joker) lower only the
        // total count, since they have no per-tag array. Tag 8 is the face created from faceNumber
        // -1.
        switch (faceId){
        case 0:
            //Do Nothing
        	break;
        case 1:
        	LIVING_FACES1--;
            faceArray1[index] = null;
        	break;
        case 2:
        	LIVING_FACES2--;
            faceArray2[index] = null;
        	break;
        case 3:
        	LIVING_FACES3--;
            faceArray3[index] = null;
        	break;
        case 4:
        	LIVING_FACES4--;
            faceArray4[index] = null;
        	break;
        case 5:
        	LIVING_FACES5--;
            faceArray5[index] = null;
        	break;
        case 6:
        	LIVING_FACES6--;
            faceArray6[index] = null;
        	break;
        case 7:
        	LIVING_FACES7--;
            faceArray7[index] = null;
        	break;
        case 8:
        	LIVING_FACES8--;
            faceArray8[index] = null;
        	break;
        case 9:
        	LIVING_FACES9--;
            faceArray9[index] = null;
        	break;    	
        }
        
        // The touch area is removed before the sprite is detached and disposed, so a disposed face
        // can no longer receive touches.
        mScene.unregisterTouchArea(face);
        mScene.detachChild(face);
        face.dispose();
        mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);

	}

	//********************************************************************//
    //********************************************************************//
		/**
		 * Compacts the face array of the given tag, resizing it to 1.3 times
		 * its living faces (at least 4).
		 */
		 private void AdaptArraySizeSpecial (boolean bool, int faceNum){
		 // The new size is the living count times 1.3, truncated. For example, 10 living faces
		 // give 13 slots, and 3 give 3.9, which is cut to 3 and then raised to the minimum of 4.
		 // Faces keep their order but move to the front, so stored per-tag indices become stale. A
		 // faceNum outside 1 to 9 changes nothing.
		 switch (faceNum){
		 case 1:
		        if (bool){
		            ARRAY_SIZE1 = (int) (LIVING_FACES1 * 1.3);
		        }
		        else {
		            ARRAY_SIZE1 = (int) (LIVING_FACES1 * 1.3);
		        }
		        if (ARRAY_SIZE1 < 4){
		            ARRAY_SIZE1= 4;
		        }
		        // The copy assumes LIVING_FACES1 equals the number of non-null entries. If more
		        // entries remain than the new size, tempArray1[j] throws
		        // ArrayIndexOutOfBoundsException.
		        AnimatedSprite[] tempArray1 = new AnimatedSprite[ARRAY_SIZE1];
		        int j=0;
		        for (int i=0; i< faceArray1.length;i++){
		            if (faceArray1[i] != null){
		                tempArray1[j] = faceArray1[i];
		                j++;
		            }
		        }
		        // With no faces left, j is 0, giving -1, the same empty marker the fields start
		        // with.
		        currentFaceNum1 = j-1; // index of the last face in the array
		        faceArray1=tempArray1;
		        break;
		 case 2:
		        if (bool){
		            ARRAY_SIZE2 = (int) (LIVING_FACES2 * 1.3);
		        }
		        else {
		            ARRAY_SIZE2 = (int) (LIVING_FACES2 * 1.3);
		        }
		        if (ARRAY_SIZE2 < 4){
		            ARRAY_SIZE2= 4;
		        }
		        AnimatedSprite[] tempArray2 = new AnimatedSprite[ARRAY_SIZE2];
		        int j2=0;
		        for (int i=0; i< faceArray2.length;i++){
		            if (faceArray2[i] != null){
		                tempArray2[j2] = faceArray2[i];
		                j2++;
		            }
		        }
		        currentFaceNum2 = j2-1; // index of the last face in the array
		        faceArray2=tempArray2;
		        break;  
		 case 3:
		        if (bool){
		            ARRAY_SIZE3 = (int) (LIVING_FACES3 * 1.3);
		        }
		        else {
		            ARRAY_SIZE3 = (int) (LIVING_FACES3 * 1.3);
		        }
		        if (ARRAY_SIZE3 < 4){
		            ARRAY_SIZE3= 4;
		        }
		        AnimatedSprite[] tempArray3 = new AnimatedSprite[ARRAY_SIZE3];
		        int j3=0;
		        for (int i=0; i< faceArray3.length;i++){
		            if (faceArray3[i] != null){
		                tempArray3[j3] = faceArray3[i];
		                j3++;
		            }
		        }
		        currentFaceNum3 = j3-1; // index of the last face in the array
		        faceArray3=tempArray3;
		        break;
		 case 4:
		        if (bool){
		            ARRAY_SIZE4 = (int) (LIVING_FACES4 * 1.3);
		        }
		        else {
		            ARRAY_SIZE4 = (int) (LIVING_FACES4 * 1.3);
		        }
		        if (ARRAY_SIZE4 < 4){
		            ARRAY_SIZE4= 4;
		        }
		        AnimatedSprite[] tempArray4 = new AnimatedSprite[ARRAY_SIZE4];
		        int j4=0;
		        for (int i=0; i< faceArray4.length;i++){
		            if (faceArray4[i] != null){
		                tempArray4[j4] = faceArray4[i];
		                j4++;
		            }
		        }
		        currentFaceNum4 = j4-1; // index of the last face in the array
		        faceArray4=tempArray4;
		        break;
		 case 5:
		        if (bool){
		            ARRAY_SIZE5 = (int) (LIVING_FACES5 * 1.3);
		        }
		        else {
		            ARRAY_SIZE5 = (int) (LIVING_FACES5 * 1.3);
		        }
		        if (ARRAY_SIZE5 < 4){
		            ARRAY_SIZE5= 4;
		        }
		        AnimatedSprite[] tempArray5 = new AnimatedSprite[ARRAY_SIZE5];
		        int j5=0;
		        for (int i=0; i< faceArray5.length;i++){
		            if (faceArray5[i] != null){
		                tempArray5[j5] = faceArray5[i];
		                j5++;
		            }
		        }
		        currentFaceNum5 = j5-1; // index of the last face in the array
		        faceArray5=tempArray5;
		        break;   
		 case 6:
		        if (bool){
		            ARRAY_SIZE6 = (int) (LIVING_FACES6 * 1.3);
		        }
		        else {
		            ARRAY_SIZE6 = (int) (LIVING_FACES6 * 1.3);
		        }
		        if (ARRAY_SIZE6 < 4){
		            ARRAY_SIZE6= 4;
		        }
		        AnimatedSprite[] tempArray6 = new AnimatedSprite[ARRAY_SIZE6];
		        int j6=0;
		        for (int i=0; i< faceArray6.length;i++){
		            if (faceArray6[i] != null){
		                tempArray6[j6] = faceArray6[i];
		                j6++;
		            }
		        }
		        currentFaceNum6 = j6-1; // index of the last face in the array
		        faceArray6=tempArray6;
		        break;           
		 case 7:
		        if (bool){
		            ARRAY_SIZE7 = (int) (LIVING_FACES7 * 1.3);
		        }
		        else {
		            ARRAY_SIZE7 = (int) (LIVING_FACES7 * 1.3);
		        }
		        if (ARRAY_SIZE7 < 4){
		            ARRAY_SIZE7= 4;
		        }
		        AnimatedSprite[] tempArray7 = new AnimatedSprite[ARRAY_SIZE7];
		        int j7=0;
		        for (int i=0; i< faceArray7.length;i++){
		            if (faceArray7[i] != null){
		                tempArray7[j7] = faceArray7[i];
		                j7++;
		            }
		        }
		        currentFaceNum7 = j7-1; // index of the last face in the array
		        faceArray7=tempArray7;
		        break;    
		 case 8:
		        if (bool){
		            ARRAY_SIZE8 = (int) (LIVING_FACES8 * 1.3);
		        }
		        else {
		            ARRAY_SIZE8 = (int) (LIVING_FACES8 * 1.3);
		        }
		        if (ARRAY_SIZE8 < 4){
		            ARRAY_SIZE8= 4;
		        }
		        AnimatedSprite[] tempArray8 = new AnimatedSprite[ARRAY_SIZE8];
		        int j8=0;
		        for (int i=0; i< faceArray8.length;i++){
		            if (faceArray8[i] != null){
		                tempArray8[j8] = faceArray8[i];
		                j8++;
		            }
		        }
		        currentFaceNum8 = j8-1; // index of the last face in the array
		        faceArray8=tempArray8;
		        break;
		 case 9:
		        if (bool){
		            ARRAY_SIZE9 = (int) (LIVING_FACES9 * 1.3);
		        }
		        else {
		            ARRAY_SIZE9 = (int) (LIVING_FACES9 * 1.3);
		        }
		        if (ARRAY_SIZE9 < 4){
		            ARRAY_SIZE9= 4;
		        }
		        AnimatedSprite[] tempArray9 = new AnimatedSprite[ARRAY_SIZE9];
		        int j9=0;
		        for (int i=0; i< faceArray9.length;i++){
		            if (faceArray9[i] != null){
		                tempArray9[j9] = faceArray9[i];
		                j9++;
		            }
		        }
		        currentFaceNum9 = j9-1; // index of the last face in the array
		        faceArray9=tempArray9;
		        break;          
		 }
		 }
}
