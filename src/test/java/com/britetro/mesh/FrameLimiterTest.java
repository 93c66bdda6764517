/*
 * Checks how each of the three limiters' adjustDelay moves MeshApp.delayMillis. It rises by one
 * when frames come 5 fps faster than the target, stays put at the target, drops by one when they
 * come 5 fps slower, and holds at 0.
 */
package com.britetro.mesh;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FrameLimiterTest {
	private float frameTime;

	/** The wait rises when frames come faster than the band, falls when slower, and never drops below 0. */
	@Test
	public void limitersKeepTheirWaitWithinTheBand() {
		// adjustDelay reads the delta time through this override, so setting frameTime picks the
		// case.
		com.badlogic.gdx.g.graphics = new com.badlogic.gdx.h() {
			@Override
			public float getDeltaTime() {
				return frameTime;
			}
		};
		FrameDelay[] limiters = { new FpsLimiter14(), new FpsLimiter29(), new FpsLimiter44() };
		int[] fps = { 15, 30, 45 };
		for (int i = 0; i < limiters.length; i++) {
			MeshApp.delayMillis = 3;
			// For 30 fps this is 1/35 s, about 28.6 ms a frame.
			frameTime = 1f / (fps[i] + 5);
			limiters[i].adjustDelay();
			assertEquals(fps[i] + " fps, fast", 4, MeshApp.delayMillis);
			frameTime = 1f / fps[i];
			limiters[i].adjustDelay();
			assertEquals(fps[i] + " fps, in band", 4, MeshApp.delayMillis);
			frameTime = 1f / (fps[i] - 5);
			limiters[i].adjustDelay();
			assertEquals(fps[i] + " fps, slow", 3, MeshApp.delayMillis);
			MeshApp.delayMillis = 0;
			limiters[i].adjustDelay();
			assertEquals(fps[i] + " fps, slow at 0", 0, MeshApp.delayMillis);
		}
	}
}
