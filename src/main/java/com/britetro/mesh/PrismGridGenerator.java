/*
 * Tiles the plane with bevelled diamonds on a 52 by 52 index grid. generate clears the shared
 * triangle list and calls addPrism once for each index pair. addPrism adds ten triangles: eight
 * form a sloped rim from an outer diamond at z 1070 to an inner one at z 1000, and two cover the
 * inner diamond. Each diamond takes one colour, either sampled from the colour map or the palette
 * base.
 */
package com.britetro.mesh;

import com.badlogic.gdx.math.Vector3;

public class PrismGridGenerator {

	private static ObjectList<Triangle> triangles = SharedTriangles.triangles;
	private static int tileWidth = 1000;
	private static int tileHeight = 2000;

	private void addPrism(float centreX, float centreY, ColorMap colorMap, float probability, int colorX, int colorY, float tileGap) {

		// The outer diamond is 1000 wide and 2000 tall; the inner ring sits at 75% of that, 375
		// and 750 from the centre.
		Vector3 t1 = new Vector3(centreX, centreY + tileHeight / 2, 1070f);
		Vector3 t3 = new Vector3(centreX + tileWidth / 2, centreY, 1070f);
		Vector3 t5 = new Vector3(centreX, centreY - tileHeight / 2, 1070f);
		Vector3 t7 = new Vector3(centreX - tileWidth / 2, centreY, 1070f);

		Vector3 t2 = new Vector3(centreX, centreY + (tileHeight / 2) * 0.75f, 1000f);
		Vector3 t4 = new Vector3(centreX + (tileWidth / 2) * 0.75f, centreY, 1000f);
		Vector3 t6 = new Vector3(centreX, centreY - (tileHeight / 2) * 0.75f, 1000f);
		Vector3 t8 = new Vector3(centreX - (tileWidth / 2) * 0.75f, centreY, 1000f);

		float[] color = MeshApp.random.nextFloat() < probability ? colorMap.sample(colorX, colorY) : Palette.current;
		com.badlogic.gdx.graphics.Color c = new com.badlogic.gdx.graphics.Color(color[0], color[1], color[2], 1.0f);

		Triangle t1t2t3 = new Triangle(t1.cpy(), t3.cpy(), t2.cpy(), c);
		triangles.add(t1t2t3);
		Triangle t3t2t4 = new Triangle(t3.cpy(), t4.cpy(), t2.cpy(), c);
		triangles.add(t3t2t4);
		Triangle t3t5t4 = new Triangle(t3.cpy(), t5.cpy(), t4.cpy(), c);
		triangles.add(t3t5t4);
		Triangle t5t4t6 = new Triangle(t5.cpy(), t6.cpy(), t4.cpy(), c);
		triangles.add(t5t4t6);
		Triangle t5t7t8 = new Triangle(t5.cpy(), t7.cpy(), t8.cpy(), c);
		triangles.add(t5t7t8);
		Triangle t8t6t5 = new Triangle(t8.cpy(), t6.cpy(), t5.cpy(), c);
		triangles.add(t8t6t5);
		Triangle t7t1t2 = new Triangle(t7.cpy(), t1.cpy(), t2.cpy(), c);
		triangles.add(t7t1t2);
		Triangle t8t7t2 = new Triangle(t2.cpy(), t8.cpy(), t7.cpy(), c);
		triangles.add(t8t7t2);
		Triangle t2t4t6 = new Triangle(t2.cpy(), t4.cpy(), t6.cpy(), c);
		triangles.add(t2t4t6);
		Triangle t6t8t2 = new Triangle(t6.cpy(), t8.cpy(), t2.cpy(), c);
		triangles.add(t6t8t2);
	}

	public ObjectList<Triangle> generate(float probability, ColorMap colorMap, ShapeBuilder shapeBuilder, float tileGap) {
		triangles.clear();
		for (int y = -26; y < 26; y++) {
			for (int x = -26; x < 26; x++) {
				// Columns sit 500 apart and even columns shift up half a tile, so the diamonds
				// interlock; in Java -3 % 2 is -1, so negative odd columns get the same shift as
				// positive odd ones.
				int rowOffset = x % 2 == 0 ? tileHeight / 2 : 0;
				float centreX = x * tileWidth / 2;
				float centreY = y * tileHeight + rowOffset;
				addPrism(centreX, centreY, colorMap, probability, x, y, tileGap);
			}
		}
		return triangles;
	}
}
