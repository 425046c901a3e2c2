/*
 * Stand-in for AndEngine's PhysicsFactory: fixture definitions, and box or circle bodies that
 * take a shape's centre, scaled size and rotation (32 px to the metre).
 */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

public class PhysicsFactory {

	/**
	 * Fixed at 32 here; AndEngine also offers body factories that take their own pixel-to-metre
	 * ratio.
	 */
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final org.andengine.entity.shape.Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final PolygonShape box = new PolygonShape();
		box.setAsBox(pShape.getWidthScaled() / 2 / PIXEL_TO_METER_RATIO_DEFAULT, pShape.getHeightScaled() / 2 / PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, box);
	}

	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final org.andengine.entity.shape.Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final CircleShape circle = new CircleShape();
		circle.setRadius(pShape.getWidthScaled() / 2 / PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, circle);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final org.andengine.entity.shape.Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef, final Shape pBox2DShape) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set((pShape.getSceneX() + pShape.getWidth() / 2) / PIXEL_TO_METER_RATIO_DEFAULT, (pShape.getSceneY() + pShape.getHeight() / 2) / PIXEL_TO_METER_RATIO_DEFAULT);
		bodyDef.angle = (float) Math.toRadians(pShape.getRotation());
		final Body body = pPhysicsWorld.createBody(bodyDef);
		pFixtureDef.shape = pBox2DShape;
		body.createFixture(pFixtureDef);
		pBox2DShape.dispose();
		return body;
	}
}
