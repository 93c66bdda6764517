package com.britetro.mesh;

import com.badlogic.gdx.g;

/*
 * tries to adjust the wait between frames,
 * targeting duration is within 14..16 FPS.
 */
public class FpsLimiter14 implements FrameDelay {
	@Override
	public void adjustDelay() {
		try {
			Thread.sleep(MeshApp.counter);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// 1/14 ≈ 0.0714 and 1/16 = 0.0625. Above the first value the counter drops by one; below
		// the second it rises by one.
		final float approx16FPS = 1f / 14f;
		final float approx14FPS = 1f / (15f + 1f);

		if (g.graphics.getDeltaTime() > approx16FPS) {
			MeshApp.counter -= 1;
			// The floor at 0 matters because Thread.sleep throws on a negative millisecond value.
			if (MeshApp.counter < 0) {
				MeshApp.counter = 0;
			}
		} else if (g.graphics.getDeltaTime() < approx14FPS) {
			MeshApp.counter += 1;
		}
	}
}
