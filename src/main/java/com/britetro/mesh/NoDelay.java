package com.britetro.mesh;

/**
 * Never sleeps and leaves MeshApp.counter unchanged.
 */
public class NoDelay implements FrameDelay {
	@Override
	public void adjustDelay() {
	}
}
