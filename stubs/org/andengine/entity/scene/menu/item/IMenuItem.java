/*
 * Stand-in for AndEngine's IMenuItem: an item of a MenuScene, known by its id.
 */
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.scene.ITouchArea;

public interface IMenuItem extends ITouchArea {
	int getID();

	void onSelected();

	void onUnselected();

	void setX(float pX);

	void setY(float pY);

	void setScale(float pScale);

	void setVisible(boolean pVisible);

	void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction);
}
