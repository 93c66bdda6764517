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
			Thread.sleep(MeshApp.delayMillis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// 1/14 ≈ 0.0714 and 1/16 = 0.0625. Above the first value the delay drops by one; below
		// the second it rises by one.
		final float slowFrameTime = 1f / 14f;
		final float fastFrameTime = 1f / 16f;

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
