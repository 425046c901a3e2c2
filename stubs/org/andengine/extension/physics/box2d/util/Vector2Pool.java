/*
 * Stand-in for AndEngine's Vector2Pool. AndEngine reuses recycled vectors; FaceTris never
 * recycles one, so each obtain is a new vector.
 */
package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

public class Vector2Pool {

	public static Vector2 obtain(final float pX, final float pY) {
		return new Vector2(pX, pY);
	}
}
