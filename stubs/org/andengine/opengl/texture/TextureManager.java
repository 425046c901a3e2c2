/*
 * Stand-in for AndEngine's TextureManager. It uploads textures to the GPU in the engine; with
 * nothing drawn here it is only the handle that textures take.
 */
package org.andengine.opengl.texture;

public class TextureManager {
}
