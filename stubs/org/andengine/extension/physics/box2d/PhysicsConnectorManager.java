/*
 * Stand-in for AndEngine's PhysicsConnectorManager: the registered connectors, searchable by shape.
 */
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.entity.shape.Shape;

/**
 * Not an update handler, unlike AndEngine's connector list.
 */
public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {

	private static final long serialVersionUID = 1L;

	public PhysicsConnector findPhysicsConnectorByShape(final Shape pShape) {
		for (final PhysicsConnector connector : this) {
			if (connector.getShape() == pShape) {
				return connector;
			}
		}
		return null;
	}
}
