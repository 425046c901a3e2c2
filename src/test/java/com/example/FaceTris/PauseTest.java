/*
 * Robolectric tests for the pause menu, the sound and vibration switches, and the tutorial scenes
 * of StagePlay. The tests read the game's private fields by name, including its scenes, clock,
 * music and sounds. They move the top activity through the background with homeAndBack, and feed
 * touches to aim a shot. Stored preferences (play counter, WasReset, NeedToRestart, Sound,
 * Vibration) set up each case before play() starts the game, and the tests check what the game
 * writes back.
 */
package com.example.FaceTris;

import static com.example.FaceTris.Driver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.Deque;
import java.util.Set;
import java.util.TreeSet;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.math.MathUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

/**
 * Pausing and resuming a game, sound and vibration switches, and the tutorials.
 */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {

	private static Scene child(final StagePlay pGame) {
		return pGame.getEngine().getScene().getChildScene();
	}

	private static float clock(final StagePlay pGame) {
		return (Float) get(pGame, "TotalTimeElapsed");
	}

	private static Music music(final StagePlay pGame) {
		return (Music) get(pGame, "mMusic");
	}

	/** The top activity goes to the background and comes back, as Android does on Home and return. */
	@SuppressWarnings("unchecked")
	private static void homeAndBack() {
		// The top controller of Driver's activity stack is read by reflection, which lets the same
		// StagePlay instance go through pause, stop, restart and resume.
		final ActivityController<?> controller = ((Deque<ActivityController<?>>) field(null, Driver.class, "STACK")).peek();
		controller.pause().stop();
		// A second passes in the background between stop and restart.
		idle(1);
		controller.restart().resume();
		idle(0.05);
	}

	/** The volumes of the music and of every sound the game holds. */
	private static Set<Float> volumes(final StagePlay pGame) throws ReflectiveOperationException {
		// A TreeSet merges equal volumes, so a set holding only one value means the music and
		// every Sound field share that volume.
		final Set<Float> volumes = new TreeSet<Float>(Arrays.asList(music(pGame).getVolume()));
		// Only the fields declared on StagePlay itself are scanned; sounds held by its
		// superclasses are not.
		for (final java.lang.reflect.Field field : StagePlay.class.getDeclaredFields()) {
			if (field.getType() == Sound.class) {
				field.setAccessible(true);
				volumes.add(((Sound) field.get(pGame)).getVolume());
			}
		}
		return volumes;
	}

	@Test
	public void thePauseButtonOrBackFreezesTheGameUnderThePauseMenuUntilPlayOrBack() {
		seasoned();
		final StagePlay game = play("Scoring Mania", "BEGINNER");
		idle(0.3);
		final AnimatedSprite face = falling(game);
		tapSprite(game, "pausebutton");
		assertSame(get(game, "mMenuScene"), child(game));
		// The dark overlay under the pause menu is scaled by 11.
		assertEquals(11, sprite(game, "pauseblacker").getScaleX(), 0);
		sprite(game, "replayicon");
		final float y = face.getY(), time = clock(game);
		// During a second of pause, the falling face does not move, the clock does not advance and
		// the music is muted.
		idle(1);
		assertEquals(y, face.getY(), 0);
		assertEquals(time, clock(game), 0);
		assertEquals(0, music(game).getVolume(), 0);

		tapSprite(game, "playicon");
		assertNull(child(game));
		assertEquals(1, music(game).getVolume(), 0);
		idle(0.2);
		assertTrue(face.getY() > y && clock(game) > time);

		// BACK opens the pause menu while the game is running, and a second BACK closes it again.
		back();
		assertSame(get(game, "mMenuScene"), child(game));
		sprite(game, "pauseblacker");
		back();
		assertNull(child(game));
	}

	@Test
	public void comingBackToTheGameOpensThePauseMenuOnlyAfterASecondOfPlayAndNoRestartPending() {
		seasoned();
		final StagePlay game = play("Scoring Mania", "BEGINNER");
		// Going out straight after the start opens no pause menu. The second trip, after a second
		// of play, does open it.
		homeAndBack();
		assertNull(child(game));
		idle(1);
		final float time = clock(game);
		homeAndBack();
		assertSame(get(game, "mMenuScene"), child(game));
		sprite(game, "pauseblacker");
		// The clock stayed within 0.1 s of its value while the game was in the background.
		assertEquals(time, clock(game), 0.1);
		tapSprite(game, "playicon");
		assertNull(child(game));

		// With a restart pending, coming back does not open the pause menu.
		prefs().edit().putBoolean("TetrisFace.NeedToRestart", true).commit();
		homeAndBack();
		assertNull(child(game));
	}

	@Test
	public void theSoundButtonSilencesTheMusicAndEverySoundUntilPressedAgain() throws Exception {
		seasoned();
		final StagePlay game = play("Scoring Mania", "BEGINNER");
		tapSprite(game, "soundbutton");
		// After the mute tap, every volume, the music's included, is 0, and the choice is saved as
		// false.
		assertEquals(new TreeSet<Float>(Arrays.asList(0f)), volumes(game));
		assertFalse(prefs().getBoolean("TetrisFace.Sound", true));
		tapSprite(game, "soundbutton1");
		assertEquals(new TreeSet<Float>(Arrays.asList(1f)), volumes(game));
		assertTrue(prefs().getBoolean("TetrisFace.Sound", false));
		// mButtonSound played once across the two taps.
		assertEquals(1, ((Sound) get(game, "mButtonSound")).getPlayCount());
		sprite(game, "soundbutton");
	}

	@Test
	public void pausingKeepsThePlayersSoundChoice() throws Exception {
		seasoned();
		prefs().edit().putBoolean("TetrisFace.Sound", false).commit();
		final StagePlay game = play("Scoring Mania", "BEGINNER");
		assertEquals(new TreeSet<Float>(Arrays.asList(0f)), volumes(game));
		tapSprite(game, "pausebutton");
		tapSprite(game, "playicon");
		assertEquals(new TreeSet<Float>(Arrays.asList(0f)), volumes(game));
		// The first BACK opens the pause menu and the second closes it. Then a second of play
		// passes so that coming back opens the menu again.
		back();
		back();
		idle(1);
		homeAndBack();
		assertEquals(new TreeSet<Float>(Arrays.asList(0f)), volumes(game));
	}

	/** Drags from the falling face's centre, which arms a shot, then lets go. */
	private static void aim(final StagePlay pGame) {
		final AnimatedSprite face = falling(pGame);
		final float x = face.getX() + face.getWidth() / 2, y = face.getY() + face.getHeight() / 2;
		// Pressing on the face centre and moving without going anywhere arms the shot; the release
		// 100 px to the right fires it.
		touch(pGame, MotionEvent.ACTION_DOWN, x, y);
		touch(pGame, MotionEvent.ACTION_MOVE, x, y);
		touch(pGame, MotionEvent.ACTION_UP, x + 100, y);
	}

	private static ShadowVibrator vibrator(final StagePlay pGame) {
		return shadowOf((Vibrator) pGame.getSystemService(Context.VIBRATOR_SERVICE));
	}

	@Test
	public void theVibrationButtonSwitchesVibrationAndAnArmedShotVibrates() {
		seasoned();
		final StagePlay game = play("Scoring Mania", "BEGINNER");
		aim(game);
		// Vibration starts off for a seasoned player.
		assertFalse(vibrator(game).isVibrating());
		tapSprite(game, "tilticonon");
		assertEquals("Vibration On", ShadowToast.getTextOfLatestToast());
		assertTrue(prefs().getBoolean("TetrisFace.Vibration", false));
		// Four seconds bring a new face, because the next test shows a face vibrates only once.
		idle(4);
		aim(game);
		assertTrue(vibrator(game).isVibrating());
		// An armed shot vibrates for 50 ms.
		assertEquals(50, vibrator(game).getMilliseconds());
		tapSprite(game, "tilticonon");
		assertEquals("Vibration Off", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs().getBoolean("TetrisFace.Vibration", true));
		idle(4);
		aim(game);
		assertFalse(vibrator(game).isVibrating());
	}

	@Test
	public void theStoredVibrationSettingVibratesOncePerFace() {
		seasoned();
		prefs().edit().putBoolean("TetrisFace.Vibration", true).commit();
		final StagePlay game = play("Scoring Mania", "BEGINNER");
		aim(game);
		assertTrue(vibrator(game).isVibrating());
		idle(0.1);
		// A second shot 0.1 s later, on the same face, does not vibrate again.
		aim(game);
		assertFalse(vibrator(game).isVibrating());
	}

	@Test
	public void theFirstPlayShowsTheTutorialAndTheMusicStartsWhenItIsClosed() {
		// With no seasoned() call, this is a first play, so the tutorial opens and the music waits
		// for it.
		final StagePlay game = play("Scoring Mania", "BEGINNER");
		assertSame(get(game, "mInstructionScene"), child(game));
		sprite(game, "gfx/Tutorial.jpg");
		assertFalse(music(game).isPlaying());
		idle(1);
		// The clock stays at 0 while the tutorial is open.
		assertEquals(0, clock(game), 0);
		tapSprite(game, "playiconl");
		assertNull(child(game));
		assertTrue(music(game).isPlaying());
		assertEquals("Gather 4 faces from the same color and collect as many points as possible", ShadowToast.getTextOfLatestToast());
		idle(0.5);
		assertTrue(clock(game) > 0);

		tapSprite(game, "infobutton1");
		sprite(game, "gfx/Tutorial.jpg");
		// The music is paused by hand so the check can show that closing the tutorial with BACK
		// starts it again.
		music(game).pause();
		back();
		assertNull(child(game));
		assertTrue(music(game).isPlaying());
	}

	@Test
	public void theInfoButtonLoadsTheTutorialWhenThisPlayHasNoneEvenOnTheMoon() {
		seasoned();
		final StagePlay game = play("Soccer Face", "BEGINNER");
		assertNull(child(game));
		tapSprite(game, "infobutton1");
		assertSame(get(game, "mInstructionScene"), child(game));
		sprite(game, "gfx/Tutorial.jpg");
		tapSprite(game, "playiconl");
		assertNull(child(game));
	}

	/** Starts Earth with the stored play counter and restart flags; returns whether the tutorial shows. */
	private static boolean tutorial(final int pStoredPlays, final boolean pWasReset, final boolean pNeedToRestart) {
		// Writing all three keys on every call keeps the cases in the calling test independent of
		// each other.
		prefs().edit().putInt("TetrisFace.Usage.PlayCounterNew.Earth", pStoredPlays).putBoolean("TetrisFace.WasReset", pWasReset)
				.putBoolean("TetrisFace.NeedToRestart", pNeedToRestart).commit();
		final StagePlay game = play("Scoring Mania", "BEGINNER");
		final boolean shown = child(game) == get(game, "mInstructionScene");
		// The music plays exactly when no tutorial is showing.
		assertEquals(!shown, music(game).isPlaying());
		// Starting the game always clears NeedToRestart, whichever way the tutorial goes.
		assertFalse(prefs().getBoolean("TetrisFace.NeedToRestart", true));
		return shown;
	}

	@Test
	public void theTutorialShowsOnTheFirstElevenPlaysButNotAfterAReplay() {
		// A stored play counter of 9 still shows the tutorial, and 10 does not. WasReset or
		// NeedToRestart each suppress it even at 0.
		assertTrue(tutorial(9, false, false));
		assertFalse(tutorial(10, false, false));
		assertFalse(tutorial(0, true, false));
		assertFalse(tutorial(0, false, true));
	}

	/** Plays Earth for the (pStoredPlays + 2)th time, as after a replay, so no tutorial picture opens. */
	private static StagePlay replayed(final int pStoredPlays) {
		prefs().edit().putBoolean("TetrisFace.WasReset", true).putInt("TetrisFace.Usage.PlayCounterNew.Earth", pStoredPlays).commit();
		// Seed 1 fixes the faces that follow, and the test's set() calls then force the bomb and
		// the black square.
		MathUtils.RANDOM.setSeed(1);
		return play("Scoring Mania", "BEGINNER");
	}

	/** Runs the game until the next face falls (at most 8 s) and a moment more; returns its tag. */
	private static int nextFace(final StagePlay pGame) {
		final AnimatedSprite face = falling(pGame);
		// The wait is at most 32 steps of 0.25 s, which is 8 s, for a different face to be
		// falling. The extra 0.1 s lets the game react to it.
		for (int i = 0; i < 32 && falling(pGame) == face; i++) {
			idle(0.25);
		}
		idle(0.1);
		return falling(pGame).getTag();
	}

	@Test
	public void earlyPlaysTeachTheBombAndTheBlackSquareOnce() throws ReflectiveOperationException {
		// Both runs store a counter of 0, so both count as early plays. Each run closes each scene
		// a different way (play icon or BACK), so both ways are tested for both scenes.
		for (int run = 0; run < 2; run++) {
			final StagePlay game = replayed(0);
			set(game, "TOTAL_NUM_OF_FACES", 8); // the preview drawn at 8 faces is a bomb on the first two plays
			nextFace(game);
			assertEquals(10, nextFace(game));
			assertNull(child(game));
			nextFace(game);
			// The bomb lesson opens one face after the bomb itself falls.
			assertSame(get(game, "mInstructionSceneBomb"), child(game));
			sprite(game, "frame");
			if (run == 0) {
				tapSprite(game, "playicon");
			} else {
				back();
			}
			assertNull(child(game));

			set(game, "TOTAL_NUM_OF_FACES", 18); // and at 18 faces a black square on the first three
			nextFace(game);
			assertEquals(0, nextFace(game));
			// The black-square lesson opens as soon as the black square falls.
			assertSame(get(game, "mInstructionSceneBlack"), child(game));
			sprite(game, "gfx/blackINTR.jpg");
			if (run == 1) {
				tapSprite(game, "playicon");
			} else {
				back();
			}
			assertNull(child(game));
			set(game, "nextFaceNumber", 0); // another black square teaches nothing
			assertEquals(0, nextFace(game));
			assertNull(child(game));
			// mMoreSpeed played twice in each run.
			assertEquals(2, ((Sound) get(game, "mMoreSpeed")).getPlayCount());
		}
	}

	@Test
	public void laterPlaysTeachNeitherTheBombNorTheBlackSquare() throws ReflectiveOperationException {
		// A stored counter of 2 is past the early plays, so forcing a bomb and then a black square
		// opens neither lesson.
		final StagePlay game = replayed(2);
		set(game, "nextFaceNumber", -2);
		assertEquals(10, nextFace(game));
		set(game, "nextFaceNumber", 0);
		assertEquals(0, nextFace(game));
		assertNull(child(game));
	}
}
