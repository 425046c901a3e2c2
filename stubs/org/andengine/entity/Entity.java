/*
 * Stand-in for AndEngine's Entity (org.andengine.entity.Entity), written for FaceTris from its
 * callers: an entity has a position (top-left, camera units), a scale and rotation about its
 * centre, visibility, a colour, a tag, children in attach order, update handlers and entity
 * modifiers. Nothing is drawn.
 */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity {

	protected float mX;
	protected float mY;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mRotation;
	protected boolean mVisible = true;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	protected int mTag;
	protected Object mUserData;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() { return this.mX; }
	public float getY() { return this.mY; }
	public void setX(final float pX) { this.mX = pX; }
	public void setY(final float pY) { this.mY = pY; }

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	/** X of the top-left corner in scene units: the parents' offsets added. */
	public float getSceneX() {
		return this.mParent == null ? this.mX : this.mParent.getSceneX() + this.mX;
	}

	public float getSceneY() {
		return this.mParent == null ? this.mY : this.mParent.getSceneY() + this.mY;
	}

	public float getScaleX() { return this.mScaleX; }

	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public float getRotation() { return this.mRotation; }
	public void setRotation(final float pRotation) { this.mRotation = pRotation; }

	public boolean isVisible() { return this.mVisible; }
	public void setVisible(final boolean pVisible) { this.mVisible = pVisible; }

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public float getRed() { return this.mRed; }
	public float getGreen() { return this.mGreen; }
	public float getBlue() { return this.mBlue; }
	public void setAlpha(final float pAlpha) { this.mAlpha = pAlpha; }

	public int getTag() { return this.mTag; }
	public void setTag(final int pTag) { this.mTag = pTag; }
	public void setUserData(final Object pUserData) { this.mUserData = pUserData; }

	/** Culling only skips drawing off-screen entities; nothing is drawn here. */
	public void setCullingEnabled(final boolean pCullingEnabled) {
	}

	public boolean hasParent() { return this.mParent != null; }
	protected void setParent(final Entity pParent) { this.mParent = pParent; }

	public int getChildCount() { return this.mChildren.size(); }
	public Entity getChildByIndex(final int pIndex) { return this.mChildren.get(pIndex); }

	/** Children draw in attach order; an entity can have one parent only. */
	public void attachChild(final Entity pEntity) {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		this.mChildren.add(pEntity);
		pEntity.mParent = this;
	}

	public boolean detachChild(final Entity pEntity) {
		if (this.mChildren.remove(pEntity)) {
			pEntity.mParent = null;
			return true;
		}
		return false;
	}

	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { this.mUpdateHandlers.add(pUpdateHandler); }
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { return this.mUpdateHandlers.remove(pUpdateHandler); }
	public void clearUpdateHandlers() { this.mUpdateHandlers.clear(); }

	public void registerEntityModifier(final IEntityModifier pEntityModifier) { this.mEntityModifiers.add(pEntityModifier); }
	public void clearEntityModifiers() { this.mEntityModifiers.clear(); }

	/** Frees the entity's GPU buffers in the engine; there are none here. */
	public void dispose() {
	}

	/** One frame: modifiers, then update handlers in registration order, then the children. */
	public void onUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				this.mEntityModifiers.remove(modifier);
			}
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
