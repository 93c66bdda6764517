/*
 * Fills the shared triangle list with randomly placed boxes over a 52 by 52 grid of 1000-unit
 * tiles and 50 height levels. generate clears the list, then keeps each tile-and-level slot with a
 * 5% chance and calls addCube, which appends ten triangles. A box has one colour: with chance
 * probability, the colour map's sample at its tile indices, otherwise the palette's current base.
 */
package com.britetro.mesh;

import com.badlogic.gdx.math.Vector3;

public class CubeFieldGenerator {

	/**
	 * Every generate call clears and refills this same object, so a list returned earlier is
	 * emptied by a later call.
	 */
	private static ObjectList<Triangle> triangles = SharedTriangles.triangles;
	private static int tileSize = 1000;

	private void addCube(float centreX, float centreY, int level, ColorMap colorMap, float probability, int colorX, int colorY) {
		// Level 0 spans z 50500 down to 49500, and each level is 1000 lower; corners sit 495 from
		// the centre (integer 1000 / 2 less 5), leaving 10-unit gaps between tiles.
		float z = 50500f - level * tileSize;
		float bottomZ = z - tileSize;
		Vector3 t1 = new Vector3(centreX - tileSize / 2 + 5, centreY + tileSize / 2 - 5, z);
		Vector3 t2 = new Vector3(centreX + tileSize / 2 - 5, centreY + tileSize / 2 - 5, z);
		Vector3 t3 = new Vector3(centreX - tileSize / 2 + 5, centreY - tileSize / 2 + 5, z);
		Vector3 t4 = new Vector3(centreX + tileSize / 2 - 5, centreY - tileSize / 2 + 5, z);
		Vector3 b1 = t1.cpy();
		b1.z = bottomZ;
		Vector3 b2 = t2.cpy();
		b2.z = bottomZ;
		Vector3 b3 = t3.cpy();
		b3.z = bottomZ;
		Vector3 b4 = t4.cpy();
		b4.z = bottomZ;

		float[] color = MeshApp.random.nextFloat() < probability ? colorMap.sample(colorX, colorY) : Palette.current;
		com.badlogic.gdx.graphics.Color c = new com.badlogic.gdx.graphics.Color(color[0], color[1], color[2], 1.0f);

		// Side triangles take their first corner minus the bottom-face centre as their normal; the
		// bottom pair passes none, and no face is built at z.
		Vector3 centroid = new Vector3(centreX, centreY, bottomZ);
		Triangle flt = new Triangle(t1.cpy(), t2.cpy(), b1.cpy(), c, t1.cpy().sub(centroid));
		triangles.add(flt);
		Triangle frt = new Triangle(t2.cpy(), b2.cpy(), b1.cpy(), c, t2.cpy().sub(centroid));
		triangles.add(frt);

		Triangle brt = new Triangle(t2.cpy(), t4.cpy(), b2.cpy(), c, t2.cpy().sub(centroid));
		triangles.add(brt);
		Triangle blt = new Triangle(t4.cpy(), b4.cpy(), b2.cpy(), c, t4.cpy().sub(centroid));
		triangles.add(blt);

		Triangle trt = new Triangle(t4.cpy(), t3.cpy(), b4.cpy(), c, t4.cpy().sub(centroid));
		triangles.add(trt);
		Triangle tlt = new Triangle(t3.cpy(), b3.cpy(), b4.cpy(), c, t3.cpy().sub(centroid));
		triangles.add(tlt);

		Triangle frrt = new Triangle(t3.cpy(), t1.cpy(), b3.cpy(), c, t3.cpy().sub(centroid));
		triangles.add(frrt);
		Triangle rt = new Triangle(t1.cpy(), b1.cpy(), b3.cpy(), c, t1.cpy().sub(centroid));
		triangles.add(rt);

		Triangle lbt = new Triangle(b1.cpy(), b2.cpy(), b3.cpy(), c);
		triangles.add(lbt);
		Triangle rbt = new Triangle(b2.cpy(), b4.cpy(), b3.cpy(), c);
		triangles.add(rbt);
	}

	public ObjectList<Triangle> generate(float probability, ColorMap colorMap, ShapeBuilder shapeBuilder, float tileGap) {
		triangles.clear();
		for (int y = -26; y < 26; y++) {
			for (int x = -26; x < 26; x++) {
				float centreX = x * tileSize;
				float centreY = y * tileSize;
				for (int z = 0; z < 50; z++) {
					if (MeshApp.random.nextFloat() < 0.05f) {
						addCube(centreX, centreY, z, colorMap, probability, x, y);
					}
				}
			}
		}
		return triangles;
	}

}
