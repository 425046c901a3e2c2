/*
 * Checks how StagePlay clears groups of touching faces and scores them. Most tests start from
 * board(), place faces with spawn(), and then call StagePlay's private group methods through
 * Driver.call. Some of those calls take hand-built collision matrices from chain(). Results are
 * read back from the points counter, the explosion sound's play count, the LIVING_FACES counters,
 * the Box2D body count and the visible texts. The first test instead plays a seeded game until its
 * first explosion, and the coins test only sets the MyApplication statics that calcSoccerScore
 * reads.
 */
package com.example.FaceTris;

import static com.example.FaceTris.Driver.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.math.MathUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.example.FaceTris.MainScreen.DIFFICULATY;
import com.example.FaceTris.MainScreen.STAGE;

/**
 * Groups of touching faces explode and score: the group rules, the points formula, the word
 * shown for the points and the coins a game earns.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

	/**
	 * A group shows one of these words. Tests accept any of them, since the 10 to 19 band may show
	 * either NICE! or GOOD!.
	 */
	private static final List<String> WORDS = Arrays.asList("WOW!", "GREAT!", "NICE!", "GOOD!", "SLOW!");

	private static int explosions(final StagePlay pGame) {
		final Sound sound = (Sound) field(pGame, StagePlay.class, "mExplosionSound");
		// Checking the asset path makes sure the count read belongs to the explosion sound and not
		// to another Sound field.
		assertEquals("mfx/explosion.mp3", sound.getAssetPath());
		return sound.getPlayCount();
	}

	/** An Earth game past its first face, whose frame loop is then left still. */
	private static StagePlay board() {
		seasoned();
		final StagePlay game = play("Scoring Mania", "BEGINNER");
		// After 3.5 s the second face has spawned, and the assert pins that count so the faces
		// spawn() adds start from a known state.
		idle(3.5);
		assertEquals(2, (int) (Integer) field(game, StagePlay.class, "TOTAL_NUM_OF_FACES"));
		return game;
	}

	/** Drops faces of the given numbers (5 white, -1 black circle, 0 black square, -3 joker) as the game spawns them. */
	private static List<AnimatedSprite> spawn(final StagePlay pGame, final int... pNumbers) {
		final List<AnimatedSprite> faces = new ArrayList<AnimatedSprite>();
		for (final int number : pNumbers) {
			// Both fields are set before every CreateAnotherFace call, so each number yields
			// exactly one new face; that face is then read at currentFaceNum.
			pGame.nextFaceNumber = number;
			pGame.TotalTimeElapsedface = 10;
			pGame.CreateAnotherFace(false);
			faces.add(((AnimatedSprite[]) field(pGame, StagePlay.class, "faceArray"))[(Integer) field(pGame, StagePlay.class, "currentFaceNum")]);
		}
		return faces;
	}

	/** A collision matrix of pSize faces where faces 0..pChain-1 touch in a chain. */
	private static int[][] chain(final int pSize, final int pChain) {
		// The matrix is symmetric, with no self links. For example, chain(4, 3) links 0-1 and 1-2
		// and leaves face 3 unlinked.
		final int[][] matrix = new int[pSize][pSize];
		for (int i = 0; i + 1 < pChain; i++) {
			matrix[i][i + 1] = matrix[i + 1][i] = 1;
		}
		return matrix;
	}

	private static Body body(final AnimatedSprite pFace) {
		// The face's physics body is kept in the entity's user data, which is read by reflection
		// through Entity.
		return (Body) field(pFace, Entity.class, "mUserData");
	}

	private static int bodies(final StagePlay pGame) {
		// This counts the bodies in the underlying Box2D world, reached through PhysicsWorld's
		// private mWorld field.
		return ((World) field(field(pGame, StagePlay.class, "mPhysicsWorld"), PhysicsWorld.class, "mWorld")).getBodyCount();
	}

	/** Whether the faces left the scene and the physics. */
	private static boolean gone(final StagePlay pGame, final List<AnimatedSprite> pFaces) {
		for (final AnimatedSprite face : pFaces) {
			// A face still counts as present while it has any parent or a physics connector still
			// ties it to a body.
			if (face.hasParent() || ((PhysicsWorld) field(pGame, StagePlay.class, "mPhysicsWorld")).getPhysicsConnectorManager().findPhysicsConnectorByShape(face) != null) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void fourFacesOfOneColourLandingTogetherExplodeAndScore() {
		seasoned();
		// Seed 47 fixes the random face sequence, so that four blue faces land together within the
		// loop's 60 half-second steps.
		MathUtils.RANDOM.setSeed(47);
		final StagePlay game = play("Scoring Mania", "BEGINNER");
		List<AnimatedSprite> blue = new ArrayList<AnimatedSprite>();
		int before = 0;
		for (int t = 0; t < 60 && explosions(game) == 0; t++) {
			// Both snapshots are taken before each idle, so when the loop stops they hold the
			// points and the faceArray1 contents from just before the explosion.
			before = points(game);
			blue = new ArrayList<AnimatedSprite>();
			for (final AnimatedSprite face : (AnimatedSprite[]) field(game, StagePlay.class, "faceArray1")) {
				if (face != null) {
					blue.add(face);
				}
			}
			idle(0.5);
		}
		assertEquals(1, explosions(game));
		assertEquals(4, blue.size());
		assertTrue(gone(game, blue));
		assertEquals(0, (int) (Integer) field(game, StagePlay.class, "LIVING_FACES1"));
		assertTrue(points(game) > before);
		assertTrue(texts(game).contains(String.valueOf(points(game))));
		assertTrue(texts(game).stream().anyMatch(WORDS::contains));
		// Each exploded face leaves one visible blast sprite, so four faces give four.
		int blasts = 0;
		for (final Entity entity : visible(game)) {
			blasts += entity.toString().contains("explosionblue") ? 1 : 0;
		}
		assertEquals(4, blasts);
	}

	@Test
	public void chainsOfFourOrFiveOrThreeWithTheJokerExplodeAndThreeOrFourBlackCirclesClearTheSquares() {
		final StagePlay game = board();
		List<AnimatedSprite> white = spawn(game, 5, 5, 5, 5);
		int score = points(game);
		// A chain of only three among four white faces is not enough: no points, no sound, and all
		// four stay counted.
		assertFalse((Boolean) call(game, "CheckForTripleColision", chain(4, 3), 5));
		assertEquals(score, points(game));
		assertEquals(0, explosions(game));
		assertEquals(4, (int) (Integer) field(game, StagePlay.class, "LIVING_FACES5"));

		final int bodies = bodies(game);
		assertTrue((Boolean) call(game, "CheckForTripleColision", chain(4, 4), 5));
		// A group of four removes exactly its four bodies from the physics world.
		assertEquals(bodies - 4, bodies(game));
		assertTrue(gone(game, white));
		assertEquals(0, (int) (Integer) field(game, StagePlay.class, "LIVING_FACES5"));
		assertTrue(explosions(game) > 0);
		assertTrue(texts(game).stream().anyMatch(WORDS::contains));

		white = spawn(game, 5, 5, 5, 5, 5);
		score = points(game);
		call(game, "CheckForTripleColision", chain(5, 5), 5);
		assertTrue(gone(game, white));
		// A group of five white faces scores a flat 60 and shows FIVE!.
		assertEquals(score + 60, points(game));
		assertTrue(texts(game).containsAll(Arrays.asList("60", "FIVE!")));

		// Two touching faces, then a gap that the joker bridges when it comes down into it.
		white = spawn(game, 5, 5, 5);
		final AnimatedSprite joker = spawn(game, -3).get(0);
		final AnimatedSprite[] column = { white.get(0), white.get(1), joker, white.get(2) };
		float y = 300;
		for (int i = 0; i < 4; i++) {
			// Neighbouring centres sit 0.45 of their summed heights apart, less than half, so each
			// pair overlaps; the joker goes between white 1 and white 2.
			y += i == 0 ? 0 : 0.45f * (column[i - 1].getHeightScaled() + column[i].getHeightScaled());
			column[i].setPosition(200 - column[i].getWidth() / 2, y - column[i].getHeight() / 2);
		}
		final float jokerX = joker.getX();
		// At x = 0 the joker touches nothing, so the whites alone form no full chain and nothing
		// explodes.
		joker.setX(0);
		final AnimatedSprite[] array = (AnimatedSprite[]) call(game, "getfaceArray", 5);
		assertFalse((Boolean) call(game, "CheckForTripleColision", call(game, "FillColisionMatrix", array, 3), 5));
		joker.setX(jokerX);
		final int[][] bridged = (int[][]) call(game, "FillColisionMatrix", array, 3);
		assertArrayEquals(chain(3, 3), bridged);
		score = points(game);
		assertTrue((Boolean) call(game, "CheckForTripleColision", bridged, 5));
		assertTrue(gone(game, white) && gone(game, Arrays.asList(joker)));
		assertFalse(game.jokerExists);
		assertEquals(score + 30, points(game));
		assertTrue(texts(game).containsAll(Arrays.asList("30", "JOKER")));

		final List<AnimatedSprite> squares = spawn(game, 0, 0);
		final List<AnimatedSprite> black = spawn(game, -1, -1, -1);
		score = points(game);
		// Three black circles in a group also clear both black squares, at 10 points each, which
		// shows as 2*10=20.
		call(game, "CheckForTripleColision", chain(3, 3), 8);
		assertTrue(gone(game, squares) && gone(game, black));
		assertEquals(score + 20, points(game));
		assertTrue(texts(game).containsAll(Arrays.asList("2*10=20", "WASTE!")));

		final List<AnimatedSprite> moreSquares = spawn(game, 0, 0, 0);
		final List<AnimatedSprite> fourBlack = spawn(game, -1, -1, -1, -1);
		// Closed into a ring, so that the first face's group holds all four.
		final int[][] ring = chain(4, 4);
		// Closing the ring links face 0 straight to face 3 as well.
		ring[0][3] = ring[3][0] = 1;
		score = points(game);
		assertTrue((Boolean) call(game, "CheckForTripleColision", ring, 8));
		assertTrue(gone(game, moreSquares) && gone(game, fourBlack));
		assertEquals(0, (int) (Integer) field(game, StagePlay.class, "LIVING_FACES8"));
		// Three squares at 10 each give +30.
		assertEquals(score + 30, points(game));
	}

	@Test
	public void pointsGrowWithFaceSizeAndSpeedAndTheMoonScalesSizeBy104() {
		final StagePlay game = board();
		final List<AnimatedSprite> white = spawn(game, 5, 5, 5, 5);
		final AnimatedSprite[] array = (AnimatedSprite[]) call(game, "getfaceArray", 5);
		final int[] places = (int[]) call(game, "getRealPlaces4", 0, 1, 2, 3, array);
		// MAX_SCALE is static, so it is read with a null target.
		final float max = (Float) field(null, StagePlay.class, "MAX_SCALE");
		for (final AnimatedSprite face : white) {
			face.setScale(max);
			body(face).setLinearVelocity(3, 4);
		}
		// (100 - 70) / 3 = 10 for full size, 4 * 5 / 3 = 6 for speed.
		int score = points(game);
		assertEquals(16, call(game, "CalculatePoints", 0, 1, 2, 3, array, places));
		assertEquals(score + 16, points(game));
		MyApplication.setSTAGE_TYPE(STAGE.MOON);
		// The same faces score one more on the Moon. The stage is set back to Earth afterwards,
		// because the later calls expect Earth scoring.
		assertEquals(17, call(game, "CalculatePoints", 0, 1, 2, 3, array, places));
		MyApplication.setSTAGE_TYPE(STAGE.EARTH);
		for (final AnimatedSprite face : white) {
			face.setScale(max / 2);
			body(face).setLinearVelocity(0, 0);
		}
		// (50 - 70) / 3 = -6.7, cut towards 0.
		score = points(game);
		// A negative result is still added, so the score drops.
		assertEquals(-6, call(game, "CalculatePoints", 0, 1, 2, 3, array, places));
		assertEquals(score - 6, points(game));
	}

	@Test
	public void theWordShownFollowsThePoints() {
		final StagePlay game = board();
		final float max = (Float) field(null, StagePlay.class, "MAX_SCALE");
		final Object[][] cases = { { 30, "WOW!" }, { 29, "GREAT!" }, { 20, "GREAT!" }, { 19, "NICE! GOOD!" }, { 10, "NICE! GOOD!" }, { 9, "SLOW!" }, { -9, "O.K" } };
		for (final Object[] c : cases) {
			final int points = Math.abs((Integer) c[0]);
			// A negative case means the Moon, with the absolute value as the points; there the
			// expected word is O.K.
			MyApplication.setSTAGE_TYPE((Integer) c[0] < 0 ? STAGE.MOON : STAGE.EARTH);
			final List<AnimatedSprite> white = spawn(game, 5, 5, 5, 5);
			final AnimatedSprite[] array = (AnimatedSprite[]) call(game, "getfaceArray", 5);
			final int[] at = new int[4];
			for (int i = 0; i < 4; i++) {
				at[i] = Arrays.asList(array).indexOf(white.get(i));
				// 70% of full size scores 0, also on the Moon; the speeds add int(sum / 3).
				white.get(i).setScale(max * 0.7f);
				// Each face gets (3p + 1.5) / 4, so the four sum to 3p + 1.5 and a third of that
				// truncates to p. For example, p = 20 gives 61.5 / 3 = 20.5, which truncates to
				// 20.
				body(white.get(i)).setLinearVelocity(0, (3 * points + 1.5f) / 4);
			}
			final int score = points(game);
			// explode4 takes the faces' indices in the group array, not the spawn order, hence the
			// at lookup.
			call(game, "explode4", at[0], at[1], at[2], at[3], 5, array);
			assertTrue(gone(game, white));
			assertEquals(score + points, points(game));
			final List<String> texts = texts(game);
			assertTrue(c[0] + " " + texts, Arrays.stream(((String) c[1]).split(" ")).anyMatch(texts::contains));
		}
	}

	@Test
	public void coinsForAGameFollowTheScoreTiersAndTheMoonTime() {
		// The activity is built but not set up: calcSoccerScore reads only the MyApplication
		// statics and its argument.
		final StagePlay game = Robolectric.buildActivity(StagePlay.class).get();
		final int[] scores = { 100, 499, 500, 999, 1000, 1499, 1500, 2000, 2500 };
		final int[] tiers = { 100, 100, 150, 150, 200, 200, 300, 400, 500 };
		MyApplication.setSTAGE_TYPE(STAGE.EARTH);
		for (final DIFFICULATY difficulty : DIFFICULATY.values()) {
			MyApplication.setDIFFICULATY_TYPE(difficulty);
			// A score of 99 pays no coins at any difficulty.
			assertEquals(0, call(game, "calcSoccerScore", 99));
			for (int i = 0; i < scores.length; i++) {
				// For example, a score of 1000 at ordinal 1 gives (1000 + 200 + 200) / 100 + 1 =
				// 15.
				assertEquals(difficulty + " " + scores[i], (scores[i] + 200 * difficulty.ordinal() + tiers[i]) / 100 + 1, call(game, "calcSoccerScore", scores[i]));
			}
		}
		// The Moon pays for a win in seconds: (300 - s) * 8 + 300 / 1300 / 3500.
		MyApplication.setSTAGE_TYPE(STAGE.MOON);
		final Object[][] moon = { { DIFFICULATY.BEGINNER, 100, 20 }, { DIFFICULATY.INTERMIDATE, 100, 30 }, { DIFFICULATY.EXPERT, 299, 36 },
				{ DIFFICULATY.BEGINNER, 337, 1 }, { DIFFICULATY.BEGINNER, 338, 0 } };
		for (final Object[] c : moon) {
			MyApplication.setDIFFICULATY_TYPE((DIFFICULATY) c[0]);
			// For example, BEGINNER at 100 s gives (200 * 8 + 300) / 100 + 1 = 20. The last two
			// rows mark where the payout stops: 337 s pays 1 and 338 s pays 0.
			assertEquals(Arrays.toString(c), c[2], call(game, "calcSoccerScore", c[1]));
		}
	}
}
