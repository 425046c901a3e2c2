package com.example.FaceTris;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the program as a user does: starts activities as Android starts them, runs the main
 * loop, and touches the render view at scene (camera) coordinates.
 */
final class Driver {

	private Driver() {
	}

	/** The activities Android holds, the one on top first. */
	private static final Deque<ActivityController<? extends Activity>> STACK = new ArrayDeque<ActivityController<? extends Activity>>();

	/** Starts pClass in a new process: the process-wide statics start again from their values. */
	static <T extends Activity> T start(final Class<T> pClass) {
		while (!STACK.isEmpty()) {
			STACK.pop().pause().stop().destroy();
		}
		MyApplication.setMODE_TYPE(null);
		MyApplication.setSTAGE_TYPE(null);
		MyApplication.setDIFFICULATY_TYPE(null);
		setStatic(FaceTris.class, "mMusic", null);
		setStatic(StagePlay.class, "ANIMATE_FRAME", 600L);
		setStatic(StagePlay.class, "isMuted", false);
		MainScreen.soundOnButton = true;
		final ActivityController<T> controller = Robolectric.buildActivity(pClass).setup();
		STACK.push(controller);
		return controller.get();
	}

	/** Starts the activity that pFrom asked Android to start, as Android would, over pFrom. */
	static Activity next(final Activity pFrom) {
		final Intent intent = shadowOf(pFrom).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		STACK.peek().pause().stop();
		try {
			final ActivityController<? extends Activity> controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
			STACK.push(controller);
			return controller.get();
		} catch (final ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Presses BACK on the top activity; if that finishes it, the one below comes back and is returned. */
	static Activity back() {
		final Activity top = STACK.peek().get();
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(0.05);
		if (!top.isFinishing()) {
			return top;
		}
		STACK.pop().pause().stop().destroy();
		STACK.peek().restart().resume();
		idle(0.05);
		return STACK.peek().get();
	}

	/**
	 * Opens pMode in the launcher, picks pDifficulty in MainScreen and runs StagePlay past its
	 * half-second splash.
	 */
	static StagePlay play(final String pMode, final String pDifficulty) {
		final FaceTris launcher = start(FaceTris.class);
		tapText(launcher, pMode);
		final MainScreen main = (MainScreen) next(launcher);
		tapText(main, pDifficulty);
		final StagePlay game = (StagePlay) next(main);
		idle(0.6);
		return game;
	}

	/** Sets the stored play counters past every first-play tutorial and forced face. */
	static void seasoned() {
		RuntimeEnvironment.getApplication().getSharedPreferences("TetrisFace", Context.MODE_PRIVATE).edit()
				.putInt("TetrisFace.Usage.PlayCounterNew.Earth", 20).putInt("TetrisFace.Usage.PlayCounterNew.Moon", 20).commit();
	}

	static void idle(final double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	static View renderView(final SimpleBaseGameActivity pActivity) {
		return (View) field(pActivity, SimpleBaseGameActivity.class, "mRenderSurfaceView");
	}

	static void touch(final SimpleBaseGameActivity pActivity, final int pAction, final float pSceneX, final float pSceneY) {
		final View view = renderView(pActivity);
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pSceneX * view.getWidth() / 450f, pSceneY * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(final SimpleBaseGameActivity pActivity, final float pSceneX, final float pSceneY) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pSceneX, pSceneY);
		touch(pActivity, MotionEvent.ACTION_UP, pSceneX, pSceneY);
		idle(0.05);
	}

	/** Taps the centre of the visible text that reads pText. */
	static void tapText(final SimpleBaseGameActivity pActivity, final String pText) {
		tapText(pActivity, pText, 0);
	}

	/** Taps the centre of the pIndex-th visible text, from the top, that reads pText. */
	static void tapText(final SimpleBaseGameActivity pActivity, final String pText, final int pIndex) {
		final List<Shape> found = new ArrayList<Shape>();
		for (final Entity entity : visible(pActivity)) {
			if (entity instanceof Text && pText.equals(((Text) entity).getText().toString())) {
				found.add((Shape) entity);
			}
		}
		found.sort((a, b) -> Float.compare(a.getSceneY(), b.getSceneY()));
		if (found.size() <= pIndex) {
			throw new AssertionError("No text \"" + pText + "\" #" + pIndex + " in " + texts(pActivity));
		}
		tapCentre(pActivity, found.get(pIndex));
	}

	/** Taps the centre of the visible sprite whose picture's name ends with pName. */
	static void tapSprite(final SimpleBaseGameActivity pActivity, final String pName) {
		tapCentre(pActivity, sprite(pActivity, pName));
	}

	static Sprite sprite(final SimpleBaseGameActivity pActivity, final String pName) {
		for (final Entity entity : visible(pActivity)) {
			if (entity instanceof Sprite && (" " + ((Sprite) entity).getTextureRegion() + " ").contains(" " + pName + " ")) {
				return (Sprite) entity;
			}
		}
		throw new AssertionError("No sprite " + pName + " in " + visible(pActivity));
	}

	static void tapCentre(final SimpleBaseGameActivity pActivity, final Shape pShape) {
		tap(pActivity, pShape.getSceneX() + pShape.getWidth() / 2, pShape.getSceneY() + pShape.getHeight() / 2);
	}

	/** The visible texts of the current scene and its child scenes, in drawing order. */
	static List<String> texts(final SimpleBaseGameActivity pActivity) {
		final List<String> texts = new ArrayList<String>();
		for (final Entity entity : visible(pActivity)) {
			if (entity instanceof Text) {
				texts.add(((Text) entity).getText().toString());
			}
		}
		return texts;
	}

	/** What the screen shows: the current scene's visible entities, then its child scenes'. */
	static List<Entity> visible(final SimpleBaseGameActivity pActivity) {
		final List<Entity> entities = new ArrayList<Entity>();
		for (Scene scene = pActivity.getEngine().getScene(); scene != null; scene = scene.getChildScene()) {
			if (scene.getBackground() != null) {
				entities.add(scene.getBackground().getSprite());
			}
			addVisible(scene, entities);
		}
		return entities;
	}

	private static void addVisible(final Entity pParent, final List<Entity> pEntities) {
		for (int i = 0; i < pParent.getChildCount(); i++) {
			final Entity child = pParent.getChildByIndex(i);
			if (child.isVisible()) {
				pEntities.add(child);
				addVisible(child, pEntities);
			}
		}
	}

	static void setStatic(final Class<?> pClass, final String pName, final Object pValue) {
		try {
			final Field field = pClass.getDeclaredField(pName);
			field.setAccessible(true);
			field.set(null, pValue);
		} catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("TetrisFace", Context.MODE_PRIVATE);
	}

	/** How often the sound in pActivity's field pSound has played. */
	static int plays(final Activity pActivity, final String pSound) {
		return ((Sound) field(pActivity, pActivity.getClass(), pSound)).getPlayCount();
	}

	static Object get(final StagePlay pGame, final String pField) {
		return field(pGame, StagePlay.class, pField);
	}

	static void set(final StagePlay pGame, final String pField, final Object pValue) {
		try {
			final Field field = StagePlay.class.getDeclaredField(pField);
			field.setAccessible(true);
			field.set(pGame, pValue);
		} catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Calls the program's private method pName (StagePlay has no overloads). */
	static Object call(final Object pObject, final String pName, final Object... pArgs) {
		for (final Method method : pObject.getClass().getDeclaredMethods()) {
			if (method.getName().equals(pName)) {
				method.setAccessible(true);
				try {
					return method.invoke(pObject, pArgs);
				} catch (final InvocationTargetException e) {
					throw new AssertionError(e.getCause());
				} catch (final IllegalAccessException e) {
					throw new AssertionError(e);
				}
			}
		}
		throw new AssertionError(pName);
	}

	static AnimatedSprite falling(final StagePlay pGame) {
		return ((AnimatedSprite[]) get(pGame, "faceArray"))[(Integer) get(pGame, "currentFaceNum")];
	}

	static int points(final StagePlay pGame) {
		return (Integer) get(pGame, "NUMBER_OF_POINTS");
	}

	/** Reads a field of the program's own state, for checks only. */
	static Object field(final Object pObject, final Class<?> pClass, final String pName) {
		try {
			final Field field = pClass.getDeclaredField(pName);
			field.setAccessible(true);
			return field.get(pObject);
		} catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
