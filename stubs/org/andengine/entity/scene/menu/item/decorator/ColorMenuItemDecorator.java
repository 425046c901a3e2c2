/*
 * Stand-in for AndEngine's ColorMenuItemDecorator: wraps a menu item (held as its child, so it
 * moves with the decorator) and colours it one way while selected and another otherwise.
 */
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class ColorMenuItemDecorator extends Entity implements IMenuItem {

	private final IMenuItem mMenuItem;
	private final Color mSelectedColor;
	private final Color mUnselectedColor;

	public ColorMenuItemDecorator(final IMenuItem pMenuItem, final Color pSelectedColor, final Color pUnselectedColor) {
		this.mMenuItem = pMenuItem;
		this.mSelectedColor = pSelectedColor;
		this.mUnselectedColor = pUnselectedColor;
		this.attachChild((Entity) pMenuItem);
		this.onUnselected();
	}

	/**
	 * Only red, green and blue are copied, so the item keeps whatever alpha it had, whereas
	 * AndEngine's Entity.setColor(Color) also takes the colour's alpha.
	 */
	private void applyColor(final Color pColor) {
		((Entity) this.mMenuItem).setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
	}

	@Override
	public int getID() { return this.mMenuItem.getID(); }

	@Override
	public void onSelected() { this.applyColor(this.mSelectedColor); }

	@Override
	public void onUnselected() { this.applyColor(this.mUnselectedColor); }

	@Override
	public void setScale(final float pScale) { this.mMenuItem.setScale(pScale); }

	@Override
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mMenuItem.setBlendFunction(pSourceBlendFunction, pDestinationBlendFunction);
	}

	@Override
	public boolean contains(final float pX, final float pY) { return this.mMenuItem.contains(pX, pY); }

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		return this.mMenuItem.convertSceneToLocalCoordinates(pX, pY);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return this.mMenuItem.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
