/*
 * Stand-in for AndEngine's FontManager. It reloads fonts into GPU textures in the engine; with
 * nothing rendered here it is only the handle that FontFactory takes.
 */
package org.andengine.opengl.font;

public class FontManager {
}
