package com.example.FaceTris;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.google.example.games.basegameutils.GBaseGameActivity;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;

public class StagePlay extends GBaseGameActivity implements ButtonSprite.OnClickListener,IOnSceneTouchListener, IOnAreaTouchListener,MenuScene.IOnMenuItemClickListener {

	private boolean VibrationOn;
	private int jokerIndex;
	private Sound mExplosionSound;
	private Integer NUMBER_OF_POINTS = 2;
	private int LIVING_FACES = 0;
	private int ARRAY_SIZE = 4;
	private int currentFaceNum = 0;
	boolean jokerExists = false;
	/**
	 * faceArray and bodyArray share indices: slot i of one pairs with slot i of the other.
	 */
	private AnimatedSprite[] faceArray = new AnimatedSprite[ARRAY_SIZE];
	private Body[] bodyArray = new Body[ARRAY_SIZE];
	private AnimatedSprite jokerFace = null;
	private boolean BlackDidExplode = false;
	
	private int calcSoccerScore(int score) {
		int calcScore = 0;
		if(MyApplication.getSTAGE_TYPE()==MainScreen.STAGE.MOON){
			// The fewer points scored, the larger the MOON score. A score above 300 makes the
			// product negative, and the difficulty bonus may not lift it back above 0.
			calcScore = (300-score) * 8;
			switch (MyApplication.DIFFICULATY_TYPE) {
	        case EASY:
	        	calcScore += 300;
	            break;
	        case NORMAL:
	        	calcScore += 1300;
	    		break;
	        case HARD:
	        	calcScore += 3500;
	    		break;
	        default:
	        	break;
	    		}
		}
		if(MyApplication.getSTAGE_TYPE()==MainScreen.STAGE.EARTH)	{
			
			// Below 100 points EARTH gives nothing. Above that, the bonus grows with each
			// 500-point tier: +100, +150, +200, +300, +400, +500. NORMAL adds another 200 and HARD
			// another 400.
			if(score < 100)
				calcScore = 0;
			else
				switch (MyApplication.DIFFICULATY_TYPE) {
				case EASY:
					if(score<500)
		    			calcScore= score+0+100;
		    		else
		    			if(score<1000)
		    				calcScore= score+0+100+50;
		    			else
		    				if(score<1500)
		    					calcScore= score+0+100+50+50;
		    				else
		    					if(score<2000)
		    						calcScore= score+0+100+50+50+100;
		    					else
		    						if(score<2500)
		    							calcScore= score+0+100+50+50+100+100;
		    						else
		    							calcScore= score+0+100+50+50+100+100+100;
					break;
				case NORMAL:
					if(score<500)
		    			calcScore= score+200+100;
		    		else
		    			if(score<1000)
		    				calcScore= score+200+100+50;
		    			else
		    				if(score<1500)
		    					calcScore= score+200+100+50+50;
		    				else
		    					if(score<2000)
		    						calcScore= score+200+100+50+50+100;
		    					else
		    						if(score<2500)
		    							calcScore= score+200+100+50+50+100+100;
		    						else
		    							calcScore= score+200+100+50+50+100+100+100;
		    		break;
				case HARD:
					if(score<500)
		    			calcScore= score+400+100;
		    		else
		    			if(score<1000)
		    				calcScore= score+400+100+50;
		    			else
		    				if(score<1500)
		    					calcScore= score+400+100+50+50;
		    				else
		    					if(score<2000)
		    						calcScore= score+400+100+50+50+100;
		    					else
		    						if(score<2500)
		    							calcScore= score+400+100+50+50+100+100;
		    						else
		    							calcScore= score+400+100+50+50+100+100+100;
		    		break;
				default:
		    		break;
	    		}
			}
		if(calcScore <= 0)
			return 0;
		// Gives one point per full 100, plus one. For example, EARTH, EASY, score 600 gives
		// 600+150 = 750, which returns 8. MOON, EASY, score 100 gives (300-100)*8+300 = 1900,
		// which returns 20. A zero or negative total returns 0.
		return calcScore/100 +1 ;
	} 
	
	
	/**
	 * The loop stops before index currentFaceNum-1. Every other slot that holds both a body and a
	 * face ends up as DynamicBody whatever the collision results.
	 */
	private void PutsAllForSleep(int[][] colisionMatrix) {
		for (int i = 0; i < currentFaceNum-1; i++) {
			if(bodyArray[i]!=null && faceArray[i]!=null){
	    		if(NumberOfColides(bodyArray[i],i,colisionMatrix)>0)
	    		{
	    			bodyArray[i].setType(BodyDef.BodyType.DynamicBody);
	    		}
	    		else
	    			bodyArray[i].setType(BodyDef.BodyType.DynamicBody);
	    		if(AllColidesOnTop(colisionMatrix,i))
	    			bodyArray[i].setType(BodyDef.BodyType.DynamicBody);
	    		}
	    	}
		
	}

