/*
 * Stand-in for the Play game services sample's GBaseGameActivity on AndEngine (sign-in is not
 * rebuilt): the AndEngine activity plus a games client that is signed out at start and signs in
 * when the user asks, reporting to onSignInSucceeded.
 */
package com.google.example.games.basegameutils;

import com.google.android.gms.games.GamesClient;

import org.andengine.ui.activity.SimpleBaseGameActivity;

public abstract class GBaseGameActivity extends SimpleBaseGameActivity {

	private final GamesClient mGamesClient = new GamesClient();

	public GamesClient getGamesClient() { return this.mGamesClient; }

	public void beginUserInitiatedSignIn() {
		this.mGamesClient.connect();
		this.onSignInSucceeded();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
