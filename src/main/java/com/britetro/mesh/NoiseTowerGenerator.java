package com.britetro.mesh;

import com.badlogic.gdx.math.h;

public class NoiseTowerGenerator {

	private static ObjectList<Triangle> triangles = SharedTriangles.triangles;
	private static int tileSize = 1000;

	private void addColumn(float centreX, float centreY, int level, int levels, ColorMap colorMap, float probability, int colorX, int colorY) {
		// Level 0 spans z 3500 to 2500; each further level is 1000 lower.
		float z1 = 3500f - level * tileSize;
		float z2 = 2500f - level * tileSize;
		// The 10-unit inset leaves a 20-unit gap between neighbouring columns.
		h t1 = new h(centreX - tileSize / 2 + 10, centreY + tileSize / 2 - 10, z1);
		h t2 = new h(centreX + tileSize / 2 - 10, centreY + tileSize / 2 - 10, z1);
		h t3 = new h(centreX - tileSize / 2 + 10, centreY - tileSize / 2 + 10, z1);
		h t4 = new h(centreX + tileSize / 2 - 10, centreY - tileSize / 2 + 10, z1);
		h b1 = t1.a();
		b1.c = z2;
		h b2 = t2.a();
		b2.c = z2;
		h b3 = t3.a();
		b3.c = z2;
		h b4 = t4.a();
		b4.c = z2;

		float[] color = MeshApp.random.nextFloat() < probability ? colorMap.sample(colorX, colorY) : Palette.current;
		com.badlogic.gdx.graphics.b c = new com.badlogic.gdx.graphics.b(color[0], color[1], color[2], 1.0f);

		h centroid = new h(centreX, centreY, z2);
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

		// Only the lowest segment gets a bottom cap; generate never passes levels of 0.
		if (level == levels - 1 && levels > 0) {
			Triangle brrt = new Triangle(b1.a(), b2.a(), b3.a(), c);
			triangles.add(brrt);
			Triangle lrt = new Triangle(b2.a(), b4.a(), b3.a(), c);
			triangles.add(lrt);
		}
	}

	public ObjectList<Triangle> generate(float probability, ColorMap colorMap, ShapeBuilder shapeBuilder, float moveFactor) {
		triangles.clear();
		// Random offsets of 0 to 100 sample a different noise region on each run.
		float offsetX = MeshApp.random.nextFloat() * 100f;
		float offsetY = MeshApp.random.nextFloat() * 100f;
		for (int y = -26; y < 26; y++) {
			for (int x = -26; x < 26; x++) {
				float centreX = x * tileSize;
				float centreY = y * tileSize;
				// One noise unit spans six tiles. Levels = truncated value minus 3, floored at 0:
				// a noise value of 0.5 gives 6, so 3 levels; 0 gives 4, so 1 level.
				float value = ((float) SimplexNoise.noise((double) (centreX / 6000f) + offsetX, (double) (centreY / 6000f) + offsetY, 0.0) + 1.0f) * 4.0f;
				int values = Math.max((int) value - 3, 0);
				for (int z = 0; z < values; z++) {
					// The total is passed so the last level knows to close its bottom.
					addColumn(centreX, centreY, z, values, colorMap, probability, x, y);
				}
			}
		}
		return triangles;
	}

}
