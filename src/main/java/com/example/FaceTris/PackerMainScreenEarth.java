/*
 * Names region indexes 0 to 20 of the Earth main-screen texture pack: faces, the screen picture,
 * specials, button backgrounds, a coin and an overlay; each value must match the order of regions
 * in that pack.
 */
package com.example.FaceTris;

public interface PackerMainScreenEarth {
	   public static final int BLACK_ID = 0;
	    
	   public static final int FACEBLUESPECIAL_ID = 1;
	   public static final int FACEBOMB_ID = 2;
	   public static final int FACEBOX_ID = 3;
	   public static final int FACEJOKER_ID = 4;
	   public static final int FACERED_ID = 5;
	   public static final int FACEYELLOW_ID = 6;
	   /**
	    * Ids 0 to 19 match PackerMainScreenMoon one for one, so either interface gives the same
	    * index for any of these names.
	    */
	   public static final int MAINSCREENSHORT_ID = 7;
	   public static final int PAUSEBGBIG_ID = 8;
	   public static final int SILVERBALLIMAGE_ID = 9;
	   
	   public static final int SPECIAL_ID = 10;
	   public static final int SPECIAL1_ID = 11;
	   public static final int BUTTONBACKGROUNDBIGBLUE1_ID = 12;
	   public static final int BUTTONBACKGROUNDBIGRED1_ID = 13;
	   public static final int BUTTONBACKGROUNDBIGSMALL_ID = 14;
	   public static final int BUTTONBACKGROUNDBIGYELLOW_ID = 15;
	   public static final int BUTTONBACKGROUNDBIGYELLOWSMALL_ID = 16;
	   public static final int BUTTONBACKGROUNDSMALLYELLOW_ID = 17;
	   public static final int COIN_ID = 18;
	   public static final int PAUSEBLACKERLITE_ID = 19;
	   /**
	    * PackerMainScreenMoon stops at 19, so code shared by both must
	    * not use this constant.
	    */
	   public static final int SCORINGMANIAIMAGE_ID = 20;
	   
	   
	
}