	/**
	 * Returns false as soon as any touching face has a greater Y than this face. It returns true
	 * when nothing touches it at all.
	 */
	private boolean AllColidesOnTop(int[][] colisionMatrix, int index) {
		boolean noneOnTop=true;
		for (int i = 0; i < currentFaceNum; i++) {
			if(colisionMatrix[index][i]==1)
					if(faceArray[index]!=null && faceArray[i]!=null)
						if(faceArray[index].getY()<faceArray[i].getY())
								{
								noneOnTop=false;				
								break;
								}
		}
		return noneOnTop;
	}
	/**
	 * Counts the faces touching face index, using row index of the matrix.
	 */
	private int NumberOfColides(Body body,int index,int[][] colisionMatrix ) {
		int colisionCount=0;
		for (int i = 0; i < currentFaceNum; i++) {
			if(colisionMatrix[index][i]==1)
				colisionCount++;
		}
		return colisionCount;
	}

	
	
	
	/**
	 * Builds an n×n matrix with n = CurrentFaceNumTemp, where 1 means the two faces touch. The
	 * diagonal and the rows of null slots stay 0.
	 */
	private int[][] FillColisionMatrix(AnimatedSprite[] faceArraycurrent,
			int CurrentFaceNumTemp) {
		int[] dims = {CurrentFaceNumTemp,CurrentFaceNumTemp};
		int[][] colision = (int[][]) Array.newInstance(int.class, dims);
		for (int i = 0; i < CurrentFaceNumTemp; i++) {
			AnimatedSprite currentFace = faceArraycurrent[i];
			if(currentFace==null){ FillZeros(colision,i);continue;}
		for (int j = 0; j < CurrentFaceNumTemp; j++) {
			if(i==j){colision[i][j]=0;continue;}
			AnimatedSprite iterFace = faceArraycurrent[j];
			if(iterFace==null){ FillZeros(colision,j);continue;}
			if(iterFace!=null && currentFace!=null)
			if(iterFace.collidesWith(currentFace)|| currentFace.collidesWith(iterFace) || (jokerExists && jokerFace!=null && jokerFace.collidesWith(iterFace) && jokerFace.collidesWith(currentFace) ))
				colision[i][j] = 1;
			else
				colision[i][j] = 0;
			
		}}
		return colision;
		
	}


	/**
	 * Clears row i only. Column i of earlier rows is left as it is.
	 */
	private void FillZeros(int[][] colision, int i) {
		int matSize = colision.length;
		for (int j = 0; j < matSize; j++) {
			colision[i][j] = 0;
			
		}
		
	}


