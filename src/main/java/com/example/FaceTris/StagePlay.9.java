package com.example.FaceTris;
import com.example.FaceTris.MainScreen.STAGE;
import com.google.example.games.basegameutils.GBaseGameActivity;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.ButtonSprite;

/**
 * An activity for one stage run. DetrmineDifficulty advances its difficulty state from the elapsed
 * time.
 */
public class StagePlay extends GBaseGameActivity implements ButtonSprite.OnClickListener,
		IOnSceneTouchListener, IOnAreaTouchListener,
		MenuScene.IOnMenuItemClickListener {

	/**
	 * These two and ANIMATE_FRAME are static, so their last values carry over to a later instance
	 * of this activity in the same process unless something sets them again.
	 */
	private static float MAX_SCALE = 0;
	private static float MIN_SCALE = 0;

	private static long ANIMATE_FRAME = 600;

	private Sound mMoreSpeed;

	/**
	 * This is a per-instance bonus that grows by 20 each time an Earth latch fires.
	 */
	private Integer NUMBER_OF_POINTS = 2;
	private int NUMBER_OF_FACES = 4;
	float CURRENT_VELOCITY = 4.0f;

	protected float TotalTimeElapsed = 0;

	/**
	 * Each flag is a one-shot latch that fires a band's sound, message and bonus once per
	 * instance. Within one stage no flag is tested by two bands, but the Earth and Moon branches
	 * reuse the same flags, so a new check must not pick a flag already used by its stage.
	 */
	private boolean speed1 = false, speed2 = false, speed3 = false, speed4 = false;
	private boolean speed5 = false, speed6 = false, speed7 = false, speed8 = false;
	private boolean speed9 = false, speed10 = false, speed11 = false, speed12 = false;
	private boolean speed13 = false, speed14 = false;

	/**
	 * Sets velocity, animation frame, face count, scale range and bonus points
	 * from the elapsed time, the difficulty level and the stage.
	 */
	private void DetrmineDifficulty() {
		MainScreen.STAGE stage = MyApplication.getSTAGE_TYPE();

		switch (MyApplication.getDIFFICULATY_TYPE()) {

		case NORMAL:
			float DELTA = 0.06f;

			// Bands are tested from the highest threshold down, so only the topmost band that has
			// been passed applies on each call. Velocity is reassigned on every call, while the
			// latch checks keep the bonuses from repeating.
			if (TotalTimeElapsed > 660) {

				// This test has no latch, so the same values are written on every call past 660.
				// That is harmless because the writes don't change.
				if (MyApplication.getSTAGE_TYPE() == STAGE.EARTH) {
					NUMBER_OF_FACES = 7;
					MAX_SCALE = .91f;
					MIN_SCALE = .76f;
				}
				// The velocity is DELTA times the band index plus 4. At the top band this gives
				// 0.06 * 14 + 4 = 4.84 here, 5.12 for DIFFICULT and 5.4 for VERY_DIFFICULT.
				CURRENT_VELOCITY = DELTA * 14 + 4;

			} else if (TotalTimeElapsed > 585) {

				if (stage == STAGE.EARTH && speed11 == false) {
					// The points bonus is only added for Earth, and only once because of the
					// latch. Moon bands play the sound and show a message but add no points.
					NUMBER_OF_POINTS += 20;
					speed11 = true;
					mMoreSpeed.play(); // Sound
					textMe(16,2);
				}
				CURRENT_VELOCITY = DELTA * 13 + 4;
			} else if (TotalTimeElapsed > 541) {

				// Only the Moon branch of each band can fire, because the stage is read once at
				// the top and can match only one value.
				if (stage == STAGE.MOON && speed4 == false) { // Moon
					speed4 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}
				CURRENT_VELOCITY = DELTA * 12 + 4;
			} else if (TotalTimeElapsed > 495) {

				CURRENT_VELOCITY = DELTA * 11 + 4;

			} else if (TotalTimeElapsed > 451) {

				if (stage == STAGE.EARTH && speed8 == false) {
					NUMBER_OF_POINTS += 20;
					speed8 = true;
					mMoreSpeed.play(); // Sound
					textMe(16,2);
				}
				CURRENT_VELOCITY = DELTA * 10 + 4;
			} else if (TotalTimeElapsed > 405) {

				if (stage == STAGE.MOON && speed3 == false) { // Moon
					speed3 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}
				CURRENT_VELOCITY = DELTA * 9 + 4;
				ANIMATE_FRAME = 200;

			} else if (TotalTimeElapsed > 360) {

				// Face count and scale are only written in a few bands and never reset by the
				// bands between them. For example, Earth keeps 5 faces from 135 until 360 passes.
				if (stage == STAGE.EARTH) {
					NUMBER_OF_FACES = 6;
					MAX_SCALE = .94f;
					MIN_SCALE = .79f;
				}
				CURRENT_VELOCITY = DELTA * 8 + 4;

			} else if (TotalTimeElapsed > 315) {
				CURRENT_VELOCITY = DELTA * 7 + 4;

			} else if (TotalTimeElapsed > 270) {

				if (stage == STAGE.MOON && speed2 == false) { // Moon
					speed2 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}

				if (stage == STAGE.EARTH && speed5 == false) {
					NUMBER_OF_POINTS += 20;
					speed5 = true;
					mMoreSpeed.play(); // Sound
					textMe(16,2);
				}
				// The animation frame steps down 500, 400, 300, 200 as time passes. After the band
				// that sets 200, no higher band writes it, so 200 stays in effect.
				ANIMATE_FRAME = 300;
				CURRENT_VELOCITY = DELTA * 6 + 4;

			} else if (TotalTimeElapsed > 225) {

				CURRENT_VELOCITY = DELTA * 5 + 4;

			} else if (TotalTimeElapsed > 180) {

				if (stage == STAGE.EARTH && speed3 == false) {
					NUMBER_OF_POINTS += 20;
					speed3 = true;
					mMoreSpeed.play(); // Sound
					textMe(16,2);
				}
				CURRENT_VELOCITY = DELTA * 4 + 4;

			} else if (TotalTimeElapsed > 135) {

				if (stage == STAGE.MOON && speed1 == false) {
					speed1 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}

				if (stage == STAGE.EARTH) {
					NUMBER_OF_FACES = 5;
					MAX_SCALE = .96f;
					MIN_SCALE = .81f;
				}
				ANIMATE_FRAME = 400;
				CURRENT_VELOCITY = DELTA * 3 + 4;

			} else if (TotalTimeElapsed > 90) {

				ANIMATE_FRAME = 500;
				CURRENT_VELOCITY = DELTA * 2 + 4;
				if (stage == STAGE.EARTH) {
				}

			} else if (TotalTimeElapsed > 45) {

				CURRENT_VELOCITY = DELTA * 1 + 4.0f;

				if (stage == STAGE.EARTH) {

				}

			} else if (TotalTimeElapsed > 0) {
				if (stage == STAGE.MOON) {
					NUMBER_OF_FACES = 3;
					MAX_SCALE = 1.01f;
					MIN_SCALE = .86f;
				}
			}
			break;

		case DIFFICULT:
			// DELTA is declared in the NORMAL case, but the variable's scope is the whole switch,
			// so the other cases assign it before use.
			DELTA = 0.08f;

			if (TotalTimeElapsed > 630) {
				
				if (stage == STAGE.MOON && speed7 == false) { // Moon
					speed7 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}
				
				if (stage == STAGE.EARTH && speed11 == false) {
					NUMBER_OF_POINTS += 20;
					speed11 = true;
					mMoreSpeed.play(); // Sound
					textMe(16,2);
				}
				CURRENT_VELOCITY = DELTA * 14 + 4;
			}
			else if (TotalTimeElapsed > 585) {
				
				CURRENT_VELOCITY = DELTA * 13 + 4;
			}
			else if (TotalTimeElapsed > 540) {
				
				if (stage == STAGE.MOON && speed6 == false) { // Moon
					speed6 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}
				
				if (stage == STAGE.EARTH) {
					NUMBER_OF_FACES = 7;
					MAX_SCALE = .91f;
					MIN_SCALE = .76f;
				}
				CURRENT_VELOCITY = DELTA * 12 + 4;
			}
			else if (TotalTimeElapsed > 495) {
				
				if (stage == STAGE.EARTH && speed9 == false) {
					NUMBER_OF_POINTS += 20;
					speed9 = true;
					mMoreSpeed.play(); // Sound
					textMe(16,2);
				}
				CURRENT_VELOCITY = DELTA * 11 + 4;
			}
			else if (TotalTimeElapsed > 450) {
				
				if (stage == STAGE.MOON && speed5 == false) { // Moon
					speed5 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}
				
				CURRENT_VELOCITY = DELTA * 10 + 4;
			}
			else if (TotalTimeElapsed > 405) {
				
				if (stage == STAGE.EARTH && speed7 == false) {
					NUMBER_OF_POINTS += 20;
					speed7 = true;
					mMoreSpeed.play(); // Sound
					textMe(16,2);
				}
				CURRENT_VELOCITY = DELTA * 9 + 4;

			} else if (TotalTimeElapsed > 360) {
				
				if (stage == STAGE.MOON && speed4 == false) { // Moon
					speed4 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}
				
				ANIMATE_FRAME = 200;
				CURRENT_VELOCITY = DELTA * 8 + 4;
			} else if (TotalTimeElapsed > 315) {
				
				if (stage == STAGE.EARTH && speed5 == false) {
					NUMBER_OF_POINTS += 20;
					speed5 = true;
					mMoreSpeed.play(); // Sound
					textMe(16,2);
				}
				CURRENT_VELOCITY = DELTA * 7 + 4;
			} else if (TotalTimeElapsed > 270) {

				if (stage == STAGE.MOON && speed3 == false) { // Moon
					speed3 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}
				
				ANIMATE_FRAME = 300;
				
				if (stage == STAGE.EARTH) {
					NUMBER_OF_FACES = 6;
					MAX_SCALE = .94f;
					MIN_SCALE = .79f;
				}
				
				CURRENT_VELOCITY = DELTA * 6 + 4;

			} else if (TotalTimeElapsed > 225) {

				CURRENT_VELOCITY = DELTA * 5 + 4;

			} else if (TotalTimeElapsed > 180) {

				if (stage == STAGE.MOON && speed2 == false) { // Moon
					speed2 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				} 
				
				ANIMATE_FRAME = 400;
				CURRENT_VELOCITY = DELTA * 4 + 4;

				if (stage == STAGE.EARTH && speed3 == false) {
					NUMBER_OF_POINTS += 20;
					speed3 = true;
					mMoreSpeed.play(); // Sound
					textMe(16,2);
				}

			} else if (TotalTimeElapsed > 135) {

				CURRENT_VELOCITY = DELTA * 3 + 4;

			} else if (TotalTimeElapsed > 90) {

				if (stage == STAGE.MOON && speed1 == false) {
					speed1 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}
				
				CURRENT_VELOCITY = DELTA * 2 + 4;
				ANIMATE_FRAME = 500;
				
				if (stage == STAGE.EARTH) {
					NUMBER_OF_FACES = 5;
					MAX_SCALE = .96f;
					MIN_SCALE = .81f;
				}

			} else if (TotalTimeElapsed > 45) {

				CURRENT_VELOCITY = DELTA * 1 + 4.0f;

			} else if (TotalTimeElapsed > 0) {
				if (stage == STAGE.MOON) {
					NUMBER_OF_FACES = 4;
					MAX_SCALE = 1.01f;
					MIN_SCALE = .86f;
				}
			}
			break;

		case VERY_DIFFICULT:
			DELTA = 0.10f;
			if (TotalTimeElapsed > 630) {
				
				if (stage == STAGE.MOON && speed14 == false) { // Moon
					speed14 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}
				
				if (stage == STAGE.EARTH && speed12 == false) {
					NUMBER_OF_POINTS += 20;
					speed12 = true;
					mMoreSpeed.play(); // Sound
					textMe(16,2);
				}
				CURRENT_VELOCITY = DELTA * 14 + 4;
			}
			else if (TotalTimeElapsed > 585) {
				
				if (stage == STAGE.MOON && speed13 == false) { // Moon
					speed13 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}
				
				if (stage == STAGE.EARTH && speed11 == false) {
					NUMBER_OF_POINTS += 20;
					speed11 = true;
					mMoreSpeed.play(); // Sound
					textMe(16,2);
				}
				CURRENT_VELOCITY = DELTA * 13 + 4;
			}
			else if (TotalTimeElapsed > 540) {
				
				if (stage == STAGE.MOON && speed12 == false) { // Moon
					speed12 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}
				
				if (stage == STAGE.EARTH && speed10 == false) {
					NUMBER_OF_POINTS += 20;
					speed10 = true;
					mMoreSpeed.play(); // Sound
					textMe(16,2);
				}
				
				CURRENT_VELOCITY = DELTA * 12 + 4;
			}
			else if (TotalTimeElapsed > 495) {
				
				if (stage == STAGE.MOON && speed11 == false) { // Moon
					speed11 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}
				
				if (stage == STAGE.EARTH && speed9 == false) {
					NUMBER_OF_POINTS += 20;
					speed9 = true;
					mMoreSpeed.play(); // Sound
					textMe(16,2);
				}
				
				CURRENT_VELOCITY = DELTA * 11 + 4;
			}
			else if (TotalTimeElapsed > 450) {
				
				if (stage == STAGE.MOON && speed10 == false) { // Moon
					speed10 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}
				
				if (stage == STAGE.EARTH) {
					NUMBER_OF_FACES = 7;
					MAX_SCALE = .91f;
					MIN_SCALE = .76f;
				}
				CURRENT_VELOCITY = DELTA * 10 + 4;
			}
			else if (TotalTimeElapsed > 405) {
				
				if (stage == STAGE.MOON && speed9 == false) { // Moon
					speed9 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}
				
				if (stage == STAGE.EARTH && speed8 == false) {
					NUMBER_OF_POINTS += 20;
					speed8 = true;
					mMoreSpeed.play(); // Sound
					textMe(16,2);
				}
				CURRENT_VELOCITY = DELTA * 9 + 4;

			} else if (TotalTimeElapsed > 360) {
				
				if (stage == STAGE.MOON && speed8 == false) { // Moon
					speed8 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}
				
				if (stage == STAGE.EARTH && speed7 == false) {
					NUMBER_OF_POINTS += 20;
					speed7 = true;
					mMoreSpeed.play(); // Sound
					textMe(16,2);
				}
				
				ANIMATE_FRAME = 200;
				CURRENT_VELOCITY = DELTA * 8 + 4;
			} else if (TotalTimeElapsed > 315) {
				
				if (stage == STAGE.MOON && speed7 == false) { // Moon
					speed7 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}
				
				if (stage == STAGE.EARTH && speed6 == false) {
					NUMBER_OF_POINTS += 20;
					speed6 = true;
					mMoreSpeed.play(); // Sound
					textMe(16,2);
				}
				CURRENT_VELOCITY = DELTA * 7 + 4;
			} else if (TotalTimeElapsed > 270) {

				if (stage == STAGE.MOON && speed6 == false) { // Moon
					speed6 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}
				
				ANIMATE_FRAME = 300;
				
				if (stage == STAGE.EARTH && speed5 == false) {
					NUMBER_OF_POINTS += 20;
					speed5 = true;
					mMoreSpeed.play(); // Sound
					textMe(16,2);
				}
				
				CURRENT_VELOCITY = DELTA * 6 + 4;

			} else if (TotalTimeElapsed > 225) {
				
				if (stage == STAGE.MOON && speed5 == false) { // Moon
					speed5 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}
				
				CURRENT_VELOCITY = DELTA * 5 + 4;
				
				if (stage == STAGE.EARTH) {
					NUMBER_OF_FACES = 6;
					MAX_SCALE = .94f;
					MIN_SCALE = .79f;
				}

			} else if (TotalTimeElapsed > 180) {

				// Earth and Moon share speed4 here. Since the stage has a single value, at most
				// one of the two checks can set it.
				if (stage == STAGE.EARTH && speed4 == false) {
					NUMBER_OF_POINTS += 20;
					speed4 = true;
					mMoreSpeed.play(); // Sound
					textMe(16,2);
				}
				
				if (stage == STAGE.MOON && speed4 == false) { // Moon
					speed4 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}
				
				ANIMATE_FRAME = 400;
				CURRENT_VELOCITY = DELTA * 4 + 4;

			} else if (TotalTimeElapsed > 135) {

				if (stage == STAGE.EARTH) {
					if (speed3 == false) {
						NUMBER_OF_POINTS += 20;
						speed3 = true;
						mMoreSpeed.play(); // Sound
						textMe(16,2);
					}
				}
					
				if (stage == STAGE.MOON && speed3 == false) { // Moon
					speed3 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}
				CURRENT_VELOCITY = DELTA * 3 + 4;

			} else if (TotalTimeElapsed > 90) {
				
				if (stage == STAGE.EARTH && speed2 == false) {
					NUMBER_OF_POINTS += 20;
					speed2 = true;
					mMoreSpeed.play(); // Sound
					textMe(16,2);
				}
				
				if (stage == STAGE.MOON && speed2 == false) { // Moon
					speed2 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}
				
				ANIMATE_FRAME = 500;
				CURRENT_VELOCITY = DELTA * 2 + 4;

			} else if (TotalTimeElapsed > 45) {
				
				if (stage == STAGE.EARTH && speed1 == false) {
					NUMBER_OF_POINTS += 20;
					speed1 = true;
					mMoreSpeed.play(); // Sound
					textMe(16,2);
				}
				
				if (stage == STAGE.MOON && speed1 == false) { // Moon
					speed1 = true;
					mMoreSpeed.play(); // Sound
					textMe(17,2);
				}

				CURRENT_VELOCITY = DELTA * 1 + 4;

			} else if (TotalTimeElapsed > 0) {
				// On VERY_DIFFICULT both stages start with 5 faces, but with different scale
				// ranges.
				if (stage == STAGE.MOON) {
					NUMBER_OF_FACES = 5;
					MAX_SCALE = .975f;
					MIN_SCALE = .825f;
				}

				if (stage == STAGE.EARTH) {
					NUMBER_OF_FACES = 5;
					MAX_SCALE = .96f;
					MIN_SCALE = .81f;
				}
			}
			break;

		// If the difficulty matches none of the cases, every value is left as it was.
		default:
			break;
		}
	}

}
