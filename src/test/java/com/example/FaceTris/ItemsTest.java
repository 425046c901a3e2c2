/*
 * Robolectric tests for the shop items used during play from the side buttons. Each test stores
 * item counts through play() and seeds the shared random generator so the colours of the falling
 * faces are fixed. It then advances the game with untilFace, taps buttons and checks four things:
 * the column's face tags, the count text beside each button, the stored count, and how often each
 * sound played. As the asserts show, tag 10 marks a bomb, 20 a joker, 9 the ball and 0 a black
 * square.
 */
package com.example.FaceTris;

import static com.example.FaceTris.Driver.*;
import static org.junit.Assert.*;

import android.content.SharedPreferences;

import java.util.Arrays;

import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.util.math.MathUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Items bought in the shop, used in play from the side buttons. Seeds fix the colour order of
 * faces dropped straight down into one column (seed 0: 3 4 3 2, seed 1: 3 1 1 1 4, seed 4: 3 4 4 0 3).
 */
@RunWith(RobolectricTestRunner.class)
public class ItemsTest {

	/** Seasoned play of pMode with the seed and the stored item counts pKeyValues ("Earth.Bomb", 2, ...). */
	private static StagePlay play(final String pMode, final long pSeed, final Object... pKeyValues) {
		seasoned();
		final SharedPreferences.Editor editor = prefs().edit();
		// The values are read in key and count pairs, so an odd-length list throws
		// ArrayIndexOutOfBoundsException and a non-Integer count throws ClassCastException.
		for (int i = 0; i < pKeyValues.length; i += 2) {
			// For example, "Earth.Bomb" becomes the key "TetrisFace.PowerUp.Earth.Bomb", which is
			// the same key that stored() reads back.
			editor.putInt("TetrisFace.PowerUp." + pKeyValues[i], (Integer) pKeyValues[i + 1]);
		}
		// The counts are committed before the game starts so that it reads them when it builds its
		// buttons.
		editor.commit();
		// The seed is set just before the game is created so that the sequence of face colours
		// matches the one listed for each seed.
		MathUtils.RANDOM.setSeed(pSeed);
		return Driver.play(pMode, "BEGINNER");
	}

	/** Runs the main loop until the pNumber-th face added (an item's face counts too) falls. */
	private static void untilFace(final StagePlay pGame, final int pNumber) {
		// The loop is bounded at 150 steps of 0.1 s, which is 15 s of game time. The assert that
		// follows fails if the count was not reached, and also if it went past pNumber.
		for (int i = 0; i < 150 && (Integer) get(pGame, "TOTAL_NUM_OF_FACES") < pNumber; i++) {
			idle(0.1);
		}
		assertEquals(pNumber, get(pGame, "TOTAL_NUM_OF_FACES"));
	}

	/** Tags of the faces in play, from the bottom of the column up. */
	private static String tags(final StagePlay pGame) {
		final StringBuilder tags = new StringBuilder();
		// Empty slots are skipped, so the tags stay space-separated with no gaps. trim drops the
		// trailing space, and an empty column gives "".
		for (final AnimatedSprite face : (AnimatedSprite[]) get(pGame, "faceArray")) {
			if (face != null) {
				tags.append(face.getTag()).append(' ');
			}
		}
		return tags.toString().trim();
	}

	private static void tapButton(final StagePlay pGame, final String pButton) {
		tapCentre(pGame, (Shape) get(pGame, pButton));
	}

	private static String shown(final StagePlay pGame, final String pText) {
		final Text text = (Text) get(pGame, pText);
		// An invisible count returns "hidden" rather than its text, so a test can tell a hidden
		// button label from one showing a number.
		return text.isVisible() ? text.getText().toString() : "hidden";
	}

	private static int stored(final String pItem) {
		// The default of -1 separates a key that was never written from a stored count of 0.
		return prefs().getInt("TetrisFace.PowerUp." + pItem, -1);
	}

