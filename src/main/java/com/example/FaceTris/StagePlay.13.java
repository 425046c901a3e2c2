package com.example.FaceTris;

import com.google.example.games.basegameutils.GBaseGameActivity;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.util.math.MathUtils;

public class StagePlay extends GBaseGameActivity implements ButtonSprite.OnClickListener,  IOnSceneTouchListener, IOnAreaTouchListener, MenuScene.IOnMenuItemClickListener {

	private boolean VibrationOn;

	private Scene mScene;

	private Sound mExplosionSound;


	private Integer NUMBER_OF_POINTS  = 2;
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

	private int ARRAY_SIZE = 4;
	private int ARRAY_SIZE1 =4;
	private int ARRAY_SIZE2 =4;
	private int ARRAY_SIZE3 =4;
	private int ARRAY_SIZE4 =4;
	private int ARRAY_SIZE5 =4;
	private int ARRAY_SIZE6 =4;
	private int ARRAY_SIZE7 =4;
	private int ARRAY_SIZE8 =4;
	private int ARRAY_SIZE9 =4;

	private int currentFaceNum = 0;

	private int jokerIndex;



	boolean jokerExists = false;

	/**
	 * Field initialisers run in textual order, so every ARRAY_SIZE value must stay declared above
	 * the array built from it. Moved below, it would still be 0 here and give a zero-length array.
	 */
	private  AnimatedSprite[] faceArray = new AnimatedSprite[ARRAY_SIZE];


	private  AnimatedSprite[] faceArray1 = new AnimatedSprite[ARRAY_SIZE1];
	private  AnimatedSprite[] faceArray2 = new AnimatedSprite[ARRAY_SIZE2];
	private  AnimatedSprite[] faceArray3= new AnimatedSprite[ARRAY_SIZE3];
	private  AnimatedSprite[] faceArray4= new AnimatedSprite[ARRAY_SIZE4];
	private  AnimatedSprite[] faceArray5= new AnimatedSprite[ARRAY_SIZE5];
	private  AnimatedSprite[] faceArray6= new AnimatedSprite[ARRAY_SIZE6];
	private  AnimatedSprite[] faceArray7= new AnimatedSprite[ARRAY_SIZE7];
	private  AnimatedSprite[] faceArray8= new AnimatedSprite[ARRAY_SIZE8];
	private  AnimatedSprite[] faceArray9= new AnimatedSprite[ARRAY_SIZE9];

	private AnimatedSprite jokerFace = null;

	private boolean winner = false;

	private boolean explode4Joker(int tag1, int tag2, int tag3, int arrayColor, AnimatedSprite[] faceArrayTemp) {

		int explosionSize = 3;		// 1 -small\2-medium\3-big
		boolean returnValue = false;
		// Taken before any removal, so the return value compares against the face that was current
		// when the match was made.
		AnimatedSprite currentFace = faceArray[currentFaceNum];


		// Size read before removal, so the shrink test below divides post-removal living count by
		// pre-removal size.
		int ARRAY_SIZE_TEMP = getArraySize(arrayColor);
		getfaceLiving(arrayColor);
		// Main-array positions are taken before any removeFace call, which gets them precomputed.
		int theArrayTemp[] = getRealPlaces3(tag1 , tag2, tag3, faceArrayTemp );


		textMeNum(30); 
		textMe(6,7);

		NUMBER_OF_POINTS = NUMBER_OF_POINTS + 30;


		mExplosionSound.play();

		if (VibrationOn == true)
			mEngine.vibrate(1000);

		ExplodeAnimation(faceArrayTemp[tag1].getX(),faceArrayTemp[tag1].getY(), explosionSize, faceArrayTemp[tag1].getTag());
		ExplodeAnimation(faceArrayTemp[tag2].getX(),faceArrayTemp[tag2].getY(), explosionSize, faceArrayTemp[tag2].getTag());
		ExplodeAnimation(faceArrayTemp[tag3].getX(),faceArrayTemp[tag3].getY(), explosionSize, faceArrayTemp[tag3].getTag());
		
		ExplodeAnimation(jokerFace.getX(),jokerFace.getY(), explosionSize, faceArrayTemp[tag3].getTag());

		mExplosionSound.play();


		// check if the regular face is the dangerous one.
		if (faceArrayTemp[tag1] == currentFace || faceArrayTemp[tag2] == currentFace || faceArrayTemp[tag3] == currentFace || jokerFace == currentFace)
			returnValue = true; 

		removeFace(faceArrayTemp[tag1], tag1, theArrayTemp[0]);
		removeFace(faceArrayTemp[tag2],tag2, theArrayTemp[1]);
		removeFace(faceArrayTemp[tag3],tag3, theArrayTemp[2]);
		// The joker lives only in faceArray, so it is removed by its jokerIndex rather than
		// through the colour array.
		removeFaceOldFashion(faceArray[jokerIndex],jokerIndex);
		
		// Cleared only after the joker sprite is removed, so a later joker can be placed.
		jokerExists = false;
		
		
		
		if (VibrationOn == true)
			mEngine.vibrate(1000);

		mExplosionSound.play();

		int LIVING_FACES_TEMP = getfaceLiving(arrayColor);

		//if only about half of the slots hold living faces - reduce array size to number of currently living faces with empty slots.
		if (((double)LIVING_FACES/ARRAY_SIZE) < 0.51) 
			AdaptArraySize(false);

		if (((double)LIVING_FACES_TEMP/ARRAY_SIZE_TEMP) < 0.51) 
			AdaptArraySizeSpecial(false,arrayColor);
		return returnValue;

	}

