/*
 * Stand-in for AndEngine's IAreaShape: a shape with an area that can be touched.
 */
package org.andengine.entity.shape;

import org.andengine.entity.scene.ITouchArea;

public interface IAreaShape extends IShape, ITouchArea {
}
