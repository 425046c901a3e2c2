/*
 * Drives StagePlay as a user would, through Driver's helpers: launching from FaceTris, choosing a
 * stage and difficulty, seeing the splash give way to the stage, then watching faces fall and
 * aiming them by touch. Tests read private fields such as bodyArray, faceArray and currentFaceNum
 * to check the outcome of each gesture. previewAt sets the face count and the face timer, waits
 * one short step and reads the tag of the newly drawn preview, which lets tests probe which face
 * is forced at a given count.
 */
package com.example.FaceTris;

import static com.example.FaceTris.Driver.*;
import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.Arrays;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A game as a user starts and plays it: the splash, the stage, falling faces, aiming and shooting.
 */
@RunWith(RobolectricTestRunner.class)
public class StagePlayTest {

	/** The tag of the preview drawn when the falling face is replaced with pFaces faces so far. */
	private static int previewAt(final StagePlay pGame, final int pFaces) throws ReflectiveOperationException {
		set(pGame, "TOTAL_NUM_OF_FACES", pFaces);
		set(pGame, "TotalTimeElapsedface", 4f);
		// The short idle lets the game swap the falling face and draw the new preview before its
		// tag is read.
		idle(0.02);
		return ((AnimatedSprite) get(pGame, "globalNextFace")).getTag();
	}

	@Test
	public void startShowsTheSplashThenTheStageAndStoresTheChoice() {
		seasoned();
		final FaceTris launcher = start(FaceTris.class);
		tapText(launcher, "Soccer Face");
		final MainScreen main = (MainScreen) next(launcher);
		tapText(main, "INTERMEDIATE");
		final StagePlay game = (StagePlay) next(main);
		// The splash splits the stage name into two texts and adds the difficulty.
		assertEquals(Arrays.asList("Loading...", "Soccer", "Face", "Intermediate"), texts(game));
		sprite(game, "gfx/FaceTurk.png");

		// After 0.6 s the stage replaces the splash, the texts include the HUD labels and the
		// choice has been saved to preferences.
		idle(0.6);
		sprite(game, "gfx/moonStage.jpg");
		sprite(game, "pausebutton");
		sprite(game, "silverball");
		assertTrue(texts(game).containsAll(Arrays.asList("Time -", "Faces -", "H.Time -")));
		assertFalse(texts(game).contains("Loading..."));
		// Soccer Face and Intermediate are both stored as 2.
		assertEquals(2, prefs().getInt("TetrisFace.LastStage", 0));
		assertEquals(2, prefs().getInt("TetrisFace.LastDiff", 0));
		assertEquals(21, prefs().getInt("TetrisFace.Usage.PlayCounterNew.Moon", 0));
		final Music music = (Music) get(game, "mMusic");
		assertEquals("mfx/stage2.mp3", music.getAssetPath());
		assertTrue(music.isPlaying());
		assertEquals(1f, music.getVolume(), 0);
	}

	@Test
	public void stageMusicIsSilentWhenSoundIsOff() {
		seasoned();
		prefs().edit().putBoolean("TetrisFace.Sound", false).commit();
		final StagePlay game = play("Scoring Mania", "BEGINNER");
		assertEquals(0f, ((Music) get(game, "mMusic")).getVolume(), 0);
		sprite(game, "soundbutton1");
	}

	@Test
	public void facesFallAndThePreviewFallsNextForTwoPoints() {
		seasoned();
		final StagePlay game = play("Scoring Mania", "BEGINNER");
		final AnimatedSprite first = falling(game);
		final AnimatedSprite preview = (AnimatedSprite) get(game, "globalNextFace");
		final float y = first.getY();
		idle(0.5);
		// The face drops about 80 px in half a second, with 12 px of tolerance.
		assertEquals(80, first.getY() - y, 12);
		assertEquals(Arrays.asList("1", "2"), texts(game).subList(1, 3));
		// Polling until falling() returns a different face detects the hand-over.
		while (falling(game) == first) {
			idle(0.1);
		}
		// The next falling face reuses the preview's texture, and the old preview is detached
		// while a new one is attached.
		assertSame(preview.getTextureRegion(), falling(game).getTextureRegion());
		assertFalse(preview.hasParent());
		assertTrue(((AnimatedSprite) get(game, "globalNextFace")).hasParent());
		// The second counter rises by two per face, from 2 to 4.
		assertTrue(texts(game).containsAll(Arrays.asList("2", "4")));
	}

