/*
 * Stand-in for AndEngine's SoundManager. It owns the SoundPool in the engine; no sound device is
 * used here, so it is only the handle that SoundFactory takes.
 */
package org.andengine.audio.sound;

public class SoundManager {
}
