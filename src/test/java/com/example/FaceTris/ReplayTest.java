/*
 * Robolectric tests for leaving a StagePlay game from the pause menu, the game-over screen and
 * BACK. They also cover the score-submission dialog, leaderboard submission and the game-over
 * shop. game() seeds the preferences and the random generator, and over() runs the game until its
 * game-over scene shows. The game ends the process with System.exit(1) on each exit path; exits()
 * installs a security manager that turns that call into an exception. That lets each test read the
 * three restart flags the game stored just before leaving. The games client's connected state and
 * submitted scores show what was sent to each leaderboard.
 */
package com.example.FaceTris;

import static com.example.FaceTris.Driver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.google.android.gms.games.GamesClient;

import java.security.Permission;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.text.Text;
import org.andengine.util.math.MathUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Leaving a game (pause menu, game over, BACK), the leaderboard and the game-over shop. The game
 * ends the process with System.exit(1); a security manager turns that into an exception here.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayTest {

	/**
	 * The bonus prompt text, matched in full.
	 */
	private static final String PROMPT = "You have Enough\nCoins to get\nBonus!\n\nPress Here!";

	/** A seasoned game, past the 4th game over's coin gift, with the stored ints pKeyValues ("TotalPoints", 15, ...). */
	private static StagePlay game(final String pMode, final String pDifficulty, final Object... pKeyValues) {
		seasoned();
		// A PACO count of 4 puts every game past the 4th game over's coin gift, so that gift does
		// not change the coin totals.
		final SharedPreferences.Editor editor = prefs().edit().putInt("TetrisFace.Usage.PACO", 4);
		for (int i = 0; i < pKeyValues.length; i += 2) {
			// Keys are put under "TetrisFace.", so "TotalPoints" becomes "TetrisFace.TotalPoints".
			editor.putInt("TetrisFace." + pKeyValues[i], (Integer) pKeyValues[i + 1]);
		}
		editor.commit();
		MathUtils.RANDOM.setSeed(0);
		return play(pMode, pDifficulty);
	}

	/** Runs the game to its game-over screen; pPoints > 0 stands for a long game: the score is set to it at 2 s. */
	private static StagePlay over(final StagePlay pGame, final int pPoints) {
		// With pPoints at 0, the game is left to end on its own.
		if (pPoints > 0) {
			idle(2);
			set(pGame, "NUMBER_OF_POINTS", pPoints);
		}
		// The wait is at most 400 steps of 0.1 s, which is 40 s, for GameOverLock to turn true.
		for (int i = 0; i < 400 && !(Boolean) field(pGame, StagePlay.class, "GameOverLock"); i++) {
			idle(0.1);
		}
		assertSame(field(pGame, StagePlay.class, "mGameOverScene"), pGame.getEngine().getScene().getChildScene());
		return pGame;
	}

	/**
	 * This extends SecurityException so it can be thrown from checkExit without being declared,
	 * and it carries the exit status out to exits().
	 */
	private static final class Exit extends SecurityException {
		final int mStatus;

		Exit(final int pStatus) {
			this.mStatus = pStatus;
		}
	}

	/** Runs pAction and checks that it ends the process with System.exit(1). */
	private static void exits(final Runnable pAction) {
		// The old manager is saved so that the finally block can put it back; otherwise later
		// tests would keep the throwing manager.
		final SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Both checkPermission overloads allow everything, so only exiting is blocked,
			// including the setSecurityManager call in the finally block.
			@Override
			public void checkPermission(final Permission pPermission) {
			}

			@Override
			public void checkPermission(final Permission pPermission, final Object pContext) {
			}

			@Override
			public void checkExit(final int pStatus) {
				throw new Exit(pStatus);
			}
		});
		try {
			pAction.run();
			// fail throws an AssertionError, which is not an Exit, so it escapes the catch and
			// fails the test.
			fail("the process goes on");
		} catch (final Exit e) {
			assertEquals(1, e.mStatus);
		} finally {
			System.setSecurityManager(old);
		}
	}

	/** NeedToRestart, WasReset and firstTime as stored. */
	private static String flags() {
		final SharedPreferences prefs = prefs();
		// The result is "NeedToRestart WasReset firstTime". Missing keys read as false, false and
		// true.
		return prefs.getBoolean("TetrisFace.NeedToRestart", false) + " " + prefs.getBoolean("TetrisFace.WasReset", false) + " " + prefs.getBoolean("TetrisFace.firstTime", true);
	}

	/** Checks that the "Well Done!" dialog is up and presses pButton on it. */
	private static void answer(final int pButton) {
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Well Done!\nYou just made an outstanding score!"));
		assertEquals(Arrays.asList("Go ahead!", "Not now"), Arrays.asList(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString(), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString()));
		dialog.getButton(pButton).performClick();
		// A short idle lets the game act on the button press.
		idle(0.05);
	}

	private static Map<String, Long> submitted(final StagePlay pGame) {
		return pGame.getGamesClient().getSubmittedScores();
	}

	/** The leaderboard the game asked Android to show (request code 1). */
	private static String board(final StagePlay pGame) {
		final IntentForResult started = shadowOf(pGame).getNextStartedActivityForResult();
		// Request code 1 marks the leaderboard request.
		assertEquals(1, started.requestCode);
		assertEquals(GamesClient.ACTION_VIEW_LEADERBOARD, started.intent.getAction());
		return started.intent.getStringExtra(GamesClient.EXTRA_LEADERBOARD_ID);
	}

	private static String label(final StagePlay pGame, final String pText) {
		return ((Text) field(pGame, StagePlay.class, pText)).getText().toString();
	}

	private static boolean shown(final StagePlay pGame, final String pButton) {
		return ((Shape) field(pGame, StagePlay.class, pButton)).isVisible();
	}

	private static int stored(final String pKey) {
		// Missing keys read as 0 here, not -1 as in ItemsTest.
		return prefs().getInt("TetrisFace." + pKey, 0);
	}

	@Test
	public void pauseMenuReplayStartsTheGameAgainAndMenuStaysOnMainScreen() {
		// A stored counter of 5 makes this an early play, so the tutorial opens first, and BACK
		// closes it.
		prefs().edit().putInt("TetrisFace.Usage.PlayCounterNew.Earth", 5).commit();
		final StagePlay game = play("Scoring Mania", "BEGINNER");
		assertSame("the tutorial of an early play", field(game, StagePlay.class, "mInstructionScene"), game.getEngine().getScene().getChildScene());
		back();
		tapSprite(game, "pausebutton");
		exits(() -> tapSprite(game, "replayicon"));
		// Replaying from the pause menu stores all three flags as true before exiting.
		assertEquals("true true true", flags());

		// A new MainScreen goes straight into StagePlay, because a restart is pending.
		final StagePlay again = (StagePlay) next(start(MainScreen.class));
		idle(0.6);
		assertNull("a replay skips the tutorial", again.getEngine().getScene().getChildScene());
		// The replayed game skips the tutorial and clears NeedToRestart.
		assertEquals("false true true", flags());
		idle(1);
		tapSprite(again, "pausebutton");
		exits(() -> tapSprite(again, "menuicon"));
		// The pause menu's menu icon stores all three flags as false.
		assertEquals("false false false", flags());

		final MainScreen main = start(MainScreen.class);
		// With no restart pending, MainScreen waits for a choice, and firstTime is stored as true
		// again.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTrue(texts(main).containsAll(Arrays.asList("BEGINNER", "EXPERT")));
		assertEquals("false false true", flags());
	}

	@Test
	public void aGoodScoreAsksToSignInOncePerStageBeforeLeaving() {
		final StagePlay game = over(game("Scoring Mania", "BEGINNER"), 1000);
		// A score set to 1000 earns 13 coins.
		assertTrue(texts(game).contains("+ 13"));
		tapSprite(game, "menuicon");
		// Asking marks the Earth stage as asked before the dialog shows.
		assertEquals(1, stored("leaderboard.earth"));
		exits(() -> answer(DialogInterface.BUTTON_NEGATIVE));
		assertEquals("false false false", flags());

		// Clearing the mark lets the replay path ask again.
		prefs().edit().putInt("TetrisFace.leaderboard.earth", 0).commit();
		tapSprite(game, "replayicon");
		exits(() -> answer(DialogInterface.BUTTON_NEGATIVE));
		// Replay after "Not now" exits with "true true false": a restart is pending and firstTime
		// is false.
		assertEquals("true true false", flags());

		final AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
		exits(() -> tapSprite(game, "menuicon"));
		assertEquals("false false false", flags());
		// The mark is set again, so the menu icon exits without a new dialog.
		assertSame("asked once", asked, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void everyExitFromGameOverWritesItsFlags() {
		final StagePlay game = over(game("Scoring Mania", "BEGINNER"), 0);
		exits(() -> tapSprite(game, "replayicon"));
		// Each exit path writes its own flags. The second exit runs on the same game over, because
		// the first exit was caught.
		assertEquals("true true true", flags());
		exits(() -> tapSprite(game, "menuicon"));
		assertEquals("false false false", flags());
		// BACK from game over clears all three flags, even when they were all true before.
		prefs().edit().putBoolean("TetrisFace.NeedToRestart", true).putBoolean("TetrisFace.WasReset", true).putBoolean("TetrisFace.firstTime", true).commit();
		exits(Driver::back);
		assertEquals("false false false", flags());
		assertNull("no coins earned: no dialog", ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void theDialogNeedsMoreThanTenCoinsEarned() {
		// Storing both checks as 1 keeps the bonus prompt from covering the buttons.
		prefs().edit().putInt("TetrisFace.Recomendation.LowCheck", 1).putInt("TetrisFace.Recomendation.HighCheck", 1).commit();
		StagePlay game = over(game("Scoring Mania", "BEGINNER"), 833);
		// The score set to 833 at 2 s rises by 16 to 849 by game over, which earns 10 coins, so
		// the menu exits without a dialog.
		assertTrue(texts(game).containsAll(Arrays.asList("Score :849", "+ 10")));
		final StagePlay ten = game;
		exits(() -> tapSprite(ten, "menuicon"));
		assertEquals(0, stored("leaderboard.earth"));

		game = over(game("Scoring Mania", "BEGINNER"), 834);
		// A score of 850 earns 11 coins, which is enough for the dialog.
		assertTrue(texts(game).containsAll(Arrays.asList("Score :850", "+ 11")));
		tapSprite(game, "menuicon");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void leaderboardButtonSignsInSubmitsTheBestAndOpensTheBoard() {
		// Before the game, the stored values are 15 coins, an Earth stage 1 best of 700, a moon
		// stage 2 best of 40 and a moon stage 1 best of 0.
		final StagePlay game = over(game("Scoring Mania", "BEGINNER", "TotalPoints", 15, "HighScore.EarthStage1", 700, "HighScore.MoonStage2", 40, "HighScore.MoonStage1", 0), 0);
		assertFalse(game.getGamesClient().isConnected());
		tapSprite(game, "leaderboard");
		assertTrue(game.getGamesClient().isConnected());
		final long best = stored("HighScore.EarthStage3");
		// Moon times are submitted multiplied by 1000 (40 becomes 40000), the 0 best is not
		// submitted, and this game's stage best is added for its own board.
		assertEquals("coins, stored bests (Moon x1000, 0 left out) and this board", Map.of("CgkIg9blqoMeEAIQBw", 15L, "CgkIg9blqoMeEAIQCA", 700L, "CgkIg9blqoMeEAIQDA", 40000L, "CgkIg9blqoMeEAIQCg", best), submitted(game));
		assertEquals("CgkIg9blqoMeEAIQCg", board(game));
		assertEquals(0, stored("Updated"));

		prefs().edit().putInt("TetrisFace.HighScore.EarthStage1", 900).commit();
		tapSprite(game, "leaderboard");
		assertEquals("CgkIg9blqoMeEAIQCg", board(game));
		// A later tap opens the board again but does not resubmit the stored bests, so the new 900
		// is never sent.
		assertEquals("the stored bests go once", 700L, (long) submitted(game).get("CgkIg9blqoMeEAIQCA"));
	}

	@Test
	public void eachStageAndDifficultyHasItsBoard() {
		final String[][] boards = { { "Scoring Mania", "BEGINNER", "CgkIg9blqoMeEAIQCg" }, { "Scoring Mania", "INTERMEDIATE", "CgkIg9blqoMeEAIQCQ" },
				{ "Scoring Mania", "EXPERT", "CgkIg9blqoMeEAIQCA" }, { "Soccer Face", "BEGINNER", "CgkIg9blqoMeEAIQDQ" },
				{ "Soccer Face", "INTERMEDIATE", "CgkIg9blqoMeEAIQDA" }, { "Soccer Face", "EXPERT", "CgkIg9blqoMeEAIQCw" } };
		for (final String[] expected : boards) {
			final StagePlay game = over(game(expected[0], expected[1]), 0);
			tapSprite(game, "leaderboard");
			assertEquals(expected[1], expected[2], board(game));
			// A lost moon game puts nothing on its board, while an Earth game does.
			assertEquals("a lost Moon game is not submitted", expected[0].startsWith("Scoring"), submitted(game).containsKey(expected[2]));
		}
	}

	@Test
	public void goAheadSignsInWhenNeededSubmitsTheMoonBestTimesAThousandAndOpensTheBoard() {
		// The Earth stage is already marked as asked; the moon stage is not.
		final StagePlay game = game("Soccer Face", "EXPERT", "HighScore.MoonStage1", 40, "leaderboard.earth", 1, "Recomendation.LowCheck", 1, "Recomendation.HighCheck", 1);
		idle(3);
		set(game, "winner", true);
		over(game, 0);
		assertTrue(texts(game).contains("WINNER!"));
		tapSprite(game, "replayicon");
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(game.getGamesClient().isConnected());
		final int best = stored("HighScore.MoonStage1");
		// A lower time is the better moon best, so the winning time replaces the stored 40.
		assertTrue(best < 40);
		assertEquals(best * 1000L, (long) submitted(game).get("CgkIg9blqoMeEAIQCw"));
		assertEquals("CgkIg9blqoMeEAIQCw", board(game));

		prefs().edit().putInt("TetrisFace.leaderboard.moon", 0).commit();
		tapSprite(game, "menuicon");
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("CgkIg9blqoMeEAIQCw", board(game));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Going ahead shows the board and closes the dialog without exiting, so the flags keep
		// their defaults.
		assertEquals("the game goes on", "false false true", flags());
	}

	@Test
	public void gameOverShopSellsItemsAndBackReturnsToGameOver() {
		final StagePlay game = over(game("Scoring Mania", "BEGINNER", "TotalPoints", 110, "PowerUp.Earth.Bomb", 4, "Recomendation.LowCheck", 1, "Recomendation.HighCheck", 1), 0);
		// totalCoinsText shows the stored 110 coins.
		assertEquals("110", label(game, "totalCoinsText"));
		tapText(game, "get bonus");
		assertTrue(texts(game).containsAll(Arrays.asList("ITEMS", "= 20", "= 80", "= 50", "Buy more coins")));
		// The game-over shop uses "get bonus" and "Get It" in this case, not the labels MainScreen
		// uses.
		assertEquals(4, Collections.frequency(texts(game), "Get It"));
		assertEquals("110", label(game, "pointsText1"));
		tapText(game, "Get It", 1);
		assertEquals("Maximum bomb amount is 4", ShadowToast.getTextOfLatestToast());
		// BACK closes the shop and returns to the game-over scene of the same game.
		assertSame(game, back());
		assertSame(field(game, StagePlay.class, "mGameOverScene"), game.getEngine().getScene().getChildScene());
		assertEquals("a refusal keeps the total", "110", label(game, "totalCoinsText"));

		tapText(game, "get bonus");
		tapText(game, "Get It", 2);
		tapText(game, "Get It", 0);
		// Row 2 (special) and row 0 (joker) cost 80 and 20: 110 - 80 - 20 = 10.
		assertEquals(Arrays.asList(10, 1, 1), Arrays.asList(stored("TotalPoints"), stored("PowerUp.Earth.Special"), stored("PowerUp.Earth.Joker")));
		assertEquals("10", label(game, "pointsText1"));
		tapText(game, "Get It", 3);
		// Squares costs 50, which is more than the 10 coins left, so nothing is bought.
		assertEquals("You need to gain more coins in order to get this item", ShadowToast.getTextOfLatestToast());
		assertEquals(0, stored("PowerUp.Earth.Squares"));
		assertEquals(2, ((Sound) field(game, StagePlay.class, "mChaChing")).getPlayCount());

		tapText(game, "Buy more coins");
		assertEquals("Purchasing did not complete successfully", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(10, stored("TotalPoints"));
		back();
		assertEquals("10", label(game, "totalCoinsText"));
	}

	@Test
	public void shopLimitsPerItemAndStage() {
		// With 500 coins stored, only each item's maximum can cause a refusal.
		final StagePlay earth = over(game("Scoring Mania", "BEGINNER", "TotalPoints", 500, "PowerUp.Earth.Joker", 3, "PowerUp.Earth.Bomb", 4, "PowerUp.Earth.Special", 1, "PowerUp.Earth.Squares", 4), 0);
		tapText(earth, "get bonus");
		final String[] toasts = { "Maximum joker amount is 4", "Maximum bomb amount is 4", "Maximum power up amount is 2", "Maximum power up amount is 4" };
		for (int i = 0; i < 4; i++) {
			// Each row is tapped twice. The joker goes 3 to 4 and special 1 to 2, then each is
			// refused; the bomb and Squares are refused both times.
			tapText(earth, "Get It", i);
			tapText(earth, "Get It", i);
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
		// Only the joker (20) and the special (80) were bought, so 500 - 100 = 400.
		assertEquals(Arrays.asList(4, 4, 2, 4, 400), Arrays.asList(stored("PowerUp.Earth.Joker"), stored("PowerUp.Earth.Bomb"), stored("PowerUp.Earth.Special"), stored("PowerUp.Earth.Squares"), stored("TotalPoints")));

		final StagePlay moon = over(game("Soccer Face", "BEGINNER", "TotalPoints", 30, "PowerUp.Moon.Bomb", 4), 0);
		tapText(moon, "get bonus");
		assertFalse(texts(moon).contains("= 50"));
		assertEquals(3, Collections.frequency(texts(moon), "Get It"));
		tapText(moon, "Get It", 0);
		tapText(moon, "Get It", 1);
		assertEquals("Maximum bomb amount is 4", ShadowToast.getTextOfLatestToast());
		tapText(moon, "Get It", 2);
		assertEquals("You need to gain more coins in order to get this item", ShadowToast.getTextOfLatestToast());
		// Moon counts are kept apart from Earth's: the moon joker becomes 1 (30 - 20 = 10 coins),
		// and the Earth joker stays at the 4 stored earlier.
		assertEquals(Arrays.asList(1, 4, 10), Arrays.asList(stored("PowerUp.Moon.Joker"), stored("PowerUp.Earth.Joker"), stored("TotalPoints")));
	}

	@Test
	public void bonusPromptShowsOnceAtTwentyCoinsAndOnceAtFifty() {
		final int[] totals = { 19, 20, 49, 50, 1000 };
		final boolean[] prompts = { false, true, false, true, false };
		for (int i = 0; i < totals.length; i++) {
			// The preferences carry over from one game in this loop to the next, so the checks
			// stored at 20 and at 50 coins stay set for the later totals.
			final StagePlay game = over(game("Scoring Mania", "BEGINNER", "TotalPoints", totals[i]), 0);
			assertEquals(totals[i] + " coins", prompts[i], texts(game).contains(PROMPT));
			// The prompt and the menu, replay and leaderboard buttons are never shown together.
			assertEquals(!prompts[i], shown(game, "menuButton") && shown(game, "replayButton") && shown(game, "LeaderboardImage"));
			if (i == 1) {
				// Opening the shop from the prompt and coming back removes the prompt and brings
				// the buttons back.
				tapText(game, "get bonus");
				back();
				assertFalse(texts(game).contains(PROMPT));
				assertTrue(shown(game, "menuButton") && shown(game, "replayButton") && shown(game, "LeaderboardImage"));
			}
		}
		// Each check ends at 1, which is why 49 and 1000 coins show no prompt.
		assertEquals(Arrays.asList(1, 1), Arrays.asList(stored("Recomendation.LowCheck"), stored("Recomendation.HighCheck")));
	}
}