	/**
	 * Groups are built from each face's row: the face itself, the faces it touches, and the faces
	 * those touch. The group size then picks the explosion. The indices point into the array
	 * returned by getfaceArray(tag), so the matrix must have been filled from that same array.
	 */
	private boolean CheckForTripleColision(int[][] colisionMatrix, int tag) {
		int matrixSize = colisionMatrix.length;
		AnimatedSprite[] faceArrayTemp =getfaceArray(tag);
		ArrayList<TreeSet<Integer>> bigArray = new ArrayList<TreeSet<Integer>>();
		int i=0;
		int j=0;
		
		for (i = 0; i < matrixSize; i++) {
			 TreeSet<Integer> littleArray = new TreeSet<Integer>();
			 for (j = 0; j < matrixSize; j++) {
				 
				if(colisionMatrix[i][j]==1){
					
					littleArray.add(j);
				}
			 }
			 bigArray.add(littleArray);
		}
		
		
		ArrayList<TreeSet<Integer>> bigArrayNew = new ArrayList<TreeSet<Integer>>();
		i=0;
		int ii,jj,kk,ll,mm;
		
		Iterator<Integer> iter;
		// each face's group: itself, its neighbours and their neighbours
		for (TreeSet<Integer> MAT1 : bigArray) {
			TreeSet<Integer> littleArrayNew = new TreeSet<Integer>();
			littleArrayNew.add(i);
			for (Integer I : MAT1) {
				littleArrayNew.add(I);
				TreeSet<Integer> MAT2 = bigArray.get(I);
				for (Integer J : MAT2) {
					if(i==J.intValue() || MAT1.contains(J))
						;
					else
						littleArrayNew.add(J);
				}
			}
			bigArrayNew.add(littleArrayNew);
			i++;
		}
		
		// With tag 9 only a group of exactly 4 counts; the joker and the 3- and 5-groups are not
		// checked.
		if(tag == 9){
			for (TreeSet<Integer> MAT1 : bigArrayNew) {
				if(MAT1.size()==4)
				{
					// TreeSet iteration is ascending, so ii < jj < kk < ll.
					iter = MAT1.iterator();
					ii = iter.next().intValue();
					jj =  iter.next().intValue();
					kk = iter.next().intValue();
					ll = iter.next().intValue();
				
					return (tag != 8) ? explode4(ii, jj, kk, ll, tag,faceArrayTemp):explode4black(ii, jj, kk, ll, tag,faceArrayTemp);
				}
			}
			return false;
		}
		
		else
		for (TreeSet<Integer> MAT1 : bigArrayNew) {
			
			if(jokerExists){
				if(MAT1.size()==4){
					iter = MAT1.iterator();
					ii = iter.next().intValue();
					jj =  iter.next().intValue();
					kk = iter.next().intValue();
					ll = iter.next().intValue();
				if(jokerFace.collidesWith(faceArrayTemp[ii])||jokerFace.collidesWith(faceArrayTemp[jj])||jokerFace.collidesWith(faceArrayTemp[kk])||jokerFace.collidesWith(faceArrayTemp[ll]))
	    			return explode5Joker(ii, jj, kk,ll, tag,faceArrayTemp);
				}
				}
			if(MAT1.size()==5){
			
				iter = MAT1.iterator();
				ii = iter.next().intValue();
				jj =  iter.next().intValue();
				kk = iter.next().intValue();
				ll = iter.next().intValue();
				mm = iter.next().intValue();
			
    			return explode5(ii, jj, kk,ll,mm, tag,faceArrayTemp);
    		
    	
    			}
		}
		// This second pass runs only when no group in the first pass matched, so groups of 5, or 4
		// with a joker, always win over smaller groups on any face. Within a pass, the first group
		// that matches wins.
		for (TreeSet<Integer> MAT1 : bigArrayNew){
	    		if(jokerExists)
	    		{
	    		if(MAT1.size()==3){
					iter = MAT1.iterator();
					ii = iter.next().intValue();
					jj =  iter.next().intValue();
					kk = iter.next().intValue();
	    		
	    		if(jokerFace.collidesWith(faceArrayTemp[ii])||jokerFace.collidesWith(faceArrayTemp[jj]) || jokerFace.collidesWith(faceArrayTemp[kk]))
	    			return explode4Joker(ii, jj, kk,tag,faceArrayTemp);
				}
	    		}
	    		
	    		if(MAT1.size()==4)
				{
					iter = MAT1.iterator();
					ii = iter.next().intValue();
					jj =  iter.next().intValue();
					kk = iter.next().intValue();
					ll = iter.next().intValue();
					return (tag != 8) ? explode4(ii, jj, kk, ll, tag,faceArrayTemp):explode4black(ii, jj, kk, ll, tag,faceArrayTemp);
				}
	    		if(MAT1.size()==3 && tag == 8)
	    		{
	    			iter = MAT1.iterator();
					ii = iter.next().intValue();
					jj =  iter.next().intValue();
					kk = iter.next().intValue();
					return explode3black(ii, jj, kk, tag,faceArrayTemp);
	    		}
	    		if(jokerExists && MAT1.size()==2 && tag == 8)
	    		{
	    			iter = MAT1.iterator();
					ii = iter.next().intValue();
					jj =  iter.next().intValue();
	    			
					if(jokerFace.collidesWith(faceArrayTemp[ii])||jokerFace.collidesWith(faceArrayTemp[jj]))
						return explode3blackJoker(ii, jj, tag,faceArrayTemp);
	    		}
			}
		
		
		return false;
		
		
		
	}


