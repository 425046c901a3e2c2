/*
 * Stand-in for AndEngine's ITexture: a texture that is loaded to the GPU before use and may be
 * unloaded; nothing goes to a GPU here.
 */
package org.andengine.opengl.texture;

public interface ITexture {
	void load();

	void unload();
}
