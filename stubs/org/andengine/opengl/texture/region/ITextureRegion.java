/*
 * Stand-in for AndEngine's ITextureRegion: a named rectangle of a texture, whose size a sprite takes.
 */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
