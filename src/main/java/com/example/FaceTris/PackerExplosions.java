/*
 * Names the ten region indexes, 0 to 9, of the explosions texture pack: two plain explosion
 * images, an arrow, six coloured explosions and a frame; each value must match that pack's region
 * order.
 */
package com.example.FaceTris;

public interface PackerExplosions {
	//Explosions texture
	   public static final int EXPBLACK_ID = 0;
	   public static final int EXPWHITE_ID = 1;
	   public static final int ARROW_ID = 2;
	   public static final int EXPLOSIONBLUE_ID = 3;
	   public static final int EXPLOSIONGREEN_ID = 4;
	   public static final int EXPLOSIONPURPLE_ID = 5;
	   public static final int EXPLOSIONRED_ID = 6;
	   public static final int EXPLOSIONTURK_ID = 7;
	   public static final int EXPLOSIONYELLOW_ID = 8;
	   
	   //Frame texture
	   public static final int FRAME_ID = 9;

}
