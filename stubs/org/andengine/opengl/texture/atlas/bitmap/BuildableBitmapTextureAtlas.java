/*
 * Stand-in for AndEngine's BuildableBitmapTextureAtlas. FaceTris only declares fields of this
 * type and never creates one.
 */
package org.andengine.opengl.texture.atlas.bitmap;

public class BuildableBitmapTextureAtlas {
}
