/*
 * Fills the shared triangle list with a 52 by 52 field of cells. buildSegmentField clears the
 * list, computes each cell centre on a staggered grid, and addSegmentBatch picks a colour and
 * appends six segments of radius 1000 built by the given ShapeBuilder. The returned list is the
 * shared SharedTriangles.triangles object, which the other field builders also clear and refill.
 */
package com.britetro.mesh;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

public class FanFieldBuilder {
	private static ObjectList<Triangle> triangles = SharedTriangles.triangles;

	private void addSegmentBatch(
			final float x
			, final float y
			, ColorMap colorMap
			, float palettePercentage
			, final int X
			, final int Y
			, ShapeBuilder tileFactory
			, float tileGap
	){
		float[] rgb;
		// palettePercentage is the chance of sampling the colour map; 0 always gives
		// Palette.current, 1 or more always gives the map.
		if (MeshApp.random.nextFloat() < palettePercentage) {
			rgb = colorMap.sample(X, Y);
		} else rgb = Palette.current;

		ObjectList<Triangle> meshPart;
		Color c = new Color(rgb[0], rgb[1], rgb[2], 1);
		// Each cell is a 6-segment shape of radius 1000 at z 0, with tileGap passed as the split.
		meshPart = tileFactory.build(1000, new Vector3(x, y, 0), 6, c, ArcMode.NONE, tileGap);
		triangles.addAll(meshPart);
	}

	public ObjectList<Triangle> buildSegmentField(
			float palettePercentage
			, ColorMap colorMap
			, ShapeBuilder tileFactory
			, float tileGap
	) {
		triangles.clear();

		for(int x=-26; x<26; x++){
			for(int y=-26; y<26; y++){

				// 2 - cos 60° = 1.5, so columns are 1500 apart (x = 2 gives 3000). Rows are 1732
				// apart, and even columns are shifted up by half a row, 866.
				float pos_x = x * 1000.0f*(float)(2-Math.cos(Math.toRadians(60)));
				float pos_y = x%2==0 ?
						y*2*433.0f*2.0f + 866.0f :
						y*2*433.0f*2.0f + 0.0f
				;
				addSegmentBatch(pos_x, pos_y, colorMap, palettePercentage, x, y, tileFactory, tileGap);
			}
		}

		return triangles;
	}
}
