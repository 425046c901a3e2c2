/*
 * Stand-in for AndEngine's Box2D extension PhysicsWorld, over the real gdx-box2d World: each
 * update steps the world by the elapsed seconds and then lets every PhysicsConnector copy its
 * body's place to its shape.
 */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {

	public static final int VELOCITY_ITERATIONS_DEFAULT = 8;
	public static final int POSITION_ITERATIONS_DEFAULT = 8;

	private final World mWorld;
	private final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		Box2D.init();
		this.mWorld = new World(pGravity, pAllowSleep);
	}

	public PhysicsConnectorManager getPhysicsConnectorManager() { return this.mPhysicsConnectorManager; }
	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) { this.mPhysicsConnectorManager.add(pPhysicsConnector); }
	public boolean unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) { return this.mPhysicsConnectorManager.remove(pPhysicsConnector); }

	public Body createBody(final BodyDef pDef) { return this.mWorld.createBody(pDef); }
	public void destroyBody(final Body pBody) { this.mWorld.destroyBody(pBody); }

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mWorld.step(pSecondsElapsed, VELOCITY_ITERATIONS_DEFAULT, POSITION_ITERATIONS_DEFAULT);
		for (final PhysicsConnector connector : new ArrayList<PhysicsConnector>(this.mPhysicsConnectorManager)) {
			connector.onUpdate();
		}
	}

	@Override
	public void reset() {
	}
}
