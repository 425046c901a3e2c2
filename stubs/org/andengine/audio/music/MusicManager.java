/*
 * Stand-in for AndEngine's MusicManager. It tracks the MediaPlayers in the engine; no sound device
 * is used here, so it is only the handle that MusicFactory takes.
 */
package org.andengine.audio.music;

public class MusicManager {
}
