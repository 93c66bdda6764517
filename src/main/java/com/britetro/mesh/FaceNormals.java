/*
 * Finds a triangle's unit normal from its two edges at corner2, flipping it to face a given
 * direction.
 */
package com.britetro.mesh;

import com.badlogic.gdx.math.Vector3;

public class FaceNormals {
	private static Vector3 defaultDirection = new Vector3(0, 0, -1);

	public static Vector3 facingNormal(Triangle t, Vector3 direction) {

		Vector3 p1 = t.corner1.cpy().sub(t.corner2).nor();
		Vector3 p2 = t.corner3.cpy().sub(t.corner2).nor();

		Vector3 n1 = p1.cpy().crs(p2).nor();
		Vector3 n2 = n1.cpy().scl(-1.0f).nor();

		// A null direction means (0, 0, -1), so by default the normal leans toward negative z.
		float dot1 = n1.dot(direction != null ? direction : defaultDirection);
		float dot2 = n2.dot(direction != null ? direction : defaultDirection);

		return dot1 > dot2 ? n1 : n2;
	}

}
