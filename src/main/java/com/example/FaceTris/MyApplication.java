/*
 * Keeps app-wide settings in static fields: the chosen mode, difficulty and stage, the sound and
 * quick-play flags, the restart, first-run and reset flags, and a leaderboard index. Screens share
 * them through the static getters and setters, so values last as long as the process and return to
 * the defaults here each time it starts. getLog also dumps the device log into one shared
 * StringBuilder by way of collect.
 */
package com.example.FaceTris;

import android.app.Application;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class MyApplication extends Application {


	
	public static MainScreen.DIFFICULATY DIFFICULATY_TYPE;
	public static FaceTris.MODE MODE_TYPE;
	public static MainScreen.STAGE STAGE_TYPE;
	static boolean needToRestart=false;
	static boolean firstTimeEver=false;
	static boolean wasReset=false;
	static boolean quickPlay=false;
	/**
	 * Sound starts on until setSoundOn changes it.
	 */
	static boolean soundOn=true;
	
	/**
	 * Stays -1 until a screen sets a leaderboard index.
	 */
	static int leaderBoard=-1;
	

	
	
	public static boolean isSoundOn() {
		return soundOn;
	}
	public static boolean isQuickPlay() {
		return quickPlay;
	}
	public static void setQuickPlay(boolean quickPlay) {
		MyApplication.quickPlay = quickPlay;
	}
	public static void setSoundOn(boolean soundOn) {
		MyApplication.soundOn = soundOn;
	}
	
	public static boolean isWasReset() {
		return wasReset;
	}
	public static void setWasReset(boolean wasReset) {
		MyApplication.wasReset = wasReset;
	}
	/**
	 * Each call empties the builder and runs collect() again, so it holds the latest dump once.
	 */
	public static StringBuilder getLog() throws IOException {
		// Clearing first matters: collect only appends, so two collect calls in a row would hold
		// the dump twice.
		log.setLength(0);
		collect();
		return log;
	}
	public static void setLog(StringBuilder log) {
		MyApplication.log = log;
	}
	/**
	 * getLog returns this same builder each time, so a reference kept by one caller is emptied and
	 * refilled by the next call.
	 */
	public static StringBuilder log = new StringBuilder();
	
	/**
	 * Scratch variable for the read loop in collect; it is null once a dump ends.
	 */
	public static String line;
	
	
	
	public static FaceTris.MODE getMODE_TYPE() {
		return MODE_TYPE;
	}
	public static void setMODE_TYPE(FaceTris.MODE mODE_TYPE) {
		MODE_TYPE = mODE_TYPE;
	}
	public static MainScreen.DIFFICULATY getDIFFICULATY_TYPE() {
		return DIFFICULATY_TYPE;
	}
	public static void setDIFFICULATY_TYPE(MainScreen.DIFFICULATY dIFFICULATY_TYPE) {
		DIFFICULATY_TYPE = dIFFICULATY_TYPE;
	}
	public static boolean isFirstTimeEver() {
		return firstTimeEver;
	}
	public static void setFirstTimeEver(boolean firstTimeEver) {
		MyApplication.firstTimeEver = firstTimeEver;
	}
	
	public static int getLeaderBoard() {
		return leaderBoard;
	}
	public static void setLeaderBoard(int leaderBoard) {
		MyApplication.leaderBoard = leaderBoard;
	}
	public static MainScreen.STAGE getSTAGE_TYPE() {
		return STAGE_TYPE;
	}
	public static void setSTAGE_TYPE(MainScreen.STAGE sTAGE_TYPE) {
		STAGE_TYPE = sTAGE_TYPE;
	}
	public static boolean isNeedToRestart() {
		return needToRestart;
	}
	public static void setNeedToRestart(boolean needToRestart) {
		MyApplication.needToRestart = needToRestart;
	}
   
    public static void collect() throws IOException{
    	
    		Process process;
	
		
			// The -d flag dumps the current log buffer and exits instead of following it, which
			// lets the read loop reach the end of the stream.
			process = Runtime.getRuntime().exec("logcat -d");

			BufferedReader bufferedReader = new BufferedReader(
			new InputStreamReader(process.getInputStream()));
		
		
		 
			
			while ((line = bufferedReader.readLine()) != null) 
					{		
							// readLine() strips line endings, so each line gets its own back.
							log.append(line).append('\n');
						


        }
			bufferedReader.close();
			process.destroy();

		
 
    }


}