	private boolean explode5Joker(int tag1, int tag2, int tag3, int tag4, int arrayColor, AnimatedSprite[] faceArrayTemp) {

		int explosionSize = 3;		// 1 -small\2-medium\3-big

		boolean returnValue = false;
		AnimatedSprite currentFace = faceArray[currentFaceNum];
		int ARRAY_SIZE_TEMP = getArraySize(arrayColor);
		getfaceLiving(arrayColor);

		int currentScore = 0;

		int theArrayTemp[] = getRealPlaces4(tag1 , tag2, tag3, tag4, faceArrayTemp );

		// The joker bonus depends on stage type: WATER gives 75, FIRE 40, any other stage 0. The 0
		// is still shown and added.
		switch (MyApplication.getSTAGE_TYPE())
		{
		case WATER:
			currentScore = 75;
			textMe(9,7);
			break;


		case FIRE:
			currentScore = 40;
			textMe(6,7);
			break;

		default:
			break;
		}
		textMeNum(currentScore); 


		NUMBER_OF_POINTS = NUMBER_OF_POINTS + currentScore;


		mExplosionSound.play();


		if (VibrationOn == true)
			mEngine.vibrate(1000);

		ExplodeAnimation(faceArrayTemp[tag1].getX(),faceArrayTemp[tag1].getY(), explosionSize, faceArrayTemp[tag1].getTag());
		ExplodeAnimation(faceArrayTemp[tag2].getX(),faceArrayTemp[tag2].getY(), explosionSize, faceArrayTemp[tag2].getTag());
		ExplodeAnimation(faceArrayTemp[tag3].getX(),faceArrayTemp[tag3].getY(), explosionSize, faceArrayTemp[tag3].getTag());
		ExplodeAnimation(faceArrayTemp[tag3].getX(),faceArrayTemp[tag3].getY(), explosionSize, faceArrayTemp[tag3].getTag());

		ExplodeAnimation(faceArrayTemp[tag4].getX(),faceArrayTemp[tag4].getY(), explosionSize, faceArrayTemp[tag4].getTag());
		ExplodeAnimation(jokerFace.getX(),jokerFace.getY(), explosionSize, faceArrayTemp[tag1].getTag());


		mExplosionSound.play();

		// check if the regular face is the dangerous one.
		if (faceArrayTemp[tag1] == currentFace || faceArrayTemp[tag2] == currentFace || faceArrayTemp[tag3] == currentFace || faceArrayTemp[tag4] == currentFace || jokerFace == currentFace)
			returnValue = true; 



		removeFace(faceArrayTemp[tag1], tag1, theArrayTemp[0]);
		removeFace(faceArrayTemp[tag2],tag2, theArrayTemp[1]);
		removeFace(faceArrayTemp[tag3],tag3, theArrayTemp[2]);
		removeFace(faceArrayTemp[tag4],tag4, theArrayTemp[3]);


		//removing the joker-face.
		removeFaceOldFashion(faceArray[jokerIndex],jokerIndex);
		
		jokerExists = false;
	
		
		if (VibrationOn == true)
			mEngine.vibrate(1000);

		mExplosionSound.play();

		int LIVING_FACES_TEMP = getfaceLiving(arrayColor);

		//if only about half of the slots hold living faces - reduce array size to number of currently living faces with empty slots.
		if (((double)LIVING_FACES/ARRAY_SIZE) < 0.51) 
			AdaptArraySize(false);

		if (((double)LIVING_FACES_TEMP/ARRAY_SIZE_TEMP) < 0.51) 
			AdaptArraySizeSpecial(false,arrayColor);

		return returnValue;

	}



