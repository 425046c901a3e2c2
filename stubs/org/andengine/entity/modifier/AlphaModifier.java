/*
 * Stand-in for AndEngine's AlphaModifier: moves the alpha of an entity from one value to another.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class AlphaModifier extends SingleValueSpanEntityModifier {

	public AlphaModifier(final float pDuration, final float pFromValue, final float pToValue) {
		super(pDuration, pFromValue, pToValue);
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pValue) {
		pEntity.setAlpha(pValue);
	}
}
