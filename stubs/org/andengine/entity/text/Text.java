/*
 * Stand-in for AndEngine's Text: a string in a font; its size is the size the font gives the
 * string (the widest line by the number of lines).
 */
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Shape {

	protected final Font mFont;
	protected CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.setText(pText);
	}

	public CharSequence getText() { return this.mText; }

	public void setText(final CharSequence pText) {
		this.mText = pText;
		final String[] lines = pText.toString().split("\n", -1);
		float width = 0;
		for (final String line : lines) {
			width = Math.max(width, this.mFont.getStringWidth(line));
		}
		this.mWidth = width;
		this.mHeight = lines.length * this.mFont.getLineHeight();
	}

	@Override
	public String toString() {
		return "Text \"" + this.mText + "\" at (" + (int) this.getSceneX() + "," + (int) this.getSceneY() + ")";
	}
}
