package com.britetro.mesh;

import com.badlogic.gdx.math.h;

public class CubeFieldGenerator {

	/**
	 * Shared list: generate clears it, which also empties lists returned by other generators
	 * sharing it.
	 */
	private static ObjectList<Triangle> triangles = SharedTriangles.triangles;
	private static int tileSize = 1000;

	private void addCube(float centreX, float centreY, int level, ColorMap colorMap, float probability, int colorX, int colorY) {
		// Level 0 spans z 50500 down to 49500; each level is 1000 lower, so level 49 spans 1500 to
		// 500.
		float z = 50500f - level * tileSize;
		float bottomZ = z - tileSize;
		// The 5-unit inset leaves a 10-unit gap between neighbouring cubes.
		h t1 = new h(centreX - tileSize / 2 + 5, centreY + tileSize / 2 - 5, z);
		h t2 = new h(centreX + tileSize / 2 - 5, centreY + tileSize / 2 - 5, z);
		h t3 = new h(centreX - tileSize / 2 + 5, centreY - tileSize / 2 + 5, z);
		h t4 = new h(centreX + tileSize / 2 - 5, centreY - tileSize / 2 + 5, z);
		h b1 = t1.a();
		b1.c = bottomZ;
		h b2 = t2.a();
		b2.c = bottomZ;
		h b3 = t3.a();
		b3.c = bottomZ;
		h b4 = t4.a();
		b4.c = bottomZ;

		// With chance probability the map color for this grid cell is used, otherwise
		// Palette.current.
		float[] color = MeshApp.random.nextFloat() < probability ? colorMap.sample(colorX, colorY) : Palette.current;
		com.badlogic.gdx.graphics.b c = new com.badlogic.gdx.graphics.b(color[0], color[1], color[2], 1.0f);

		h centroid = new h(centreX, centreY, bottomZ);
		Triangle flt = new Triangle(t1.a(), t2.a(), b1.a(), c, t1.a().c(centroid));
		triangles.add(flt);
		Triangle frt = new Triangle(t2.a(), b2.a(), b1.a(), c, t2.a().c(centroid));
		triangles.add(frt);

		Triangle brt = new Triangle(t2.a(), t4.a(), b2.a(), c, t2.a().c(centroid));
		triangles.add(brt);
		Triangle blt = new Triangle(t4.a(), b4.a(), b2.a(), c, t4.a().c(centroid));
		triangles.add(blt);

		Triangle trt = new Triangle(t4.a(), t3.a(), b4.a(), c, t4.a().c(centroid));
		triangles.add(trt);
		Triangle tlt = new Triangle(t3.a(), b3.a(), b4.a(), c, t3.a().c(centroid));
		triangles.add(tlt);

		Triangle frrt = new Triangle(t3.a(), t1.a(), b3.a(), c, t3.a().c(centroid));
		triangles.add(frrt);
		Triangle rt = new Triangle(t1.a(), b1.a(), b3.a(), c, t1.a().c(centroid));
		triangles.add(rt);

		// The two bottom triangles take no extra vector argument, and no top faces are added.
		Triangle lbt = new Triangle(b1.a(), b2.a(), b3.a(), c);
		triangles.add(lbt);
		Triangle rbt = new Triangle(b2.a(), b4.a(), b3.a(), c);
		triangles.add(rbt);
	}

	public ObjectList<Triangle> generate(float probability, ColorMap colorMap, ShapeBuilder shapeBuilder, float moveFactor) {
		triangles.clear();
		// 52 x 52 cells with 50 levels, each kept with 5% chance: about 6,760 cubes of 10
		// triangles.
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
