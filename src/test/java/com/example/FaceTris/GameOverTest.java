package com.example.FaceTris;

import static com.example.FaceTris.Driver.*;
import static org.junit.Assert.*;

import android.content.SharedPreferences;

import java.util.Arrays;

import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.math.MathUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The end of a game: a face held on the wire (Earth) or the bar (Moon), four silver balls
 * (Moon win), a bomb on a silver ball (Moon loss); the scores, bests and coins it leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

	private static void lose(final StagePlay pGame) throws ReflectiveOperationException {
		call(pGame, "makeGameOver", "GAME OVER!", 15, false);
	}

	private static int faces(final StagePlay pGame) {
		return (Integer) get(pGame, "TOTAL_NUM_OF_FACES");
	}

	private static boolean over(final StagePlay pGame) {
		return (Boolean) get(pGame, "GameOverLock");
	}

	private static void has(final StagePlay pGame, final String... pTexts) {
		assertTrue(texts(pGame).toString(), texts(pGame).containsAll(Arrays.asList(pTexts)));
	}

	@Test
	public void facesLeftOnTheWireEndTheEarthGame() throws Exception {
		seasoned();
		prefs().edit().putInt("TetrisFace.TotalPoints", 5).commit();
		MathUtils.RANDOM.setSeed(1);
		final StagePlay game = play("Scoring Mania", "BEGINNER");
		set(game, "NUMBER_OF_POINTS", 600); // 600 to 699 points earn 8 coins on BEGINNER
		for (int i = 0; i < 200 && !over(game); i++) {
			idle(0.25);
		}
		final int score = (Integer) get(game, "NUMBER_OF_POINTS"), faces = faces(game);
		has(game, "GAME OVER!", "Score :" + score, "H.Score :" + score, "+ 8", "13", "get bonus");
		assertEquals(13, prefs().getInt("TetrisFace.TotalPoints", 0));
		assertEquals(score, prefs().getInt("TetrisFace.HighScore.EarthStage3", 0));
		assertEquals(faces, prefs().getInt("TetrisFace.HighScoreFaceNumer.EarthStage3", 0));
		assertEquals(1, plays(game, "mGameOver"));
		idle(5);
		assertEquals(faces, faces(game));
	}

	@Test
	public void fourSilverBallsTogetherWinTheMoon() throws Exception {
		seasoned();
		final StagePlay game = play("Soccer Face", "BEGINNER"); // the first face is a silver ball
		for (int i = 0; i < 400 && !over(game); i++) {
			set(game, "nextFaceNumber", 9); // and so are the next ones
			idle(0.1);
		}
		final int time = (int) (float) (Float) get(game, "TotalTimeElapsed"), coins = ((300 - time) * 8 + 300) / 100 + 1;
		has(game, "WINNER!", "Time - " + time, "H.Time - " + time, "+ " + coins, "" + coins, "get bonus");
		assertEquals(coins, prefs().getInt("TetrisFace.TotalPoints", 0));
		assertEquals(time, prefs().getInt("TetrisFace.HighScore.MoonStage3", 0));
		assertEquals(faces(game), prefs().getInt("TetrisFace.HighScoreFaceNumer.MoonStage3", 0));
		assertEquals(1, plays(game, "mCheerSound"));
		assertEquals(0, plays(game, "mGameOver"));
	}

	@Test
	public void aBombBlownOnASilverBallLosesTheMoon() throws Exception {
		seasoned();
		prefs().edit().putInt("TetrisFace.PowerUp.Moon.Bomb", 1).commit();
		final StagePlay game = play("Soccer Face", "BEGINNER"); // the first face is a silver ball
		while (faces(game) < 2) {
			idle(0.1);
		}
		tapCentre(game, (Shape) get(game, "bombButton"));
		final AnimatedSprite bomb = (AnimatedSprite) get(game, "bombFace");
		while (faces(game) < 4) { // the bomb counts as a face; the next one comes when it lands
			idle(0.1);
		}
		assertFalse(over(game));
		tapCentre(game, bomb);
		has(game, "Soccer Ball", "Exploded!", "+ 0");
		assertFalse(texts(game).contains("WINNER!"));
		assertEquals(1, plays(game, "mLostMoon"));
		assertEquals(0, plays(game, "mGameOver") + plays(game, "mCheerSound"));
		assertEquals(0, prefs().getInt("TetrisFace.TotalPoints", 0));
		assertFalse(prefs().contains("TetrisFace.HighScore.MoonStage3"));
	}

	/**
	 * One frame's failure check at game time pSeconds, the falling face centred on (pX, pY), the
	 * lines checked in the frame loop's order; returns whether the game is over.
	 */
	private static boolean check(final StagePlay pGame, final float pSeconds, final float pX, final float pY, final String... pLines) throws ReflectiveOperationException {
		final AnimatedSprite face = ((AnimatedSprite[]) get(pGame, "faceArray"))[(Integer) get(pGame, "currentFaceNum")];
		face.setPosition(pX - face.getWidth() / 2, pY - face.getHeight() / 2);
		set(pGame, "TotalTimeElapsed", pSeconds);
		for (final String line : pLines) {
			call(pGame, "CheckForFailure", get(pGame, line));
		}
		return over(pGame);
	}

	@Test
	public void aFaceEndsTheGameAfterOneAndAHalfSecondsOnTheWireOrTheBar() throws Exception {
		seasoned();
		StagePlay game = play("Scoring Mania", "BEGINNER");
		game.getEngine().stop(); // only the checks run
		final String[] wire = { "failureLine1", "failureLine2" };
		// on the first segment only, or the second only: the other check resets the timer
		assertFalse(check(game, 10, 130, 156, wire) || check(game, 12, 130, 156, wire) || check(game, 14, 130, 156, wire));
		assertFalse(check(game, 20, 290, 187, wire) || check(game, 22, 290, 187, wire));
		// off the wire, then on both segments at the V: 1.5 s of unbroken contact
		assertFalse(check(game, 29.9f, 230, 500, wire) || check(game, 30, 230, 230, wire) || check(game, 31.4f, 230, 230, wire));
		assertFalse(check(game, 31.45f, 230, 500, wire) || check(game, 31.5f, 230, 230, wire) || check(game, 32.9f, 230, 230, wire));
		assertTrue(check(game, 33.1f, 230, 230, wire));
		has(game, "GAME OVER!");

		game = play("Soccer Face", "BEGINNER");
		game.getEngine().stop();
		assertFalse(check(game, 5, 227, 240, "failureRectangle") || check(game, 6, 227, 400, "failureRectangle"));
		assertFalse(check(game, 6.1f, 227, 240, "failureRectangle") || check(game, 7.5f, 227, 240, "failureRectangle"));
		assertTrue(check(game, 7.7f, 227, 240, "failureRectangle"));
		has(game, "GAME OVER!");
		assertEquals(0, plays(game, "mLostMoon") + plays(game, "mCheerSound"));
		assertEquals(1, plays(game, "mGameOver"));
		assertFalse(prefs().contains("TetrisFace.HighScore.MoonStage3"));
	}

	/**
	 * Every slot holds a best of 100 points / 10 faces (Earth) and 30 s / 8 faces (Moon); each
	 * difficulty ends two games per stage, and only its own slot (BEGINNER 3 ... EXPERT 1)
	 * changes: to a higher score or more faces on Earth, to a lower time or fewer faces on a
	 * Moon win.
	 */
	@Test
	public void eachDifficultyKeepsItsBestInItsOwnSlot() throws Exception {
		final String[] difficulties = { "BEGINNER", "INTERMEDIATE", "EXPERT" };
		final int[][] games = { { 150, 8, 20, 9 }, { 100, 12, 30, 6 } }; // Earth points, faces; Moon seconds, faces
		for (int n = 0; n < 6; n++) {
			final int[] g = games[n % 2];
			seasoned();
			final SharedPreferences.Editor edit = prefs().edit();
			for (int slot = 1; slot <= 3; slot++) {
				edit.putInt("TetrisFace.HighScore.EarthStage" + slot, 100).putInt("TetrisFace.HighScoreFaceNumer.EarthStage" + slot, 10)
						.putInt("TetrisFace.HighScore.MoonStage" + slot, 30).putInt("TetrisFace.HighScoreFaceNumer.MoonStage" + slot, 8);
			}
			edit.commit();
			StagePlay game = play("Scoring Mania", difficulties[n / 2]);
			set(game, "NUMBER_OF_POINTS", g[0]);
			set(game, "TOTAL_NUM_OF_FACES", g[1]);
			lose(game);
			final int[] best = { Math.max(g[0], 100), Math.max(g[1], 10), Math.min(g[2], 30), Math.min(g[3], 8) };
			has(game, "H.Score :" + best[0]);
			game = play("Soccer Face", difficulties[n / 2]);
			set(game, "TotalTimeElapsed", g[2] + .5f);
			set(game, "TOTAL_NUM_OF_FACES", g[3]);
			set(game, "winner", true);
			idle(0.05);
			has(game, "WINNER!", "H.Time - " + best[2]);
			for (int slot = 1; slot <= 3; slot++) {
				final boolean own = slot == 3 - n / 2;
				final String at = difficulties[n / 2] + " " + n % 2 + " slot " + slot;
				assertEquals(at, own ? best[0] : 100, prefs().getInt("TetrisFace.HighScore.EarthStage" + slot, 0));
				assertEquals(at, own ? best[1] : 10, prefs().getInt("TetrisFace.HighScoreFaceNumer.EarthStage" + slot, 0));
				assertEquals(at, own ? best[2] : 30, prefs().getInt("TetrisFace.HighScore.MoonStage" + slot, 0));
				assertEquals(at, own ? best[3] : 8, prefs().getInt("TetrisFace.HighScoreFaceNumer.MoonStage" + slot, 0));
			}
		}
	}

	@Test
	public void theFourthGameOverPays300CoinsOnTopOfTheGamesCoins() throws Exception {
		seasoned();
		StagePlay game = play("Scoring Mania", "EXPERT");
		game.getEngine().stop();
		prefs().edit().putInt("TetrisFace.TotalPoints", 10).putInt("TetrisFace.Usage.PACO", 3).commit();
		set(game, "NUMBER_OF_POINTS", 250); // 8 coins on EXPERT
		int toasts = ShadowToast.shownToastCount();
		lose(game);
		has(game, "+ 8", "318");
		assertEquals(318, prefs().getInt("TetrisFace.TotalPoints", 0));
		assertEquals(toasts + 4, ShadowToast.shownToastCount());
		assertEquals("Congratulations! You just won 300 coins thanks to PACO app.", ShadowToast.getTextOfLatestToast());

		game = play("Scoring Mania", "EXPERT");
		set(game, "NUMBER_OF_POINTS", 250);
		toasts = ShadowToast.shownToastCount();
		lose(game);
		has(game, "+ 8", "326");
		assertEquals(5, prefs().getInt("TetrisFace.Usage.PACO", 0));
		assertEquals(toasts, ShadowToast.shownToastCount());
	}
}
