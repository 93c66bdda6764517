package com.britetro.mesh;

/**
 * Implementations may block the calling thread, and NoDelay returns at once.
 */
interface FrameDelay {
	/*
	 * adjusts an amount to wait between frames
	 * to try to adjust the FPS into a specific range.
	 */
	void adjustDelay();
}
