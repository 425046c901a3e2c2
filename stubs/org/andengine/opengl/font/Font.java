/*
 * Stand-in for AndEngine's Font: a typeface at a size. Nothing is rendered; a string is measured
 * with an average glyph advance of 0.6 of the size and a line height of 1.2 of the size.
 */
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {

	private final ITexture mTexture;
	private final Typeface mTypeface;
	private final float mSize;

	public Font(final ITexture pTexture, final Typeface pTypeface, final float pSize) {
		this.mTexture = pTexture;
		this.mTypeface = pTypeface;
		this.mSize = pSize;
	}

	public void load() {
		this.mTexture.load();
	}

	public float getStringWidth(final String pText) {
		return pText.length() * this.mSize * 0.6f;
	}

	public float getLineHeight() {
		return this.mSize * 1.2f;
	}
}
