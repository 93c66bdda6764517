/*
 * Checks simplex noise for repeatability, range and smoothness. It checks the tile builders for
 * their triangle counts and margins. It checks that the cell layout covers a 52 by 52 grid once
 * per cell and colours the requested share of it. The tile checks use reach, the largest
 * ground-plane distance of any corner from the tile's centre.
 */
package com.britetro.mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector3;

import org.junit.Test;

public class GeometryTest {
	private static final com.badlogic.gdx.graphics.Color COLOUR = new com.badlogic.gdx.graphics.Color(1, 0, 0, 1);

	@Test
	public void simplexNoiseIsRepeatableBoundedAndSmooth() {
		// Start min above any sample and max below it, so the first sample sets both.
		double min = 1;
		double max = -1;
		for (double x = -5; x < 5; x += 0.37) {
			for (double y = -5; y < 5; y += 0.41) {
				for (double z = 0; z < 3; z += 0.53) {
					double n = SimplexNoise.noise(x, y, z);
					assertEquals(n, SimplexNoise.noise(x, y, z), 0);
					assertTrue(n >= -1 && n <= 1);
					// A step of 0.001 on each axis may move the value by at most 0.02.
					assertEquals(n, SimplexNoise.noise(x + 0.001, y - 0.001, z + 0.001), 0.02);
					min = Math.min(min, n);
					max = Math.max(max, n);
				}
			}
		}
		// A spread above 1 shows the noise actually varies across the sampled region.
		assertTrue(max - min > 1);
	}

	@Test
	public void tileBuildersGiveTheirTrianglesPerSide() {
		// With 4 sides, the flat and sphere builders give 3 triangles a side and the round builder
		// 17: 12, 68 and 12.
		assertEquals(4 * 3, new FlatTubeBuilder().build(500, new Vector3(), 4, COLOUR, ArcMode.HALF, 0).size());
		assertEquals(4 * 17, new RoundTubeBuilder().build(500, new Vector3(), 4, COLOUR, ArcMode.HALF, 0).size());
		assertEquals(4 * 3, new SphereSegmentBuilder().build(500, new Vector3(), 4, COLOUR, ArcMode.HALF, 0).size());
	}

	@Test
	public void tileMarginShrinksTheShape() {
		for (ShapeBuilder builder : new ShapeBuilder[] { new FlatTubeBuilder(), new RoundTubeBuilder(), new SphereSegmentBuilder() }) {
			// With margin 0 the shape should reach the full radius, 500, from its centre (2000,
			// 3000); margin 100 pulls the reach in to 400.
			float full = reach(builder.build(500, new Vector3(2000, 3000, 0), 6, COLOUR, ArcMode.NONE, 0), 2000, 3000);
			float shrunk = reach(builder.build(500, new Vector3(2000, 3000, 0), 6, COLOUR, ArcMode.NONE, 100), 2000, 3000);
			assertEquals(builder.getClass().getSimpleName(), 500, full, 0.5f);
			assertEquals(builder.getClass().getSimpleName(), 400, shrunk, 0.5f);
		}
	}

	/** The farthest any corner lies from (x, y), across the ground plane. */
	private static float reach(ObjectList<Triangle> triangles, float x, float y) {
		// Starts at 0, so an empty list gives a reach of 0.
		float reach = 0;
		for (int i = 0; i < triangles.size(); i++) {
			for (Vector3 corner : new Vector3[] { triangles.get(i).corner1, triangles.get(i).corner2, triangles.get(i).corner3 }) {
				reach = Math.max(reach, (float) Math.hypot(corner.x - x, corner.y - y));
			}
		}
		return reach;
	}

	@Test
	public void cellLayoutFillsTheGridWithoutOverlapAndColoursTheFilledShare() {
		Palette.setBaseColor("black");
		ObjectList<Triangle> blocks = new CellLayoutGenerator().generate(0.4f, new WaveColorSource("redyellow"), null, 0);
		// Indexed [x][y], with cell 0 at -26000, because block corners are in units of 1000.
		int[][] cover = new int[52][52];
		int coloured = 0;
		// Ten triangles a block; the ninth and tenth are its top, from its low corner to its high one.
		for (int i = 0; i < blocks.size(); i += 10) {
			Vector3 low = blocks.get(i + 8).corner1;
			Vector3 high = blocks.get(i + 9).corner2;
			// A block from x -26000 to -24000 rounds to -26 and -24, so it covers cells 0 and 1.
			for (int x = Math.round(low.x / 1000) + 26; x < Math.round(high.x / 1000) + 26; x++) {
				for (int y = Math.round(low.y / 1000) + 26; y < Math.round(high.y / 1000) + 26; y++) {
					cover[x][y]++;
					// A block counts as coloured, once per cell it covers, when its first
					// triangle's red differs from the base red.
					if (blocks.get(i).color.r != Palette.current[0]) coloured++;
				}
			}
		}
		for (int[] column : cover) {
			for (int count : column) {
				assertEquals(1, count);
			}
		}
		// Coloured cells must reach 40% of 2704, which is 1081.6, and may exceed it by at most 4.
		assertTrue(coloured >= 0.4f * 52 * 52 && coloured <= 0.4f * 52 * 52 + 4);
	}

	/**
	 * The 60 s timeout turns a build that does not return into a failure rather than a hang.
	 */
	@Test(timeout = 60000)
	public void cellLayoutColoursEveryBlockForAShareAboveOne() {
		Palette.setBaseColor("black");
		ObjectList<Triangle> blocks = new CellLayoutGenerator().generate(1.5f, new WaveColorSource("redyellow"), null, 0);
		for (int i = 0; i < blocks.size(); i += 10) {
			assertTrue(blocks.get(i).color.r != Palette.current[0]);
		}
	}
}
