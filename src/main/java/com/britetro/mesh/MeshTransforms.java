/*
 * Static helpers that change the corner vectors of every triangle in a mesh in place; no new
 * triangles are made.
 */
package com.britetro.mesh;

import com.badlogic.gdx.math.Vector3;

public class MeshTransforms {

	/**
	 * Only x and y shift; z is left as it is.
	 */
	public static void translate(ObjectList<Triangle> mesh, float xt, float yt) {
		for (int i = 0; i < mesh.size(); i++) {
			mesh.get(i).corner1.x += xt;
			mesh.get(i).corner1.y += yt;

			mesh.get(i).corner2.x += xt;
			mesh.get(i).corner2.y += yt;

			mesh.get(i).corner3.x += xt;
			mesh.get(i).corner3.y += yt;
		}
	}

	/**
	 * Vector3.rotate takes the angle in degrees and turns about an axis through the origin, not
	 * the mesh centre.
	 */
	public static void rotate(ObjectList<Triangle> mesh, float angle, Vector3 axis) {
		for (int i = 0; i < mesh.size(); i++) {
			mesh.get(i).corner1.rotate(axis, angle);
			mesh.get(i).corner2.rotate(axis, angle);
			mesh.get(i).corner3.rotate(axis, angle);
		}
	}
}
