/*
 * Checks the colour schemes and height grids against rules the rest of the program relies on.
 * Palette.randomColor must give three channels within 0..1, and a hue within its own sixth of the
 * wheel for each of the six hue schemes. setBaseColor must swap Palette.current among fixed
 * arrays. Colour sources must pick each cell from their own samples array. The height grids must
 * scale into 1..99 around 50.
 */
package com.britetro.mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ColoursTest {
	/**
	 * The last six, from index 8 on, are the hue schemes in wheel order: redyellow is sixth 0 and
	 * magentared is sixth 5.
	 */
	private static final String[] SCHEMES = { "time", "timetripod", "timebipod", "bluereddiscrete", "redgreenblue", "beach",
			"goldsilverbronze", "fluro", "redyellow", "yellowgreen", "greencyan", "cyanblue", "bluemagenta", "magentared" };

	@Test
	public void everySchemeGivesRgbWithinZeroToOne() {
		for (String scheme : SCHEMES) {
			// 300 draws per scheme give a random scheme many chances to leave the range.
			for (int i = 0; i < 300; i++) {
				// With false the result is read as RGB; the hue test passes true and reads element
				// 0 as a hue in 0..1.
				float[] rgb = Palette.randomColor(scheme, false);
				assertEquals(scheme, 3, rgb.length);
				for (float channel : rgb) {
					assertTrue(scheme + " " + Arrays.toString(rgb), channel >= 0 && channel <= 1);
				}
			}
		}
	}

	@Test
	public void hueSchemesStayInTheirSixthOfTheWheel() {
		for (int sixth = 0; sixth < 6; sixth++) {
			// sixth 0 maps to SCHEMES[8], redyellow, whose hues must lie in 0..1/6; sixth 3 maps
			// to cyanblue, whose hues must lie in 0.5..0.667.
			String scheme = SCHEMES[8 + sixth];
			for (int i = 0; i < 300; i++) {
				float hue = Palette.randomColor(scheme, true)[0];
				// The 1e-6 slack lets a float hue that lands exactly on a boundary pass.
				assertTrue(scheme + " " + hue, hue >= sixth / 6f - 1e-6f && hue <= (sixth + 1) / 6f + 1e-6f);
			}
		}
	}

	@Test
	public void baseColourFollowsItsNameAndUnhandledNamesChangeNothing() {
		Palette.setBaseColor("white");
		assertSame(Palette.WHITE, Palette.current);
		Palette.setBaseColor("gray");
		assertSame(Palette.MID_GRAY, Palette.current);
		Palette.setBaseColor("black");
		assertSame(Palette.DARK_GRAY, Palette.current);
		// An unhandled name leaves the previous base colour in place, so current stays DARK_GRAY
		// from the black call.
		Palette.setBaseColor("purple");
		assertSame(Palette.DARK_GRAY, Palette.current);
		assertNull(Palette.randomColor("all", false));
		assertNull(Palette.randomColor("purple", false));
	}

	@Test
	public void coloursourcesSampleEveryCellFromTheirHundredColours() {
		for (ColorMap source : new ColorMap[] { new WaveColorSource("fluro"), new NoiseColorSource("beach"), new PaletteTerrain("cyanblue") }) {
			// List.contains uses equals, which for float[] is identity, so this passes only when
			// sample returns one of the samples arrays itself and not a copy.
			List<float[]> colours = Arrays.asList(source.samples);
			// -26..25 on both axes covers a 52 by 52 block of cells centred on the origin.
			for (int x = -26; x < 26; x++) {
				for (int y = -26; y < 26; y++) {
					assertTrue(source.getClass().getSimpleName(), colours.contains(source.sample(x, y)));
				}
			}
		}
	}

	@Test
	public void heightGridsScaleIntoOneToNinetyNineAroundFifty() {
		for (Grid grid : new Grid[] { new WaveHeightmap(52, 52), new NoiseHeightmap(52, 52), new NoiseGrid(52, 52) }) {
			grid.update();
			double min = Double.MAX_VALUE;
			// -Double.MAX_VALUE and not Double.MIN_VALUE, which is the smallest positive double.
			double max = -Double.MAX_VALUE;
			for (double[] row : grid.getGrid()) {
				for (double value : row) {
					min = Math.min(min, value);
					max = Math.max(max, value);
				}
			}
			String name = grid.getClass().getSimpleName();
			assertTrue(name + " " + min + ".." + max, min >= 1 - 1e-9 && max <= 99 + 1e-9);
			// The larger extreme, above or below zero, lands on 50 + 49 or 50 - 49.
			assertTrue(name + " " + min + ".." + max, Math.abs(max - 99) < 1e-9 || Math.abs(min - 1) < 1e-9);
		}
	}

	@Test
	public void heightGridsHoldRowsByHeightAndWavesDipAtTroughs() {
		for (Grid grid : new Grid[] { new WaveHeightmap(40, 20), new NoiseHeightmap(40, 20), new NoiseGrid(40, 20) }) {
			grid.update();
			// Rows come first: 20 rows for the height argument, each of 40 values for the width.
			assertEquals(20, grid.getGrid().length);
			assertEquals(40, grid.getGrid()[0].length);
		}
		MeshApp.random.setSeed(7);
		WaveHeightmap waves = new WaveHeightmap(52, 52);
		waves.update();
		// Zero height lands on 50, and a trough's own cell lies below it.
		assertTrue(waves.values[(int) waves.troughs[0].y][(int) waves.troughs[0].x] < 50);
	}
}
