/*
 * Builds a noise-shaped terrain into the shared triangle list. On the same staggered 52 by 52
 * grid, each cell becomes six wedge triangles fanning from its centre, and each vertex height
 * comes from simplex noise at its x, y position. Since height depends only on position, corners
 * that neighbouring wedges and cells share get the same height, and the surface stays joined. For
 * example, the 0° corner of the cell at (0, 866) lands at (1000, about 866), which is also the
 * 120° corner of the cell at (1500, 0).
 */
package com.britetro.mesh;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

public class TerrainFieldBuilder {
	private static ObjectList<Triangle> triangles = SharedTriangles.triangles;

	private void addTerrainSector(
			final float x
			, final float y
			, ColorMap colorMap
			, float palettePercentage
			, final int X
			, final int Y
	) {
		final float r = 2000 / 2.0f;
		for (int i = 0; i < 6; i++) {
			float[] rgb;
			// The colour is chosen per wedge, so one cell can mix colour-map and palette colours.
			if (MeshApp.random.nextFloat() < palettePercentage) {
				rgb = colorMap.sample(X, Y);
			} else rgb = Palette.current;
			Color c = new Color(rgb[0], rgb[1], rgb[2], 1);

			final double angleA = i*60;
			final double angleB = (i+1)*60;

			double ca = Math.cos(Math.toRadians(angleA)) * r;
			double sa = Math.sin(Math.toRadians(angleA)) * r;
			double cb = Math.cos(Math.toRadians(angleB)) * r;
			double sb = Math.sin(Math.toRadians(angleB)) * r;

			// Noise coordinates are positions divided by 4800, and heights are 1000 plus noise
			// times 2400. For example, noise 0.5 gives a height of 2200, and noise -1 gives -1400.
			float scale = 100 * 48;
			float amplitude = 50 * 48;
			float cnz = (float) SimplexNoise.noise(
					x / scale
					, y / scale
					, 0.0);
			float cz = cnz * amplitude + 1000;

			float anz = (float) SimplexNoise.noise(
					(x + ca) / scale
					, (y + sa) / scale
					, 0.0);
			float az = anz * amplitude + 1000;

			float bnz = (float) SimplexNoise.noise(
					(x + cb) / scale
					, (y + sb) / scale
					, 0.0);
			float bz = bnz * amplitude + 1000;

			// center
			Vector3 v1 = new Vector3(x, y, cz);
			// outer A
			Vector3 v2 = new Vector3((float) (ca) + x, (float) (sa) + y, az);
			// outer B
			Vector3 v3 = new Vector3((float) (cb) + x, (float) (sb) + y, bz);

			Triangle wedgeTriangle = new Triangle(v1, v2, v3, c);
			triangles.add(wedgeTriangle);
		}
	}

	public ObjectList<Triangle> buildTerrainField(
			float palettePercentage
			, ColorMap colorMap
			, ShapeBuilder tileFactory
			, float tileGap
	) {
		triangles.clear();

		for (int x = -26; x < 26; x++) {
			for (int y = -26; y < 26; y++) {

				float pos_x = x * 1000.0f * (float) (2 - Math.cos(Math.toRadians(60)));
				float pos_y = x % 2 == 0 ?
						y * 2 * 433.0f * 2.0f + 866.0f :
						y * 2 * 433.0f * 2.0f + 0.0f;
				addTerrainSector(pos_x, pos_y, colorMap, palettePercentage, x, y);
			}
		}

		return triangles;
	}

}