	private boolean explode4blackJoker(int i, int j, int k, int tag,AnimatedSprite[] faceArrayTemp) {
		BlackDidExplode=true;
		boolean returnValue=false; 
		
    	// This is captured before any removal so the identity checks below still see the face at
    	// currentFaceNum. The method returns true when that face was one of the ones exploded.
    	AnimatedSprite currentFace = faceArray[currentFaceNum];
    	int ARRAY_SIZE_TEMP = getArraySize(tag);
    	int LIVING_FACES_TEMP = getfaceLiving(tag);
		// Places are looked up while every exploded face is still in the array; removeFace below
		// relies on them.
		int[] placesMat = getRealPlaces3(i, j, k,faceArrayTemp);
		int explosionSize = 3;
		
		Integer boxes = RemoveAllBoxes();
		// The label is built before the multiply, so it shows the raw count, for example "4*10="
		// with 40.
		textMeString(boxes+"*10=",(int) (boxes* 10));
		boxes *= 10;
		// Each box is worth 10 points. More than 3 boxes picks one message and 3 boxes picks
		// another. With fewer boxes the message depends on the stage.
		if(boxes > 39)
			textMe(1,4);
		else if(boxes > 20)
			textMe(4,5);
		else if(MyApplication.getSTAGE_TYPE()==MainScreen.STAGE.EARTH)
			textMe(3,3);
		else
			textMe(12,3);
		
		NUMBER_OF_POINTS += (int)boxes;
		
		mExplosionSound.play();
		
		// This is cleared before the joker is removed, so no later collision check treats the
		// joker as present.
		jokerExists = false;
    	if(VibrationOn)
    		mEngine.vibrate((long) 1000);
    	 	
		ExplodeAnimation(faceArrayTemp[i].getX(), faceArrayTemp[i].getY(), explosionSize,faceArrayTemp[i].getTag());
		ExplodeAnimation(faceArrayTemp[j].getX(), faceArrayTemp[j].getY(), explosionSize,faceArrayTemp[j].getTag());
		ExplodeAnimation(faceArrayTemp[k].getX(), faceArrayTemp[k].getY(), explosionSize,faceArrayTemp[k].getTag());
		ExplodeAnimation(jokerFace.getX(), jokerFace.getY(), explosionSize,faceArrayTemp[i].getTag());
		mExplosionSound.play();
		
		if(faceArrayTemp[i] == currentFace || faceArrayTemp[j] == currentFace || jokerFace == currentFace)
			returnValue= true;
	
		removeFace(faceArrayTemp[i], i,placesMat[0]);
		removeFace(faceArrayTemp[j], j,placesMat[1]);
		removeFace(faceArrayTemp[k], k,placesMat[2]);
		// The joker is removed by its own index, not through faceArrayTemp.
		removeFaceOldFashion(faceArray[jokerIndex],jokerIndex);
		
		if(VibrationOn)
    		mEngine.vibrate((long) 1000);
		mExplosionSound.play();
		// This is read again after the removals so the shrink test sees the new count.
		LIVING_FACES_TEMP = getfaceLiving(tag);
		// Arrays shrink when live faces drop below 51% of the size. For example, 2 of 4 (0.5)
		// shrinks, while 3 of 4 (0.75) keeps its size.
		if(((double) LIVING_FACES/ARRAY_SIZE)<0.51 ){
			AdaptArraySize(false);
		}
		if(((double) LIVING_FACES_TEMP/ARRAY_SIZE_TEMP)<0.51 ){
			AdaptArraySizeSpecial(false,tag);
		}
		
		
		return returnValue;
		
	}


