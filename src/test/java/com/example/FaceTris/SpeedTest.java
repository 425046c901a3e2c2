/*
 * Checks how a running StagePlay changes speed, colours, scale range, animation frame and speed
 * bonuses as its clock advances, and how the Moon clock text counts and pauses. The tests read and
 * write the game's private state through Driver's get helper and the local clock helper, which
 * overwrites TotalTimeElapsed by reflection. milestones plays real frames from a seeded start and
 * collects the face bonus texts. bands holds the engine still and calls the private
 * DetrmineDifficulty itself, so each time value in BANDS can be checked in isolation.
 */
package com.example.FaceTris;

import static com.example.FaceTris.Driver.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.andengine.util.math.MathUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * StagePlay's speed bands, colour milestones and Moon clock, as time passes in a running game.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedTest {

	/** Moves the game clock, as if the game had run that long. */
	private static void clock(final StagePlay pGame, final float pSeconds) throws ReflectiveOperationException {
		// getDeclaredField plus setAccessible reaches the field whatever its access modifier, and
		// setFloat needs the field to be a primitive float.
		final Field field = StagePlay.class.getDeclaredField("TotalTimeElapsed");
		field.setAccessible(true);
		field.setFloat(pGame, pSeconds);
	}

	@Test
	public void earthSpeedsUpWithTimeAndPaysSpeedBonusOnce() throws Exception {
		seasoned();
		final StagePlay game = play("Scoring Mania", "BEGINNER");
		// Every band check below counts up from this starting velocity of 4.
		assertEquals(4f, (Float) get(game, "CURRENT_VELOCITY"), 1e-6);
		// 136 is BANDS[3], so on Beginner Earth the velocity is 4 + 0.06 × 3 = 4.18, the face
		// count is '5' and the frame is '4' × 100 = 400 ms.
		clock(game, 136);
		idle(0.1);
		assertEquals(5, get(game, "NUMBER_OF_FACES"));
		assertEquals(400L, get(game, "ANIMATE_FRAME"));
		assertEquals(4.18f, (Float) get(game, "CURRENT_VELOCITY"), 1e-5);
		final int before = points(game);
		// 181 is BANDS[4]. Beginner Earth's paid string has '1' at index 4, so this band adds 20
		// points and plays mMoreSpeed exactly once.
		clock(game, 181);
		idle(0.5);
		assertEquals(4.24f, (Float) get(game, "CURRENT_VELOCITY"), 1e-5);
		assertEquals(before + 20, points(game));
		assertEquals(1, plays(game, "mMoreSpeed"));
		assertTrue(texts(game).containsAll(Arrays.asList("Speed Up\nbonus!\n20 Points!", String.valueOf(before + 20))));

		// A fresh game in the same process is expected back at the first band's 600 ms frame, not
		// the 400 the earlier game reached.
		final StagePlay later = Robolectric.buildActivity(StagePlay.class).setup().get(); // a later game in this process
		idle(0.6);
		assertEquals(600L, get(later, "ANIMATE_FRAME"));
	}

	/** Runs pDifficulty on Earth from pSeconds (7 colours) until 9 faces fell; returns the bonus messages seen. */
	private static Set<String> milestones(final String pDifficulty, final float pSeconds, final int pPaid) throws Exception {
		seasoned();
		// A fixed seed makes the run of falling faces repeat, so the set of bonuses seen is the
		// same on every run.
		MathUtils.RANDOM.setSeed(3); // falling faces: 3 3 1 white turquoise 4 purple 2 turquoise
		final StagePlay game = play("Scoring Mania", pDifficulty);
		clock(game, pSeconds);
		final Set<String> seen = new TreeSet<String>();
		// A TreeSet keeps each bonus text once, so its size can be compared with the number of
		// mChaChing plays.
		while ((Integer) get(game, "TOTAL_NUM_OF_FACES") < 9) {
			assertFalse((Boolean) get(game, "GameOverLock"));
			idle(0.25);
			for (final String text : texts(game)) {
				if (text.contains("face\nbonus!")) {
					seen.add(text);
				}
			}
		}
		idle(0.25);
		// Intermediate expects 450 = 100 + 150 + 200 in bonuses plus 18 for nine faces, giving
		// 468. Expert expects 350 + 18 = 368.
		assertEquals(pPaid + 2 * 9, points(game)); // +2 for each face that fell
		assertEquals(seen.size(), plays(game, "mChaChing"));
		return seen;
	}

	@Test
	public void firstWhitePurpleAndTurquoiseFacesPayOnce() throws Exception {
		// 541 is one second before BANDS[12], where bands() shows Intermediate Earth reaching
		// seven colours.
		assertEquals(new TreeSet<String>(Arrays.asList("White face\nbonus!\n100 Points!", "Purple face\nbonus!\n150 Points!", " Last face\nbonus!\n200 Points!")),
				milestones("INTERMEDIATE", 541, 450));
	}

	@Test
	public void moonClockShowsWholeSecondsAndStopsWhilePaused() throws Exception {
		seasoned();
		final StagePlay game = play("Soccer Face", "BEGINNER");
		// Text 2 holds the clock. It shows whole seconds, so 69.9 s plus 0.05 s still reads 1:09
		// and switches to 1:10 only after crossing 70.
		assertEquals("0", texts(game).get(2));
		idle(1);
		assertEquals("1", texts(game).get(2));
		clock(game, 69.9f);
		idle(0.05);
		assertEquals("1:09", texts(game).get(2));
		idle(0.1);
		assertEquals("1:10", texts(game).get(2));
		tapSprite(game, "pausebutton");
		final float paused = (Float) get(game, "TotalTimeElapsed");
		idle(3);
		// A delta of 0 requires the clock to stay exactly still while paused.
		assertEquals(paused, (Float) get(game, "TotalTimeElapsed"), 0);
		assertEquals("1:10", texts(game).get(2));
		tapSprite(game, "playicon");
		idle(1);
		assertEquals("1:11", texts(game).get(2));
	}

	@Test
	public void whiteFacePaysNothingOnExpert() throws Exception {
		assertEquals(new TreeSet<String>(Arrays.asList("Purple face\nbonus!\n150 Points!", " Last face\nbonus!\n200 Points!")),
				milestones("EXPERT", 451, 350));
	}

	/**
	 * Each entry picks a time inside band i, and most entries are 45 s apart.
	 */
	private static final float[] BANDS = { 1, 46, 91, 136, 181, 226, 271, 316, 361, 406, 452, 496, 542, 586, 661 };

	/**
	 * In a new game, runs DetrmineDifficulty twice in each band of BANDS (band i) and checks the
	 * velocity 4 + pDelta * i and, per band, the colours (which give the scale range), the
	 * animation frame (in 100 ms) and whether the band pays its speed bonus (once).
	 */
	private static void bands(final boolean pEarth, final String pDifficulty, final float pDelta, final String pFaces, final String pFrames, final String pPaid) throws Exception {
		seasoned();
		final StagePlay game = play(pEarth ? "Scoring Mania" : "Soccer Face", pDifficulty);
		// With the frame loop stopped, frames cannot move the clock or rerun the rule between
		// these direct calls.
		game.getEngine().stop(); // the frame loop stays still: only the rule runs
		final Method rule = StagePlay.class.getDeclaredMethod("DetrmineDifficulty");
		rule.setAccessible(true);
		for (int i = 0; i < BANDS.length; i++) {
			final String at = pEarth + " " + pDifficulty + " " + BANDS[i];
			final int points = points(game), sounds = plays(game, "mMoreSpeed"), faces = pFaces.charAt(i) - '0', paid = pPaid.charAt(i) - '0';
			clock(game, BANDS[i]);
			rule.invoke(game);
			// Running the rule a second time at the same time proves the bonus is paid only once
			// per band.
			rule.invoke(game);
			assertEquals(at, 4 + pDelta * i, (Float) get(game, "CURRENT_VELOCITY"), 1e-5);
			assertEquals(at, faces, get(game, "NUMBER_OF_FACES"));
			// Earth's minimum scale comes from the table, indexed by colour count from 4 to 7. For
			// example, 6 colours give .79 and a maximum of .94. The Moon uses .825 with 5 colours
			// and .86 otherwise.
			final float min = pEarth ? new float[] { .82f, .81f, .79f, .76f }[faces - 4] : faces == 5 ? .825f : .86f;
			assertEquals(at, min, (Float) get(game, "MIN_SCALE"), 1e-6);
			assertEquals(at, min + .15f, (Float) get(game, "MAX_SCALE"), 1e-6);
			assertEquals(at, (pFrames.charAt(i) - '0') * 100L, get(game, "ANIMATE_FRAME"));
			assertEquals(at, sounds + paid, plays(game, "mMoreSpeed"));
			// On the Moon a speed-up plays the sound and shows its text but adds no points.
			assertEquals(at, points + (pEarth ? 20 * paid : 0), points(game));
			if (paid == 1) {
				assertTrue(at, texts(game).contains(pEarth ? "Speed Up\nbonus!\n20 Points!" : "Speed\ngoes\nUp!"));
			}
		}
	}

	@Test
	public void beginnerBandsOnEarthAndMoon() throws Exception {
		// Beginner Earth pays at bands 4, 6, 10 and 13. The Moon pays at bands 3, 6, 9, 12 and its
		// own colour count stays at 3.
		bands(true, "BEGINNER", .06f, "444555556666667", "665444333222222", "000010100010010");
		bands(false, "BEGINNER", .06f, "333333333333333", "665444333222222", "000100100100100");
	}

	@Test
	public void intermediateBandsOnEarthAndMoon() throws Exception {
		bands(true, "INTERMEDIATE", .08f, "445555666666777", "665544332222222", "000010010101001");
		bands(false, "INTERMEDIATE", .08f, "444444444444444", "665544332222222", "001010101010101");
	}

	@Test
	public void expertBandsOnEarthAndMoon() throws Exception {
		bands(true, "EXPERT", .1f, "555556666677777", "665544332222222", "011110111101111");
		bands(false, "EXPERT", .1f, "555555555555555", "665544332222222", "011111111111111");
	}
}
