package com.britetro.mesh;

import com.badlogic.gdx.g;

/*
 * tries to adjust the wait between frames,
 * targeting FPS is within 29..31.
 */
public class FpsLimiter29 implements FrameDelay {
	@Override
	public void adjustDelay() {
		try {
			Thread.sleep(MeshApp.counter);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// 1/29 ≈ 0.0345 and 1/31 ≈ 0.0323. Above the first value the counter drops by one; below
		// the second it rises by one.
		final float approx31FPS = 1f / 29f;
		final float approx29FPS = 1f / (30f + 1f);

		if (g.graphics.getDeltaTime() > approx31FPS) {
			MeshApp.counter -= 1;
			// The floor at 0 matters because Thread.sleep throws on a negative millisecond value.
			if (MeshApp.counter < 0) {
				MeshApp.counter = 0;
			}
		} else if (g.graphics.getDeltaTime() < approx29FPS) {
			MeshApp.counter += 1;
		}
	}
}