	@Test
	public void bombTurnsTheFallingFaceIntoABombThatBlowsUpWhatTouchesIt() {
		final StagePlay game = play("Scoring Mania", 0, "Earth.Bomb", 2);
		untilFace(game, 3);
		// With seed 0, the third face is the falling one when the bomb button is tapped, so that
		// face becomes the bomb.
		tapButton(game, "bombButton");
		assertEquals(10, falling(game).getTag());
		assertEquals("1", shown(game, "BombPowerUpText"));
		assertEquals(1, stored("Earth.Bomb"));
		assertEquals(1, plays(game, "mChaChing"));

		untilFace(game, 6);
		// The column would read 3 4 3 2, but the third face is now the bomb with tag 10, and a
		// fifth face has landed on top.
		assertEquals("3 4 10 2 1", tags(game));
		final int points = (Integer) get(game, "NUMBER_OF_POINTS");
		final AnimatedSprite bomb = (AnimatedSprite) get(game, "bombFace");
		tap(game, bomb.getX() + bomb.getWidth() / 2, bomb.getY() + bomb.getHeight() / 2);
		// The bomb and the two faces touching it (4 and 2) go, which leaves 3 and 1. Two destroyed
		// neighbours at 10 points each give the "2*10=20" shown and the 20 added to the score.
		assertEquals("3 1", tags(game));
		assertTrue(texts(game).containsAll(Arrays.asList("2*10=20", "BOOM!")));
		assertEquals(points + 20, get(game, "NUMBER_OF_POINTS"));
		assertEquals(1, plays(game, "mBombExplosionSound"));
	}

	@Test
	public void jokerCompletesTheColourGroupItLandsOn() {
		final StagePlay game = play("Scoring Mania", 1, "Earth.Joker", 3);
		untilFace(game, 5);
		// This is the seed 1 column: three faces of colour 1 lie under the falling fifth face.
		assertEquals("3 1 1 1 4", tags(game));
		tapButton(game, "jokerButton");
		// The joker replaces the tag of the face that is falling when the button is tapped, so the
		// count drops from 3 to 2.
		assertEquals("3 1 1 1 20", tags(game));
		assertEquals("2", shown(game, "JokerPowerUpText"));
		assertEquals(2, stored("Earth.Joker"));

		final int points = (Integer) get(game, "NUMBER_OF_POINTS");
		untilFace(game, 7);
		// The joker lands on the three faces of colour 1, which completes the group of four, so
		// all four go and only the 3 and the next face remain.
		assertEquals("3 2", tags(game));
		assertTrue(texts(game).containsAll(Arrays.asList("30", "JOKER")));
		assertEquals(points + 30 + 2, get(game, "NUMBER_OF_POINTS"));
	}

	@Test
	public void specialWipesTheColourOfTheFaceTappedNext() {
		final StagePlay game = play("Scoring Mania", 1, "Earth.Special", 2);
		tapButton(game, "specialButton");
		assertEquals("Choose a face color and tap it...", ShadowToast.getTextOfLatestToast());
		assertSame(get(game, "mMenuSpecial"), game.getEngine().getScene().getChildScene());
		// No face has landed yet, so this tap closes the chooser without spending the item.
		tap(game, 100, 500);
		assertNull("no landed face to choose: closed unspent", game.getEngine().getScene().getChildScene());
		assertEquals(2, stored("Earth.Special"));

		untilFace(game, 5);
		tapButton(game, "specialButton");
		tap(game, 100, 500);
		assertNotNull("nothing within 50 px: still choosing", game.getEngine().getScene().getChildScene());
		// With seed 1, slot 2 holds a face of colour 1. The tap at its inner point picks that
		// colour, and every face of it is wiped.
		final AnimatedSprite blue = ((AnimatedSprite[]) get(game, "faceArray"))[2];
		tap(game, blue.getX() + 32, blue.getY() + 40);
		assertNull(game.getEngine().getScene().getChildScene());
		assertEquals("3 4", tags(game));
		assertTrue(texts(game).contains("WASTE!"));
		assertEquals("1", shown(game, "SpecialPowerUpText"));
		assertEquals(1, stored("Earth.Special"));
		assertEquals(2, prefs().getInt("TetrisFace.PowerUp.Special.Use", 0));
	}

	@Test
	public void squaresExplodeEveryBlackSquare() {
		final StagePlay game = play("Scoring Mania", 4, "Earth.Squares", 2);
		untilFace(game, 5);
		// With seed 4, the fourth face is the black square (tag 0).
		assertEquals("3 4 4 0 3", tags(game));
		tapButton(game, "specialButtonSquares");
		// Only the black square is removed; the faces around it stay in place.
		assertEquals("3 4 4 3", tags(game));
		assertTrue(texts(game).contains("WASTE!"));
		assertEquals(1, plays(game, "mBombExplosionSound"));
		assertEquals("1", shown(game, "SquaresPowerUpText"));
		assertEquals(1, stored("Earth.Squares"));
	}

