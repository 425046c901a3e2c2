/*
 * Stand-in for AndEngine's TickerText: a Text whose characters appear one after another at the
 * given number of characters per second.
 */
package org.andengine.entity.text;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class TickerText extends Text {

	public static class TickerTextOptions {
		/**
		 * Stored but never read, so no alignment is applied, whereas AndEngine lines up each line
		 * of the text by it.
		 */
		final HorizontalAlign mHorizontalAlign;
		final float mCharactersPerSecond;

		public TickerTextOptions(final HorizontalAlign pHorizontalAlign, final float pCharactersPerSecond) {
			this.mHorizontalAlign = pHorizontalAlign;
			this.mCharactersPerSecond = pCharactersPerSecond;
		}
	}

	private final TickerTextOptions mTickerTextOptions;
	private float mSecondsElapsed;

	public TickerText(final float pX, final float pY, final Font pFont, final String pText, final TickerTextOptions pTickerTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pFont, pText, pVertexBufferObjectManager);
		this.mTickerTextOptions = pTickerTextOptions;
	}

	public int getCharactersVisible() {
		return (int) Math.min(this.mText.length(), this.mSecondsElapsed * this.mTickerTextOptions.mCharactersPerSecond);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		this.mSecondsElapsed += pSecondsElapsed;
	}

	@Override
	public String toString() {
		return "TickerText \"" + this.mText.subSequence(0, this.getCharactersVisible()) + "\" at (" + (int) this.getSceneX() + "," + (int) this.getSceneY() + ")";
	}
}
