package com.example.FaceTris;

/**
 * Region ids for a main-screen pack laid out like PackerMainScreenEarth. Two extra images come in
 * at ids 1 and 10.
 */
public interface mainScreenOthers {
	   public static final int BLACK_ID = 0;
	   /**
	    * This extra image at 1 moves every later id up by one. REACHTHESKYIMAGE_ID at 10 takes the
	    * place of PackerMainScreenEarth's SILVERBALLIMAGE_ID, which this pack lacks, so COIN_ID is 19
	    * here but 18 in PackerMainScreenEarth.
	    */
	   public static final int BEATTHECLOCKIMAGE_ID = 1;
	   public static final int FACEBLUESPECIAL_ID = 2;
	   public static final int FACEBOMB_ID = 3;
	   public static final int FACEBOX_ID = 4;
	   public static final int FACEJOKER_ID = 5;
	   public static final int FACERED_ID = 6;
	   public static final int FACEYELLOW_ID = 7;
	   public static final int MAINSCREENSHORT_ID = 8;
	   public static final int PAUSEBGBIG_ID = 9;
	   public static final int REACHTHESKYIMAGE_ID = 10;
	   
	   public static final int SPECIAL_ID = 11;
	   public static final int SPECIAL1_ID = 12;
	   public static final int BUTTONBACKGROUNDBIGBLUE1_ID = 13;
	   public static final int BUTTONBACKGROUNDBIGRED1_ID = 14;
	   public static final int BUTTONBACKGROUNDBIGSMALL_ID = 15;
	   public static final int BUTTONBACKGROUNDBIGYELLOW_ID = 16;
	   public static final int BUTTONBACKGROUNDBIGYELLOWSMALL_ID = 17;
	   public static final int BUTTONBACKGROUNDSMALLYELLOW_ID = 18;
	   public static final int COIN_ID = 19;
	   public static final int PAUSEBLACKERLITE_ID = 20;
	   
	   
	   
}