	@Test
	public void aDragNearTheFallingFaceFlingsItOnce() {
		seasoned();
		final StagePlay game = play("Scoring Mania", "BEGINNER");
		idle(0.3);
		final AnimatedSprite face = falling(game);
		final float x = face.getX() + face.getWidth() / 2, y = face.getY() + face.getHeight() / 2;
		// The press starts 40 px below the face's centre. Releasing 240 px to the right gives a
		// purely horizontal velocity of 40 and one strong fire sound.
		touch(game, MotionEvent.ACTION_DOWN, x, y + 40);
		touch(game, MotionEvent.ACTION_MOVE, x, y + 40);
		touch(game, MotionEvent.ACTION_MOVE, x + 100, y + 40);
		touch(game, MotionEvent.ACTION_UP, x + 240, y + 40);
		final Body body = ((Body[]) get(game, "bodyArray"))[(Integer) get(game, "currentFaceNum")];
		assertEquals(40, body.getLinearVelocity().x, 0.01);
		assertEquals(0, body.getLinearVelocity().y, 0.01);
		assertEquals(1, plays(game, "mFireSoundStrong"));

		// A second, opposite drag leaves the velocity at 40, so a face is flung only once.
		touch(game, MotionEvent.ACTION_DOWN, x, y + 40);
		touch(game, MotionEvent.ACTION_MOVE, x, y + 40);
		touch(game, MotionEvent.ACTION_UP, x - 240, y + 40);
		assertEquals(40, body.getLinearVelocity().x, 0.01);
		final float left = face.getX();
		idle(0.05);
		// The face keeps moving right, by more than 20 px in 0.05 s.
		assertTrue(face.getX() > left + 20);
	}

	@Test
	public void holdingNearTheFallingFaceShootsAfterAThirdOfASecond() {
		seasoned();
		final StagePlay game = play("Scoring Mania", "BEGINNER");
		idle(0.3);
		final AnimatedSprite face = falling(game);
		final float x = face.getX() + face.getWidth() / 2, y = face.getY() + face.getHeight() / 2;
		touch(game, MotionEvent.ACTION_DOWN, x, y);
		touch(game, MotionEvent.ACTION_MOVE, x, y);
		// This hold is never released. No pop happens at 0.2 s, but by 0.4 s there is one pop and
		// a leftward velocity below -4.
		touch(game, MotionEvent.ACTION_MOVE, x - 45, y);
		idle(0.2);
		assertEquals(0, plays(game, "mPopSound"));
		idle(0.2);
		final Body body = ((Body[]) get(game, "bodyArray"))[(Integer) get(game, "currentFaceNum")];
		assertEquals(1, plays(game, "mPopSound"));
		assertTrue(body.getLinearVelocity().x < -4);
	}

	@Test
	public void aDragFarFromTheFallingFaceDoesNotShoot() {
		seasoned();
		final StagePlay game = play("Scoring Mania", "BEGINNER");
		idle(0.3);
		final AnimatedSprite face = falling(game);
		// A press 300 px below the face is too far from it, so no sound of any kind plays.
		touch(game, MotionEvent.ACTION_DOWN, face.getX(), face.getY() + 300);
		touch(game, MotionEvent.ACTION_MOVE, face.getX(), face.getY() + 300);
		touch(game, MotionEvent.ACTION_UP, face.getX() + 240, face.getY() + 300);
		assertEquals(0, plays(game, "mFireSoundStrong") + plays(game, "mFireSound") + plays(game, "mPopSound"));

		// The test waits until lastFace is set, then clears the current slot so that a drag lands
		// while there is no face to aim.
		while (get(game, "lastFace") == null) {
			idle(0.1);
		}
		((AnimatedSprite[]) get(game, "faceArray"))[(Integer) get(game, "currentFaceNum")] = null; // blown up before the next face
		touch(game, MotionEvent.ACTION_DOWN, 100, 300);
		touch(game, MotionEvent.ACTION_MOVE, 100, 300);
		touch(game, MotionEvent.ACTION_UP, 340, 300);
		assertEquals(0, plays(game, "mFireSoundStrong") + plays(game, "mFireSound") + plays(game, "mPopSound"));
	}

	@Test
	public void earlyPlaysForceABombAndABlackSquareAndTheMoonForcesSoccerBalls() throws ReflectiveOperationException {
		seasoned();
		StagePlay game = play("Scoring Mania", "BEGINNER");
		set(game, "usageCounter", 1);
		assertEquals(10, previewAt(game, 8));
		assertEquals(0, previewAt(game, 18));

		game = play("Soccer Face", "BEGINNER");
		set(game, "usageCounter", 2);
		final int ordinary = previewAt(game, 18);
		assertTrue(ordinary >= 1 && ordinary <= 3);
		assertEquals(9, previewAt(game, 31));
		assertEquals(9, previewAt(game, 64));
	}
}
