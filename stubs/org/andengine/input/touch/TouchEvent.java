/*
 * Stand-in for AndEngine's TouchEvent: a touch in scene units, with MotionEvent's action codes.
 */
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {

	/**
	 * Only down and up have names and tests here; AndEngine's TouchEvent also names move, cancel
	 * and outside actions.
	 */
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;

	private final float mX;
	private final float mY;
	private final int mAction;

	public TouchEvent(final float pX, final float pY, final int pAction) {
		this.mX = pX;
		this.mY = pY;
		this.mAction = pAction;
	}

	public float getX() { return this.mX; }
	public float getY() { return this.mY; }
	public int getAction() { return this.mAction; }
	public boolean isActionDown() { return this.mAction == ACTION_DOWN; }
	public boolean isActionUp() { return this.mAction == ACTION_UP; }
}
