/*
 * Stand-in for AndEngine's DelayModifier: lets time pass without changing the entity.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class DelayModifier extends SingleValueSpanEntityModifier {

	public DelayModifier(final float pDuration) {
		super(pDuration, 0, 0);
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pValue) {
	}
}
