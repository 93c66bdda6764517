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
			Thread.sleep(MeshApp.delayMillis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// 1/29 ≈ 0.0345 and 1/31 ≈ 0.0323. Above the first value the delay drops by one; below
		// the second it rises by one.
		final float slowFrameTime = 1f / 29f;
		final float fastFrameTime = 1f / 31f;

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