	@Test
	public void moonRefusesABombOnTheBallAndOffersNoSquares() {
		final StagePlay game = play("Soccer Face", 0, "Moon.Bomb", 2, "Moon.Squares", 2);
		// On the moon the Squares item is not offered at all, even with 2 of them stored.
		assertFalse(((Shape) get(game, "specialButtonSquares")).isVisible());
		assertEquals("hidden", shown(game, "SquaresPowerUpText"));
		tapButton(game, "bombButton");
		// A bomb tapped while the ball is falling is refused, and the stored count stays at 2.
		assertEquals("the ball is no bomb", 9, falling(game).getTag());
		assertEquals(2, stored("Moon.Bomb"));

		untilFace(game, 2);
		// At the second face a normal face is falling, so the bomb is accepted and the count
		// drops.
		tapButton(game, "bombButton");
		assertEquals(1, stored("Moon.Bomb"));
	}

	@Test
	public void refusalsSpendNothing() {
		// Each item is stored with 2 except Squares, which has 1. That lets the final counts show
		// which taps spent an item and which did not.
		final StagePlay game = play("Scoring Mania", 0, "Earth.Bomb", 2, "Earth.Joker", 2, "Earth.Squares", 1);
		untilFace(game, 3);
		tapButton(game, "jokerButton");
		// The joker is spent on the third face, and the bomb that follows is refused because that
		// face is already a joker.
		tapButton(game, "bombButton");
		assertEquals("no bomb on a joker", 20, falling(game).getTag());
		// The column from seed 0 has no black square, so Squares is refused with a toast.
		tapButton(game, "specialButtonSquares");
		assertEquals("There is no black squares to explode", ShadowToast.getTextOfLatestToast());

		untilFace(game, 5);
		tapButton(game, "bombButton");
		tapButton(game, "jokerButton");
		assertEquals("no joker on a bomb", 10, falling(game).getTag());
		// The latest toast is still the one from the Squares tap, so refusing a joker on a bomb
		// showed no toast of its own.
		assertEquals("There is no black squares to explode", ShadowToast.getTextOfLatestToast());

		untilFace(game, 7);
		tapButton(game, "jokerButton");
		// A joker is still in play from the third face, so a second joker is refused. The same
		// holds for the bomb spent at the fifth face.
		assertEquals("Maximum 1 joker at the same time!", ShadowToast.getTextOfLatestToast());
		tapButton(game, "bombButton");
		assertEquals("Maximum 1 bomb at the same time!", ShadowToast.getTextOfLatestToast());
		// The five refusals are: bomb on joker, Squares, joker on bomb, second joker and second
		// bomb.
		assertEquals(5, plays(game, "mButtonSoundWrong"));
		assertEquals(Arrays.asList("1", "1", "1"), Arrays.asList(shown(game, "BombPowerUpText"), shown(game, "JokerPowerUpText"), shown(game, "SquaresPowerUpText")));
		// One joker and one bomb were spent from 2 each, and Squares was never spent, so each
		// count ends at 1.
		assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(stored("Earth.Bomb"), stored("Earth.Joker"), stored("Earth.Squares")));
	}

	@Test
	public void theLastItemHidesItsButtonAndNoneHidesItFromTheStart() {
		final StagePlay game = play("Scoring Mania", 0, "Earth.Bomb", 1);
		// These four buttons start hidden because their items have no stored count.
		for (final String button : new String[] { "specialButton", "specialButtonSquares", "faceYellow", "faceBox" }) {
			assertFalse(button, ((Shape) get(game, button)).isVisible());
		}
		tapButton(game, "bombButton");
		for (final String button : new String[] { "bombButton", "faceBomb", "BombPowerUpText" }) {
			assertFalse(button, ((Shape) get(game, button)).isVisible());
		}
		assertEquals(0, stored("Earth.Bomb"));
		// Tapping the hidden button does nothing: there is no second purchase sound and no refusal
		// sound.
		tapButton(game, "bombButton");
		assertEquals(1, plays(game, "mChaChing"));
		assertEquals(0, plays(game, "mButtonSoundWrong"));
	}
}
