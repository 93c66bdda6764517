package com.britetro.mesh;

import com.badlogic.gdx.math.h;

/**
 * Picks, of two candidate normals, the one that scores higher against a given direction.
 */
public class FaceNormals {
	private static h defaultDirection = new h(0, 0, -1);

	public static h facingNormal(Triangle t, h direction) {

		h p1 = t.corner1.a().c(t.corner2).c();
		h p2 = t.corner3.a().c(t.corner2).c();

		h n1 = p1.a().f(p2).c();
		h n2 = n1.a().a(-1.0f).c();

		// A null direction falls back to defaultDirection, (0, 0, -1).
		float dot1 = n1.e(direction != null ? direction : defaultDirection);
		float dot2 = n2.e(direction != null ? direction : defaultDirection);

		return dot1 > dot2 ? n1 : n2;
	}

}
