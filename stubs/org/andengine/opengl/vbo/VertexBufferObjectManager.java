/*
 * Stand-in for AndEngine's VertexBufferObjectManager. It manages GPU buffers in the engine; with
 * nothing drawn here it is only the handle that entity constructors take.
 */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
