/*
 * Builds a field of stacked hexagonal prisms into the shared triangle list. buildHexField walks
 * the same staggered 52 by 52 grid as the other field builders and reads simplex noise at each
 * centre to pick how many layers to stack there. addHexPrism emits two wall triangles per hexagon
 * side for one layer, and adds the floor fan on the deepest layer.
 */
package com.britetro.mesh;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

public class PrismFieldBuilder {
	private static ObjectList<Triangle> triangles = SharedTriangles.triangles;

	private void addHexPrism(
			final float x
			, final float y
			, final int wallIndex
			, final int wallsTotal
			, ColorMap colorMap
			, float palettePercentage
			, final int X
			, final int Y
	){
		// Each layer spans z + 1000 to z + 1200, so layer 0 covers 1000..1200 and layer 1 covers
		// 800..1000, stacking downward without gaps.
		float z = -wallIndex*200.0f;
		float[] rgb;
		if(MeshApp.random.nextFloat() < palettePercentage){
			rgb = colorMap.sample(X, Y);
		} else rgb = Palette.current;

		Color c = new Color(rgb[0], rgb[1], rgb[2], 1);

		for (int i = 0; i < 6; i++){

			final double angleA = i*60;
			final double angleB = (i+1)*60;
			final double r = 990.0f;

			double ca = Math.cos(Math.toRadians(angleA));
			double sa = Math.sin(Math.toRadians(angleA));
			double cb = Math.cos(Math.toRadians(angleB));
			double sb = Math.sin(Math.toRadians(angleB));

			Vector3 topA = new Vector3((float) (ca * r) + x, (float) (sa * r) + y, z+1200);
			Vector3 topB = new Vector3((float) (cb * r) + x, (float) (sb * r) + y, z+1200);
			Vector3 bottom = new Vector3(x, y, z+1000);

			Vector3 bottomA = topA.cpy();
			bottomA.z = bottom.z;

			Vector3 bottomB = topB.cpy();
			bottomB.z = bottom.z;

			// The normal passed is topA minus the layer's bottom centre, so it points outward and
			// upward from the middle of the prism.
			Triangle wallA = new Triangle(topA, bottomB, bottomA, c, topA.cpy().sub(bottom));
			triangles.add(wallA);

			Triangle wallB = new Triangle(topB, bottomB, topA, c, topB.cpy().sub(bottom));
			triangles.add(wallB);

			// Only the deepest layer gets the cap, which closes the bottom of the stack.
			if(wallIndex == wallsTotal-1 && wallsTotal > 0){
				Triangle bottomCap = new Triangle(bottomB, bottomA, bottom, c);
				triangles.add(bottomCap);
			}

		}
	}

	public ObjectList<Triangle> buildHexField(
			float palettePercentage
			, ColorMap colorMap
			, ShapeBuilder tileFactory
			, float tileGap
	) {
		triangles.clear();

		final float cartScale = 6000.0f;

		// Random offsets of 0..100 in noise space move the sampled region, so each build gives a
		// different layout.
		float xCartOffset = MeshApp.random.nextFloat() * 100;
		float yCartOffset = MeshApp.random.nextFloat() * 100;

		for(int x=-26; x<26; x++){
			for(int y=-26; y<26; y++){

				float pos_x = x * 1000.0f*(float)(2-Math.cos(Math.toRadians(60)));
				float pos_y = x %2==0 ?
						y*2*433.0f*2.0f + 866.0f :
						y*2*433.0f*2.0f + 0.0f;

				// Dividing by 6000 places neighbouring columns, 1500 apart, 0.25 apart in noise
				// space, which gives smooth clusters of tall and empty cells.
				double nz = SimplexNoise.noise(
						(double) (pos_x/cartScale) + xCartOffset
						, (double) (pos_y/cartScale) + yCartOffset
						, 0.0);

				float c = (float)nz+1.0f;
				// Noise in -1..1 gives c in 0..2, and layers appear only when nz is 0 or more. For
				// example, nz = 0.2 gives 4.8, which truncates to 4, leaving 1 layer; nz near 1
				// gives up to 5.
				int wallCount = Math.max((int)(c*4f) - 3, 0);

				for(int h=0; h<wallCount; h++){
					addHexPrism(pos_x, pos_y, h, wallCount, colorMap, palettePercentage, x, y);
				}

			}
		}

		return triangles;
	}
}