	private boolean explode4(int tag1, int tag2, int tag3, int tag4, int arrayColor, AnimatedSprite[] faceArrayTemp) {

		boolean returnValue = false;
		AnimatedSprite currentFace = faceArray[currentFaceNum];
		int ARRAY_SIZE_TEMP = getArraySize(arrayColor);
		getfaceLiving(arrayColor);
		int theArrayTemp[] = getRealPlaces4(tag1 , tag2, tag3, tag4, faceArrayTemp );

		// Unlike the other explode methods, this one does not add to NUMBER_OF_POINTS here.
		Integer points =   CalculatePoints(tag1 , tag2, tag3, tag4, faceArrayTemp, theArrayTemp);
		textMeNum(points);

		int explosionSize; 		// 1 -small\2-medium\3-big-huge


		// Tiers: 30 and up is big with 1000 ms vibration, 20 to 29 is big with 500 ms, 10 to 19 is
		// medium with no vibration, and under 10 is small with no vibration.
		if (points > 29)
		{
			if ( VibrationOn == true)
				mEngine.vibrate(1000);

			textMe(2,4);

			explosionSize = 3;
			mExplosionSound.play();

		}

		else if (points > 19)
		{
			if ( VibrationOn == true)
				mEngine.vibrate(500);

			textMe(1,4);

			explosionSize = 3;
			mExplosionSound.play();
		} 

		else
		{
			if ( points < 10)
			{
				explosionSize = 1;
				if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH)
					textMe(3,3);
				else
					textMe (12, 3);
			}	
			else
			{
				if (MathUtils.random(1, 2) ==1)
					textMe(5,5);
				else
					textMe(4,5);
				explosionSize = 2;
			}

			mExplosionSound.play();
		}

		ExplodeAnimation(faceArrayTemp[tag1].getX(),faceArrayTemp[tag1].getY(), explosionSize, faceArrayTemp[tag1].getTag());
		ExplodeAnimation(faceArrayTemp[tag2].getX(),faceArrayTemp[tag2].getY(), explosionSize, faceArrayTemp[tag2].getTag());
		ExplodeAnimation(faceArrayTemp[tag3].getX(),faceArrayTemp[tag3].getY(), explosionSize, faceArrayTemp[tag3].getTag());
		ExplodeAnimation(faceArrayTemp[tag4].getX(),faceArrayTemp[tag4].getY(), explosionSize, faceArrayTemp[tag4].getTag());

		// Colour 9 is SILVER_BALL in getNameTag, and exploding four of them sets the winner flag.
		if (arrayColor == 9)
			winner = true;
		// check if the regular face is the dangerous one.
		if (faceArrayTemp[tag1] == currentFace || faceArrayTemp[tag2] == currentFace || faceArrayTemp[tag3] == currentFace || faceArrayTemp[tag4] == currentFace)
			returnValue = true; 


		removeFace(faceArrayTemp[tag1], tag1, theArrayTemp[0]);
		removeFace(faceArrayTemp[tag2],tag2, theArrayTemp[1]);
		removeFace(faceArrayTemp[tag3],tag3, theArrayTemp[2]);
		removeFace(faceArrayTemp[tag4],tag4, theArrayTemp[3]);



		// if only about half of the slots hold living faces - reduce array size to number of currently living faces with empty slots.
		if (((double)getfaceLiving(arrayColor)/ARRAY_SIZE_TEMP) < 0.51) 
			AdaptArraySizeSpecial(false,arrayColor);