	private boolean explode3blackJoker(int i, int j, int tag,AnimatedSprite[] faceArrayTemp) {
		BlackDidExplode=true;
		boolean returnValue=false; 
		
    	AnimatedSprite currentFace = faceArray[currentFaceNum];
    	int ARRAY_SIZE_TEMP = getArraySize(tag);
    	int LIVING_FACES_TEMP = getfaceLiving(tag);
		int[] placesMat = getRealPlaces2(i, j,faceArrayTemp);
		int explosionSize = 3;
		
		Integer boxes = RemoveAllBoxes();
		textMeString(boxes+"*10=",(int) (boxes* 10));
		boxes *= 10;
		// This joker variant uses a threshold of 19, so exactly 2 boxes (20 points) already picks
		// the middle message.
		if(boxes > 39)
			textMe(1,4);
		else if(boxes > 19)
			textMe(4,5);
		else
			textMe(11,3);
		
		NUMBER_OF_POINTS += (int)boxes;
		
		mExplosionSound.play();
		
		jokerExists = false;
    	if(VibrationOn)
    		mEngine.vibrate((long) 1000);
    	 	
		ExplodeAnimation(faceArrayTemp[i].getX(), faceArrayTemp[i].getY(), explosionSize,faceArrayTemp[i].getTag());
		ExplodeAnimation(faceArrayTemp[j].getX(), faceArrayTemp[j].getY(), explosionSize,faceArrayTemp[j].getTag());
		ExplodeAnimation(jokerFace.getX(), jokerFace.getY(), explosionSize,faceArrayTemp[i].getTag());
		
		mExplosionSound.play();
		if(faceArrayTemp[i] == currentFace || faceArrayTemp[j] == currentFace || jokerFace == currentFace)
			returnValue= true;
	
		removeFace(faceArrayTemp[i], i,placesMat[0]);
		removeFace(faceArrayTemp[j], j,placesMat[1]);
		removeFaceOldFashion(faceArray[jokerIndex],jokerIndex);
		
		if(VibrationOn)
    		mEngine.vibrate((long) 1000);
		mExplosionSound.play();
		LIVING_FACES_TEMP = getfaceLiving(tag);
		if(((double) LIVING_FACES/ARRAY_SIZE)<0.51 ){
			AdaptArraySize(false);
		}
		if(((double) LIVING_FACES_TEMP/ARRAY_SIZE_TEMP)<0.51 ){
			AdaptArraySizeSpecial(false,tag);
		}
		
		
		return returnValue;
		
	}
	 

