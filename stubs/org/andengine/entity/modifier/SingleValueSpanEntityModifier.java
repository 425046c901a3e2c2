/*
 * Stand-in for AndEngine's SingleValueSpanEntityModifier: moves one value of an entity linearly
 * from a start to an end value over a duration.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Values move linearly only, with no listener; AndEngine's version also takes an ease function and
 * a modifier listener.
 */
public abstract class SingleValueSpanEntityModifier implements IEntityModifier {

	private final float mDuration;
	private final float mFromValue;
	private final float mToValue;
	private float mSecondsElapsed;

	public SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue) {
		this.mDuration = pDuration;
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	protected abstract void onSetValue(Entity pEntity, float pValue);

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += used;
		final float percentage = this.mDuration == 0 ? 1 : this.mSecondsElapsed / this.mDuration;
		this.onSetValue(pEntity, this.mFromValue + (this.mToValue - this.mFromValue) * percentage);
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mSecondsElapsed >= this.mDuration;
	}
}
