/*
 * Stand-in for AndEngine's ButtonSprite: a sprite that is pressed by a touch going down on it and
 * calls its OnClickListener when the touch goes up on it again. A hidden button takes no touches.
 */
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonSprite extends Sprite {

	public interface OnClickListener {
		void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	private final ITextureRegion mPressedTextureRegion;
	private final OnClickListener mOnClickListener;
	private boolean mPressed;

	/**
	 * The disabled region is dropped and the button has no enabled state, whereas AndEngine's
	 * ButtonSprite can be disabled and then shows that region and gives no clicks.
	 */
	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion, final ITextureRegion pPressedTextureRegion, final ITextureRegion pDisabledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener) {
		super(pX, pY, pNormalTextureRegion, pVertexBufferObjectManager);
		this.mPressedTextureRegion = pPressedTextureRegion;
		this.mOnClickListener = pOnClickListener;
	}

	@Override
	public ITextureRegion getTextureRegion() {
		return this.mPressed ? this.mPressedTextureRegion : this.mTextureRegion;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return this.isVisible() && super.contains(pX, pY);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			this.mPressed = true;
		} else if (!this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			this.mPressed = false;
		} else if (pSceneTouchEvent.isActionUp() && this.mPressed) {
			this.mPressed = false;
			this.mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		return true;
	}
}