	private boolean explode3black(int i, int j, int k, int tag,AnimatedSprite[] faceArrayTemp) {
		BlackDidExplode=true;
		int[] placesMat = getRealPlaces3(i, j, k,faceArrayTemp);
		int explosionSize = 3;
		 
		boolean returnValue=false; 
		AnimatedSprite currentFace = faceArray[currentFaceNum];
    	int ARRAY_SIZE_TEMP = getArraySize(tag);
    	int LIVING_FACES_TEMP = getfaceLiving(tag);
		
		Integer boxes = RemoveAllBoxes();
		textMeString(boxes+"*10=",(int) (boxes* 10));
		boxes *= 10;
		if(boxes > 39)
			textMe(1,4);
		else if(boxes > 20)
			textMe(4,5);
		else if(MyApplication.getSTAGE_TYPE()==MainScreen.STAGE.EARTH)
			textMe(11,3);
		else
			textMe(12,3);
		
		NUMBER_OF_POINTS += (int)boxes;
		
		mExplosionSound.play();
			
    	if(VibrationOn)
    		mEngine.vibrate((long) 1000);
    	 	
		ExplodeAnimation(faceArrayTemp[i].getX(), faceArrayTemp[i].getY(), explosionSize,faceArrayTemp[i].getTag());
		ExplodeAnimation(faceArrayTemp[j].getX(), faceArrayTemp[j].getY(), explosionSize,faceArrayTemp[j].getTag());
		ExplodeAnimation(faceArrayTemp[k].getX(), faceArrayTemp[k].getY(), explosionSize,faceArrayTemp[k].getTag());
		
		mExplosionSound.play();
		
		if(faceArrayTemp[i] == currentFace || faceArrayTemp[j] == currentFace || faceArrayTemp[k] == currentFace)
			returnValue= true;
	
		removeFace(faceArrayTemp[i], i,placesMat[0]);
		removeFace(faceArrayTemp[j], j,placesMat[1]);
		removeFace(faceArrayTemp[k], k,placesMat[2]);
		
		if(VibrationOn)
    		mEngine.vibrate((long) 1000);
		mExplosionSound.play();
		LIVING_FACES_TEMP = getfaceLiving(tag);
		if(((double) LIVING_FACES/ARRAY_SIZE)<0.51 ){
			AdaptArraySize(false);
		}
		if(((double) LIVING_FACES_TEMP/ARRAY_SIZE_TEMP)<0.51 ){
			AdaptArraySizeSpecial(false,tag);
		}
		
		
		return returnValue;
		
	}

	private boolean explode4black(int i, int j, int k, int l, int tag,AnimatedSprite[] faceArrayTemp) {
		BlackDidExplode=true;
		boolean returnValue=false; 
		
    	AnimatedSprite currentFace = faceArray[currentFaceNum];
    	int ARRAY_SIZE_TEMP = getArraySize(tag);
    	int LIVING_FACES_TEMP = getfaceLiving(tag);
		int[] placesMat = getRealPlaces4(i, j, k,l,faceArrayTemp);
		int explosionSize = 3;
		
		Integer boxes = RemoveAllBoxes();
		textMeString(boxes+"*10=",(int) (boxes* 10));
		boxes *= 10;
		if(boxes > 39)
			textMe(1,4);
		else if(boxes > 20)
			textMe(4,5);
		else if(MyApplication.getSTAGE_TYPE()==MainScreen.STAGE.EARTH)
			textMe(11,3);
		else
			textMe(12,3);
		
		NUMBER_OF_POINTS += (int)boxes;
		
		mExplosionSound.play();
			
    	if(VibrationOn)
    		mEngine.vibrate((long) 1000);
    	 	
		ExplodeAnimation(faceArrayTemp[i].getX(), faceArrayTemp[i].getY(), explosionSize,faceArrayTemp[i].getTag());
		ExplodeAnimation(faceArrayTemp[j].getX(), faceArrayTemp[j].getY(), explosionSize,faceArrayTemp[j].getTag());
		ExplodeAnimation(faceArrayTemp[k].getX(), faceArrayTemp[k].getY(), explosionSize,faceArrayTemp[k].getTag());
		
		mExplosionSound.play();
		
		if(faceArrayTemp[i] == currentFace || faceArrayTemp[j] == currentFace || faceArrayTemp[k] == currentFace)
			returnValue= true;
	
		removeFace(faceArrayTemp[i], i,placesMat[0]);
		removeFace(faceArrayTemp[j], j,placesMat[1]);
		removeFace(faceArrayTemp[k], k,placesMat[2]);
		
		if(VibrationOn)
    		mEngine.vibrate((long) 1000);
		mExplosionSound.play();
		LIVING_FACES_TEMP = getfaceLiving(tag);
		if(((double) LIVING_FACES/ARRAY_SIZE)<0.51 ){
			AdaptArraySize(false);
		}
		if(((double) LIVING_FACES_TEMP/ARRAY_SIZE_TEMP)<0.51 ){
			AdaptArraySizeSpecial(false,tag);
		}
		
		
		return returnValue;
		
	}

	
}
