/*
 * Stand-in for AndEngine's MenuScene: a child scene whose items call the click listener when a
 * touch that went down on an item goes up on it. back() takes the menu off its parent scene.
 */
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene implements IOnAreaTouchListener {

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}

	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(final Camera pCamera) {
		this.setOnAreaTouchListener(this);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pListener) {
		this.mOnMenuItemClickListener = pListener;
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.attachChild((Entity) pMenuItem);
		this.registerTouchArea(pMenuItem);
	}

	/** Items keep the places given with setX and setY, so there is nothing to lay out. */
	public void buildAnimations() {
	}

	public void back() {
		this.clearChildScene();
		if (this.mParentScene != null) {
			this.mParentScene.clearChildScene();
			this.mParentScene = null;
		}
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (!(pTouchArea instanceof IMenuItem)) {
			return false;
		}
		final IMenuItem menuItem = (IMenuItem) pTouchArea;
		if (!pSceneTouchEvent.isActionUp()) {
			if (this.mSelectedMenuItem != null && this.mSelectedMenuItem != menuItem) {
				this.mSelectedMenuItem.onUnselected();
			}
			this.mSelectedMenuItem = menuItem;
			menuItem.onSelected();
			return true;
		}
		if (this.mSelectedMenuItem != menuItem) {
			return false;
		}
		menuItem.onUnselected();
		this.mSelectedMenuItem = null;
		return this.mOnMenuItemClickListener != null && this.mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
