package com.mivorio.dev692039.app740859;

/**
 * Placeholder for Playback-related classes
 */

public final class Playback {
	/**
	 * Reordering these constants changes their ordinal() values and the order of values().
	 */
	enum PlaybackState {Stopped, Preparing, Playing, Paused}
}
