package com.britetro.mesh;

import com.badlogic.gdx.g;

/*
 * tries to adjust the wait between frames,
 * targeting FPS is within 44..46.
 */
public class FpsLimiter44 implements FrameDelay {
	@Override
	public void adjustDelay() {
		try {
			Thread.sleep(MeshApp.counter);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// 1/44 ≈ 0.0227 and 1/46 ≈ 0.0217. Above the first value the counter drops by one; below
		// the second it rises by one.
		final float approx46FPS = 1f / 44f;
		final float approx44FPS = 1f / (45f + 1f);

		if (g.graphics.getDeltaTime() > approx46FPS) {
			MeshApp.counter -= 1;
			// The floor at 0 matters because Thread.sleep throws on a negative millisecond value.
			if (MeshApp.counter < 0) {
				MeshApp.counter = 0;
			}
		} else if (g.graphics.getDeltaTime() < approx44FPS) {
			MeshApp.counter += 1;
		}
	}
}