		return returnValue;

	}

	private boolean explode5(int tag1, int tag2, int tag3, int tag4, int tag5, int arrayColor, AnimatedSprite[] faceArrayTemp) {


		boolean returnValue = false;
		AnimatedSprite currentFace = faceArray[currentFaceNum];
		int ARRAY_SIZE_TEMP = getArraySize(arrayColor);
		getfaceLiving(arrayColor);

		int theArrayTemp[] = getRealPlaces5(tag1 , tag2, tag3, tag4, tag5, faceArrayTemp );

		// Five in a row always scores a fixed 60, whatever the stage type.
		int currentScore = 60; 

		textMe(0,2);
		textMeNum(currentScore); 


		NUMBER_OF_POINTS = NUMBER_OF_POINTS + currentScore;

		int explosionSize = 3;
		mExplosionSound.play();


		ExplodeAnimation(faceArrayTemp[tag1].getX(),faceArrayTemp[tag1].getY(), explosionSize, faceArrayTemp[tag1].getTag());
		ExplodeAnimation(faceArrayTemp[tag2].getX(),faceArrayTemp[tag2].getY(), explosionSize, faceArrayTemp[tag2].getTag());
		ExplodeAnimation(faceArrayTemp[tag3].getX(),faceArrayTemp[tag3].getY(), explosionSize, faceArrayTemp[tag3].getTag());
		ExplodeAnimation(faceArrayTemp[tag4].getX(),faceArrayTemp[tag4].getY(), explosionSize, faceArrayTemp[tag4].getTag());
		ExplodeAnimation(faceArrayTemp[tag5].getX(),faceArrayTemp[tag5].getY(), explosionSize, faceArrayTemp[tag5].getTag());



		// check if the regular face is the dangerous one.
		if (faceArrayTemp[tag1] == currentFace || faceArrayTemp[tag2] == currentFace || faceArrayTemp[tag3] == currentFace || faceArrayTemp[tag4] == currentFace || faceArrayTemp[tag5] == currentFace)
			returnValue = true; 



		removeFace(faceArrayTemp[tag1], tag1, theArrayTemp[0]);
		removeFace(faceArrayTemp[tag2],tag2, theArrayTemp[1]);
		removeFace(faceArrayTemp[tag3],tag3, theArrayTemp[2]);
		removeFace(faceArrayTemp[tag4],tag4, theArrayTemp[3]);
		removeFace(faceArrayTemp[tag5],tag5, theArrayTemp[4]);

		// Vibration comes after the removals in this method, unlike the others.
		if ( VibrationOn == true)
			mEngine.vibrate(1000);

		int LIVING_FACES_TEMP = getfaceLiving(arrayColor);

		// if only about half of the slots hold living faces - reduce array size to number of currently living faces with empty slots.

		if (((double)LIVING_FACES/ARRAY_SIZE) < 0.51) 
			AdaptArraySize(false);
		if (((double)LIVING_FACES_TEMP/ARRAY_SIZE_TEMP) < 0.51) 
			AdaptArraySizeSpecial(false,arrayColor);

		return returnValue;

	}


	private int[] getRealPlaces2(int tag1, int tag2, AnimatedSprite[] faceArrayTemp) {

		int theArray[] = new int[2];

		// The bound is inclusive, so currentFaceNum must be a valid index of faceArray. A sprite
		// not found leaves its slot at 0, and if it occurs twice the last index wins.
		for (int i =0; i <= currentFaceNum; i++)
		{
			if ( faceArray[i] != null)
			{
				if (faceArray[i] == faceArrayTemp[tag1])
					theArray[0] = i;

				if (faceArray[i] == faceArrayTemp[tag2])
					theArray[1] = i;
			}
		}

		return theArray;
	}

	private int[] getRealPlaces3(int tag1, int tag2, int tag3, AnimatedSprite[] faceArrayTemp) {

		int theArray[] = new int[3];

		// Same scan as getRealPlaces2. The result order follows the tag arguments, not the
		// position in faceArray.
		for (int i =0; i <= currentFaceNum; i++)
		{
			if ( faceArray[i] != null)
			{
				if (faceArray[i] == faceArrayTemp[tag1])
					theArray[0] = i;

				if (faceArray[i] == faceArrayTemp[tag2])
					theArray[1] = i;

				if (faceArray[i] == faceArrayTemp[tag3])
					theArray[2] = i;
			}
		}
		return theArray;
	}


	private int[] getRealPlaces4(int tag1, int tag2, int tag3, int tag4, AnimatedSprite[] faceArrayTemp) {


		int theArray[] = new int[4];

		// Same scan for four tags. For example, tags (0,1,2,3) whose sprites sit at faceArray
		// indices 5, 2, 7 and 3 give {5,2,7,3}.
		for (int i =0; i <= currentFaceNum; i++)
		{
			if ( faceArray[i] != null)
			{
				if (faceArray[i] == faceArrayTemp[tag1])
					theArray[0] = i;

				if (faceArray[i] == faceArrayTemp[tag2])
					theArray[1] = i;

				if (faceArray[i] == faceArrayTemp[tag3])
					theArray[2] = i;

				if (faceArray[i] == faceArrayTemp[tag4])
					theArray[3] = i;
			}

		}

		return theArray;

	}

	private int[] getRealPlaces5(int tag1, int tag2, int tag3, int tag4, int tag5, AnimatedSprite[] faceArrayTemp) {
		int theArray[] = new int[5];

		for (int i = 0; i <= currentFaceNum; i++)
		{
			if (faceArray[i] != null)
			{
				if (faceArray[i] == faceArrayTemp[tag1])
					theArray[0] = i;

				if (faceArray[i] == faceArrayTemp[tag2])
					theArray[1] = i;

				if (faceArray[i] == faceArrayTemp[tag3])
					theArray[2] = i;

				if (faceArray[i] == faceArrayTemp[tag4])
					theArray[3] = i;

				if (faceArray[i] == faceArrayTemp[tag5])
					theArray[4] = i;
			}
		}

		return theArray;


	}

	/**
	 * Colours 1 to 9 map to their own size field, and anything else yields -1000.
	 */
	private int getArraySize(int color) {

		int arraySize;
		switch (color) {
		case 1:
			arraySize = ARRAY_SIZE1;
			break;

		case 2:
			arraySize = ARRAY_SIZE2;
			break;

		case 3:
			arraySize = ARRAY_SIZE3;
			break;

		case 4:
			arraySize = ARRAY_SIZE4;
			break;

		case 5:
			arraySize = ARRAY_SIZE5;
			break;

		case 6:
			arraySize = ARRAY_SIZE6;
			break;

		case 7:
			arraySize = ARRAY_SIZE7;
			break;

		case 8:
			arraySize = ARRAY_SIZE8;
			break;

		case 9:
			arraySize = ARRAY_SIZE9;
			break;

		default:
			arraySize = -1000;
		};

		return arraySize;

	}


	/**
	 * Unknown tags get "X" rather than null.
	 */
	private String getNameTag(int tag) {

		String name = null;

		switch (tag) {
		case 1:
			name = "BLUE_COLOR";
			break;

		case 2:
			name = "RED_COLOR";
			break;

		case 3:
			name = "GREEN_COLOR";
			break;

		case 4:
			name = "YELLOW_COLOR";
			break;

		case 5:
			name = "WHITE_COLOR";
			break;

		case 6:
			name = "PURPLE_COLOR";
			break;

		case 7:
			name = "TURK_COLOR";
			break;

		case 8:
			name = "BLACK_COLOR";
			break;

		case 9:
			name = "SILVER_BALL";
			break;

		default:
			name = "X";
			break;
		}

		return name;

	}


	private int getfaceLiving(int arrayColor) {


		// Any colour outside 1 to 9 returns -10000.
		int faceLiving = -10000;

		switch (arrayColor) {
		case 1:
			faceLiving = LIVING_FACES1;
			break;

		case 2:
			faceLiving = LIVING_FACES2;
			break;

		case 3:
			faceLiving = LIVING_FACES3;
			break;

		case 4:
			faceLiving = LIVING_FACES4;
			break;


		case 5:
			faceLiving = LIVING_FACES5;
			break;

		case 6:
			faceLiving = LIVING_FACES6;
			break;

		case 7:
			faceLiving = LIVING_FACES7;
			break;

		case 8:
			faceLiving = LIVING_FACES8;
			break;

		case 9:
			faceLiving = LIVING_FACES9;
			break;


		default:
			break;
		}



		return faceLiving;

	}


	/**
	 * Any index outside 1 to 9 returns null.
	 */
	private  AnimatedSprite[] getfaceArray(int i) {

		AnimatedSprite[] boom = null;


		switch (i) {
		case 1:
			boom = faceArray1;
			break;

		case 2:
			boom = faceArray2;
			break;

		case 3:
			boom = faceArray3;
			break;

		case 4:
			boom = faceArray4;
			break;

		case 5:
			boom = faceArray5;
			break;

		case 6:
			boom = faceArray6;
			break;

		case 7:
			boom = faceArray7;
			break;
		case 8:
			boom = faceArray8;
			break;
		case 9:
			boom = faceArray9;
			break;
		default:
			break;
		}


		return boom; 


	}



	/**
	 * Detaching and re-attaching moves each sprite to the end of the scene's child list, so it is
	 * drawn after everything attached before it. The bound is exclusive, so
	 * faceArray[currentFaceNum] keeps its place.
	 */
	private void AttachAgain() {
		for (int i = 0; i < currentFaceNum ; i++)
		{
			if (faceArray[i] != null)	
			{
				AnimatedSprite temp =  faceArray[i];
				mScene.detachChild(temp);
				mScene.attachChild(temp);
			}

		}


	}
}
