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
			Thread.sleep(MeshApp.delayMillis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// 1/44 ≈ 0.0227 and 1/46 ≈ 0.0217. Above the first value the delay drops by one; below
		// the second it rises by one.
		final float slowFrameTime = 1f / 44f;
		final float fastFrameTime = 1f / 46f;

		if (g.graphics.getDeltaTime() > slowFrameTime) {
			MeshApp.delayMillis -= 1;
			// The floor at 0 matters because Thread.sleep throws on a negative millisecond value.
			if (MeshApp.delayMillis < 0) {
				MeshApp.delayMillis = 0;
			}
		} else if (g.graphics.getDeltaTime() < fastFrameTime) {
			MeshApp.delayMillis += 1;
		}
	}
}
