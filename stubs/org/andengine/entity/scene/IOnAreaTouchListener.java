/*
 * Stand-in for AndEngine's IOnAreaTouchListener: gets the touches on a scene's touch areas that
 * the areas themselves did not take.
 */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnAreaTouchListener {
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
