/*
 * Names the 18 region indexes, 0 to 17, of the pack loaded from facetris.xml: faces, the main
 * screen picture, the title, button backgrounds, overlays, mode selection and sound buttons.
 * CreditsScreen uses MAINSCREEN_ID 4 for its background and PAUSEBLACKER_ID 12 for its overlay.
 * The values must follow the region order in the pack file.
 */
package com.example.FaceTris;

public interface PackerFaceit {

 	//faces texture
	   public static final int FACEBLACK_ID = 0;
	   public static final int FACEBLUE_ID = 1;
	   public static final int FACEBOX_ID = 2;
	   public static final int FACEGREEN_ID = 3;
	   public static final int MAINSCREEN_ID = 4;
	   public static final int SILVERBALL_ID = 5;
	   public static final int TITLETEXT_ID = 6;
	   public static final int BUTTONBACKGROUNDBIG_ID = 7;
	   public static final int BUTTONBACKGROUNDBIGBLUE_ID = 8;
	   public static final int BUTTONBACKGROUNDBIGBLUESMALL_ID = 9;
	   public static final int BUTTONBACKGROUNDBIGSMALL_ID = 10;
	   public static final int BUTTONBACKGROUNDBIGYELLOW_ID = 11;
	   public static final int PAUSEBLACKER_ID = 12;
	   public static final int PAUSEBLACKERLITE_ID = 13;
	   public static final int PAUSEBLACKERLITER_ID = 14;
	   public static final int SELECTMODE_ID = 15;
	   public static final int SOUNDBUTTON_ID = 16;
	   public static final int SOUNDBUTTON1_ID = 17;

		
		
		 

}
