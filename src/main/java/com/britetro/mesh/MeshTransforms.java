package com.britetro.mesh;

import com.badlogic.gdx.math.h;

public class MeshTransforms {

	/**
	 * Moves the triangles in place, in x and y only. Normals and z are unchanged.
	 */
	public static void translate(ObjectList<Triangle> mesh, float xt, float yt) {
		for (int i = 0; i < mesh.size(); i++) {
			mesh.get(i).corner1.a += xt;
			mesh.get(i).corner1.b += yt;

			mesh.get(i).corner2.a += xt;
			mesh.get(i).corner2.b += yt;

			mesh.get(i).corner3.a += xt;
			mesh.get(i).corner3.b += yt;
		}
	}

	/**
	 * Rotates corners in place. Triangle normals are left as they were.
	 */
	public static void rotate(ObjectList<Triangle> mesh, float angle, h axis) {
		for (int i = 0; i < mesh.size(); i++) {
			mesh.get(i).corner1.a(axis, angle);
			mesh.get(i).corner2.a(axis, angle);
			mesh.get(i).corner3.a(axis, angle);
		}
	}
}
