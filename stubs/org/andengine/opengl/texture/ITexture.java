/*
 * Stand-in for AndEngine's ITexture: a texture that is loaded before use and may be unloaded.
 */
package org.andengine.opengl.texture;

public interface ITexture {
	void load();

	void unload();

	boolean isLoadedToHardware();
}
