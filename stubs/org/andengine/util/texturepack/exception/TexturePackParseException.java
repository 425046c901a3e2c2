/*
 * Stand-in for AndEngine's TexturePackParseException: a texture pack's XML or picture could not
 * be read.
 */
package org.andengine.util.texturepack.exception;

public class TexturePackParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public TexturePackParseException(final String pMessage, final Throwable pThrowable) {
		super(pMessage, pThrowable);
	}
}
