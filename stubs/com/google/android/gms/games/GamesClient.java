/*
 * Stand-in for Google Play game services' GamesClient (sign-in is not rebuilt): it is connected
 * once signed in, keeps the last score submitted to each leaderboard, and gives the intent that
 * shows a leaderboard.
 */
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class GamesClient {

	public static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD";
	public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

	private boolean mConnected;
	private final Map<String, Long> mSubmittedScores = new HashMap<String, Long>();

	public boolean isConnected() { return this.mConnected; }
	public void connect() { this.mConnected = true; }

	public void submitScore(final String pLeaderboardId, final long pScore) {
		this.mSubmittedScores.put(pLeaderboardId, pScore);
	}

	public Map<String, Long> getSubmittedScores() { return this.mSubmittedScores; }

	public Intent getLeaderboardIntent(final String pLeaderboardId) {
		return new Intent(ACTION_VIEW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, pLeaderboardId);
	}
}
