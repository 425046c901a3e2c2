/*
 * Robolectric tests that drive the launcher and MainScreen through taps on their texts and
 * sprites. Preferences written before each start set the stored bests, coins, item counts and last
 * stage. The checks cover the texts shown, the toasts, the activity started next, and the stage
 * and difficulty left on MyApplication. The launcher's static music is checked for playing or
 * stopped after each step, following the "TetrisFace.Sound" preference.
 */
package com.example.FaceTris;

import static com.example.FaceTris.Driver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.text.TickerText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher and MainScreen, driven by taps from FaceTris as a user runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	private static MainScreen openMode(final String pMode) {
		// Each call starts a new launcher, taps the named mode, and takes the activity it opened
		// as a MainScreen.
		final FaceTris launcher = start(FaceTris.class);
		tapText(launcher, pMode);
		return (MainScreen) next(launcher);
	}

	private static int coins() {
		// A missing key counts as 0 coins.
		return prefs().getInt("TetrisFace.TotalPoints", 0);
	}

	@Test
	public void startShowsTheMenuAndPlaysMusicUnlessSoundIsOff() {
		final FaceTris launcher = start(FaceTris.class);
		// The order of the menu texts is part of the check, not just their presence.
		assertEquals(java.util.Arrays.asList("Scoring Mania", "Soccer Face", "Reach the Sky", "Beat the Clock", "Quick play", "Credits"), texts(launcher));
		assertTrue(FaceTris.getmMusic().isPlaying());

		// The sound preference is only read when an activity starts, so the launcher is started
		// again to see the music stay off.
		prefs().edit().putBoolean("TetrisFace.Sound", false).commit();
		start(FaceTris.class);
		assertFalse(FaceTris.getmMusic().isPlaying());
	}

	@Test
	public void eachModeOpensMainScreenWithItsTitlePlugAndBests() {
		// These keys store bests per stage: Earth keys hold points and Moon keys hold seconds.
		prefs().edit().putInt("TetrisFace.HighScore.EarthStage1", 1200).putInt("TetrisFace.HighScore.EarthStage3", 40)
				.putInt("TetrisFace.HighScore.MoonStage3", 125).putInt("TetrisFace.HighScore.MoonStage1", 59).commit();
		MainScreen main = openMode("Scoring Mania");
		sprite(main, "scoringmaniaimage");
		sprite(main, "gfx/earthPlug.png");
		// The Earth stage 3 best is the last text on the screen.
		assertEquals("40", texts(main).get(texts(main).size() - 1));
		assertTrue(texts(main).contains("1200"));

		main = openMode("Soccer Face");
		sprite(main, "silverballimage");
		// The moon stage 3 best of 125 seconds is shown as "2:05", that is 2 minutes and 5
		// seconds, while 59 is shown as "59".
		assertTrue(texts(main).containsAll(java.util.Arrays.asList("2:05", "59", "0")));

		main = openMode("Beat the Clock");
		sprite(main, "beattheclockimage");
		// Beat the Clock shows no "High Score:" label.
		assertFalse(texts(main).contains("High Score:"));
	}

	@Test
	public void anEarthBestOf800UnlocksTheMoon() {
		// The all-time high score is static, so it is reset in the finally block. Without that,
		// every later test in the same JVM would see the moon already unlocked.
		MainScreen.setAllTimeHighScore(800);
		try {
			openMode("Scoring Mania");
			assertEquals("Congratulations!\nYou unlocked the moon stage", ShadowToast.getTextOfLatestToast());
			// The default of -1 shows that unlocking writes a moon play count of 0.
			assertEquals(0, prefs().getInt("TetrisFace.Usage.PlayCountMoon", -1));
		} finally {
			MainScreen.setAllTimeHighScore(0);
		}
	}

	@Test
	public void lockedModesRefuseEveryItem() {
		final MainScreen main = openMode("Reach the Sky");
		sprite(main, "reachtheskyimage");
		tapText(main, "BEGINNER");
		assertEquals("This locked stage will be available at the market soon", ShadowToast.getTextOfLatestToast());
		assertEquals(1, plays(main, "mButtonSoundWrong"));
		// The refused tap starts no game.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void difficultyItemsStartStagePlayForTheChosenStage() {
		final MainScreen main = openMode("Soccer Face");
		tapText(main, "INTERMEDIATE");
		assertEquals(StagePlay.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Choosing a difficulty records the stage and difficulty on MyApplication before StagePlay
		// starts. The enum names are used as declared.
		assertEquals(MainScreen.STAGE.MOON, MyApplication.getSTAGE_TYPE());
		assertEquals(MainScreen.DIFFICULATY.INTERMIDATE, MyApplication.getDIFFICULATY_TYPE());
		assertFalse(FaceTris.getmMusic().isPlaying());
	}

	@Test
	public void shopSellsItemsForCoinsUpToTheirMaximum() {
		prefs().edit().putInt("TetrisFace.TotalPoints", 110).putInt("TetrisFace.PowerUp.Earth.Bomb", 4).commit();
		final MainScreen main = openMode("Scoring Mania");
		tapText(main, "Get bonus");
		// The shop lists its price labels and the 110 coins from the preferences.
		assertTrue(texts(main).containsAll(java.util.Arrays.asList("ITEMS", "= 20", "= 80", "= 50", "110")));

		tapText(main, "Get it", 0);
		// Row 0 is the joker: 110 - 20 = 90 coins.
		assertEquals(90, coins());
		assertEquals(1, prefs().getInt("TetrisFace.PowerUp.Earth.Joker", 0));
		tapText(main, "Get it", 3);
		// Row 3 is Squares: 90 - 50 = 40 coins.
		assertEquals(40, coins());
		assertEquals(1, prefs().getInt("TetrisFace.PowerUp.Earth.Squares", 0));
		assertEquals(2, plays(main, "mChaChing"));

		tapText(main, "Get it", 1);
		// Row 1 (the bomb) is refused because 4 are already stored, whatever the coins.
		assertEquals("Maximum bomb amount is 4", ShadowToast.getTextOfLatestToast());
		tapText(main, "Get it", 2);
		// Row 2 costs more than the 40 coins left, so it is refused and the coins stay at 40.
		assertEquals("You need to gain more coins in order to get this item", ShadowToast.getTextOfLatestToast());
		assertEquals(40, coins());
		assertEquals(0, prefs().getInt("TetrisFace.PowerUp.Earth.Special", 0));

		// Tapping an item's picture only explains it and buys nothing.
		tapSprite(main, "special1");
		assertEquals("Eliminate all faces from your chosen color", ShadowToast.getTextOfLatestToast());
		// BACK from the shop stays on the same MainScreen and brings the difficulty menu back.
		assertSame(main, back());
		assertTrue(texts(main).contains("BEGINNER"));
		assertFalse(texts(main).contains("ITEMS"));
	}

	@Test
	public void moonShopHasNoSquaresRow() {
		final MainScreen main = openMode("Soccer Face");
		tapText(main, "Get bonus");
		assertFalse(texts(main).contains("= 50"));
		// The moon shop has three rows: the Squares row and its 50 price are left out.
		assertEquals(3, java.util.Collections.frequency(texts(main), "Get it"));
	}

	@Test
	public void buyingMoreCoinsIsRefusedByBilling() {
		prefs().edit().putInt("TetrisFace.TotalPoints", 30).commit();
		final MainScreen main = openMode("Scoring Mania");
		tapText(main, "Get bonus");
		tapText(main, "Buy more coins");
		// The billing attempt fails in the test environment, so only the error dialog shows and
		// the coins stay at 30.
		assertEquals("Purchasing did not complete successfully", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(30, coins());
	}

	@Test
	public void quickPlayStartsStagePlayAtOnceWithTheStoredStage() {
		// A stored LastStage of 2 maps to the moon stage, and a LastDiff of 3 maps to expert.
		prefs().edit().putInt("TetrisFace.LastStage", 2).putInt("TetrisFace.LastDiff", 3).commit();
		final FaceTris launcher = start(FaceTris.class);
		tapText(launcher, "Quick play");
		final Activity main = next(launcher);
		// Quick play goes through MainScreen, which starts StagePlay at once without showing a
		// menu tap.
		assertEquals(StagePlay.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals(MainScreen.STAGE.MOON, MyApplication.getSTAGE_TYPE());
		assertEquals(MainScreen.DIFFICULATY.EXPERT, MyApplication.getDIFFICULATY_TYPE());
	}

	@Test
	public void backOnMainScreenReturnsToTheLauncher() {
		final MainScreen main = openMode("Scoring Mania");
		final Activity top = back();
		assertTrue(main.isFinishing());
		assertTrue(top instanceof FaceTris);
		assertTrue(FaceTris.getmMusic().isPlaying());
	}

	@Test
	public void creditsTypeOutOverTheOverlayWithTheMusicAsSoundSays() {
		final FaceTris launcher = start(FaceTris.class);
		tapText(launcher, "Credits");
		final CreditsScreen credits = (CreditsScreen) next(launcher);
		sprite(credits, "pauseblacker");
		final TickerText ticker = (TickerText) visible(credits).get(visible(credits).size() - 1);
		final int shown = ticker.getCharactersVisible();
		idle(2);
		// In 2 s of game time the ticker shows at least 19 more characters.
		assertTrue(ticker.getCharactersVisible() >= shown + 19);
		assertTrue(ticker.toString().contains("Game Developer :"));
		assertTrue(FaceTris.getmMusic().isPlaying());

		// The credits screen follows the same sound preference as the launcher.
		prefs().edit().putBoolean("TetrisFace.Sound", false).commit();
		final FaceTris quiet = start(FaceTris.class);
		tapText(quiet, "Credits");
		next(quiet);
		assertFalse(FaceTris.getmMusic().isPlaying());
	}
}
