/*
 * Builds columns of stacked 1000-unit blocks over a 52 by 52 tile grid, with heights set by
 * simplex noise. generate clears the shared list, picks one random noise offset per call, and
 * calls addColumn once for each level of each tile. Each level adds eight side triangles and makes
 * its own colour draw, and only the lowest level adds a two-triangle cap.
 */
package com.britetro.mesh;

import com.badlogic.gdx.math.Vector3;

public class NoiseTowerGenerator {

	/**
	 * This is the same object the other generators fill, so each generate call empties what an
	 * earlier call returned.
	 */
	private static ObjectList<Triangle> triangles = SharedTriangles.triangles;
	private static int tileSize = 1000;

	private void addColumn(float centreX, float centreY, int level, int levels, ColorMap colorMap, float probability, int colorX, int colorY) {
		// Level 0 spans z 3500 down to 2500, and each level is 1000 lower; corners sit 490 from
		// the centre, leaving 20-unit gaps between tiles.
		float z1 = 3500f - level * tileSize;
		float z2 = 2500f - level * tileSize;
		Vector3 t1 = new Vector3(centreX - tileSize / 2 + 10, centreY + tileSize / 2 - 10, z1);
		Vector3 t2 = new Vector3(centreX + tileSize / 2 - 10, centreY + tileSize / 2 - 10, z1);
		Vector3 t3 = new Vector3(centreX - tileSize / 2 + 10, centreY - tileSize / 2 + 10, z1);
		Vector3 t4 = new Vector3(centreX + tileSize / 2 - 10, centreY - tileSize / 2 + 10, z1);
		Vector3 b1 = t1.cpy();
		b1.z = z2;
		Vector3 b2 = t2.cpy();
		b2.z = z2;
		Vector3 b3 = t3.cpy();
		b3.z = z2;
		Vector3 b4 = t4.cpy();
		b4.z = z2;

		float[] color = MeshApp.random.nextFloat() < probability ? colorMap.sample(colorX, colorY) : Palette.current;
		com.badlogic.gdx.graphics.Color c = new com.badlogic.gdx.graphics.Color(color[0], color[1], color[2], 1.0f);

		Vector3 centroid = new Vector3(centreX, centreY, z2);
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

		// The last level is the lowest in z, and only its z2 face is capped; the faces between
		// stacked levels and the z1 face of level 0 stay open.
		if (level == levels - 1 && levels > 0) {
			Triangle brrt = new Triangle(b1.cpy(), b2.cpy(), b3.cpy(), c);
			triangles.add(brrt);
			Triangle lrt = new Triangle(b2.cpy(), b4.cpy(), b3.cpy(), c);
			triangles.add(lrt);
		}
	}

	public ObjectList<Triangle> generate(float probability, ColorMap colorMap, ShapeBuilder shapeBuilder, float tileGap) {
		triangles.clear();
		float offsetX = MeshApp.random.nextFloat() * 100f;
		float offsetY = MeshApp.random.nextFloat() * 100f;
		for (int y = -26; y < 26; y++) {
			for (int x = -26; x < 26; x++) {
				float centreX = x * tileSize;
				float centreY = y * tileSize;
				// A noise of 0.5 gives (0.5 + 1) * 4 = 6, and 6 - 3 = 3 levels; any value below 4
				// gives no levels.
				float value = ((float) SimplexNoise.noise((double) (centreX / 6000f) + offsetX, (double) (centreY / 6000f) + offsetY, 0.0) + 1.0f) * 4.0f;
				int values = Math.max((int) value - 3, 0);
				for (int z = 0; z < values; z++) {
					addColumn(centreX, centreY, z, values, colorMap, probability, x, y);
				}
			}
		}
		return triangles;
	}

}
