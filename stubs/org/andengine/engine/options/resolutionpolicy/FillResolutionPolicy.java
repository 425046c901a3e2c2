/*
 * Stand-in for AndEngine's FillResolutionPolicy: the camera is stretched over the whole view, so
 * a touch at a fraction of the view's width is at that fraction of the camera's width.
 */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
