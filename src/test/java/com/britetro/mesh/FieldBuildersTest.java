/*
 * Builds one field for each shape name, using the builder class that loadSettings picks for it.
 * check requires each field to be non-empty, each triangle corner to be finite, and each
 * triangle's colour to be a colour-source sample or the base colour. Colours are compared as
 * Arrays.toString text, because float arrays have no value equality, so the allowed set holds
 * strings.
 */
package com.britetro.mesh;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class FieldBuildersTest {
	private static final float FILLED = 0.6f;
	/**
	 * Passed as the last argument to every builder.
	 */
	private static final float GAP = 5;

	/**
	 * Each shape's field, built by the class loadSettings uses for it, holds triangles with finite
	 * corners, coloured from the colour source or with the base colour.
	 */
	@Test
	public void everyShapeBuildsItsField() {
		ColorMap colours = new WaveColorSource("redyellow");
		// Handed to the shapes that take a tile builder; the others get null.
		ShapeBuilder tiles = new FlatTubeBuilder();
		// Set before Palette.current is copied into the allowed set, so the base colour that
		// unfilled triangles use is known.
		Palette.setBaseColor("gray");
		Set<String> allowed = new HashSet<>();
		for (float[] sample : colours.samples) {
			allowed.add(Arrays.toString(sample));
		}
		// Adds the base colour, so triangles left unfilled also pass.
		allowed.add(Arrays.toString(Palette.current));

		check("hexagon", new FanFieldBuilder().buildSegmentField(FILLED, colours, tiles, GAP), allowed);
		check("octagon", new PatternBuilder().generate(FILLED, colours, tiles, GAP), allowed);
		check("hexagondisc", new PrismFieldBuilder().buildHexField(FILLED, colours, null, GAP), allowed);
		check("square", new QuadFieldGenerator().generate(FILLED, colours, tiles, GAP), allowed);
		check("squaredisc", new CubeTerrainGenerator().generate(FILLED, colours, null, GAP), allowed);
		check("cubes", new NoiseTowerGenerator().generate(FILLED, colours, null, GAP), allowed);
		check("cubesfloating", new CubeFieldGenerator().generate(FILLED, colours, null, GAP), allowed);
		check("cliffface", new TerrainFieldBuilder().buildTerrainField(FILLED, colours, null, GAP), allowed);
		check("duallayer", new DoubleClusterMeshBuilder().generate(FILLED, colours, null, GAP), allowed);
		check("cliffacewireframe", new ClusterMeshBuilder().generate(FILLED, colours, null, GAP), allowed);
		check("landscape", new FlatMeshBuilder().generate(FILLED, colours, null, GAP), allowed);
		check("triangle1", new HexFieldGenerator().generate(FILLED, colours, tiles, GAP), allowed);
		check("diamond", new PrismGridGenerator().generate(FILLED, colours, null, GAP), allowed);
		check("motel", new CellLayoutGenerator().generate(FILLED, colours, null, GAP), allowed);
	}

	private static void check(String shape, ObjectList<Triangle> field, Set<String> allowed) {
		// An empty field would pass the loops below unchecked, so the size is tested first.
		assertTrue(shape, field.size() > 0);
		for (int i = 0; i < field.size(); i++) {
			Triangle t = field.get(i);
			for (com.badlogic.gdx.math.Vector3 corner : new com.badlogic.gdx.math.Vector3[] { t.corner1, t.corner2, t.corner3 }) {
				assertTrue(shape, Float.isFinite(corner.x) && Float.isFinite(corner.y) && Float.isFinite(corner.z));
			}
			// Only r, g and b are compared; alpha is ignored.
			assertTrue(shape, allowed.contains(Arrays.toString(new float[] { t.color.r, t.color.g, t.color.b })));
		}
	}
}
