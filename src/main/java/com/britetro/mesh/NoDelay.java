package com.britetro.mesh;

/**
 * Never sleeps and leaves MeshApp.delayMillis unchanged.
 */
public class NoDelay implements FrameDelay {
	@Override
	public void adjustDelay() {
	}
}
