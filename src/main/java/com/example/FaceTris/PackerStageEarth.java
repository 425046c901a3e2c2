/*
 * Names region indexes 0 to 42 of the Earth stage texture pack: twelve faces, the menu, play,
 * replay, pause and tilt icons, a wire, an arrow, button backgrounds, a coin, info, leaderboard
 * and sound buttons, and a skull. Each value must match the region order in that pack.
 */
package com.example.FaceTris;

public interface PackerStageEarth {
		//faces texture
	   public static final int FACEBLACK_ID = 0;
	   public static final int FACEBLUE_ID = 1;
	   public static final int FACEBLUESPECIAL_ID = 2;
	   public static final int FACEBOMB_ID = 3;
	   public static final int FACEBOX_ID = 4;
	   public static final int FACEGREEN_ID = 5;
	   public static final int FACEJOKER_ID = 6;
	   public static final int FACEPURPLE_ID = 7;
	   public static final int FACERED_ID = 8;
	   public static final int FACETURK_ID = 9;
	   public static final int FACEWHITE_ID = 10;
	   public static final int FACEYELLOW_ID = 11;
	   public static final int MENUICON_ID = 12;
	   public static final int MENUICONRED_ID= 13;
	   public static final int PAUSEBG_ID= 14;
	   public static final int PAUSEBGBIG_ID= 15;
	   public static final int PLAYICON_ID= 16;
	   public static final int PLAYICONL_ID= 17;
	   public static final int PLAYICONRED_ID = 18;
	   public static final int PLAYICONREDL_ID= 19;
	   public static final int REPLAYICON_ID= 20;
	   public static final int REPLAYICONRED_ID= 21;
	   /**
	    * From here to WIRE_ID the values sit one lower than in PackerStageMoon, which puts
	    * SILVERBALL_ID at 22: SPECIAL_ID is 22 here and 23 there, so code for either stage must
	    * take these ids from the interface of the pack it loaded.
	    */
	   public static final int SPECIAL_ID= 22;
	   public static final int SPECIAL1_ID= 23;
	   public static final int TILTICONON_ID= 24;
	   public static final int TILTICONONRED_ID= 25;
	   public static final int WIRE_ID= 26;
	   /**
	    * ARROW_ID 27 has no counterpart in PackerStageMoon, where 27 is WIRE_ID; from 28 on, both
	    * interfaces match again.
	    */
	   public static final int ARROW_ID= 27;
	   
	   public static final int BUTTONBACKGROUNDBIGSMALLDARK_ID= 28;
	   public static final int BUTTONBACKGROUNDBIGYELLOWSMALL_ID= 29;
	   public static final int BUTTONBACKGROUNDSMALLBLUE_ID= 30;
	   public static final int BUTTONBACKGROUNDSMALLYELLOW_ID= 31;
	   public static final int COIN_ID= 32;
	   public static final int INFOBUTTON1_ID= 33;
	   public static final int INFOBUTTON2_ID= 34;
	   public static final int LEADERBOARD_ID= 35;
	   public static final int LEADERBOARDRED_ID= 36;
	   public static final int PAUSEBLACKER_ID= 37;
	   public static final int PAUSEBUTTON_ID= 38;
	   public static final int PAUSEBUTTONRED_ID= 39;
	   public static final int SKULL_ID= 40;
	   public static final int SOUNDBUTTON_ID= 41;
	   public static final int SOUNDBUTTON1_ID= 42;
	   
	 
	
}
