package com.example.FaceTris;

import android.app.Activity;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts FaceTris under Robolectric as its launcher starts it, runs the main loop a few seconds
 * and prints what the screen shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFaceTris {

	public static void main(final String[] pArgs) {
		System.exit(new JUnitCore().run(StartFaceTris.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() {
		final Activity activity = Driver.start(FaceTris.class);
		Driver.idle(3);
		System.out.println("On top: " + activity.getClass().getSimpleName());
		for (final Entity entity : Driver.visible((SimpleBaseGameActivity) activity)) {
			if (entity instanceof Sprite || entity instanceof Text) {
				System.out.println("  " + entity);
			}
		}
		System.out.println("Music playing: " + (FaceTris.getmMusic() != null && FaceTris.getmMusic().isPlaying()));
	}
}
