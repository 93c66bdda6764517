package com.britetro.mesh;

import java.util.Random;

/**
 * Three-dimensional simplex noise: smooth, the same for the same input, and about -1..1.
 */
public class SimplexNoise {
	private static final int[][] GRADIENTS = { { 1, 1, 0 }, { -1, 1, 0 }, { 1, -1, 0 }, { -1, -1, 0 }, { 1, 0, 1 }, { -1, 0, 1 },
			{ 1, 0, -1 }, { -1, 0, -1 }, { 0, 1, 1 }, { 0, -1, 1 }, { 0, 1, -1 }, { 0, -1, -1 } };
	private static final double SKEW = 1.0 / 3.0;
	private static final double UNSKEW = 1.0 / 6.0;
	/**
	 * A fixed shuffle of 0..255, repeated once so that lookups need no wrap.
	 */
	private static final int[] PERMUTATION = new int[512];

	static {
		int[] values = new int[256];
		for (int i = 0; i < 256; i++) {
			values[i] = i;
		}
		Random shuffle = new Random(1);
		for (int i = 255; i > 0; i--) {
			int k = shuffle.nextInt(i + 1);
			int swap = values[i];
			values[i] = values[k];
			values[k] = swap;
		}
		for (int i = 0; i < 512; i++) {
			PERMUTATION[i] = values[i & 255];
		}
	}

	/**
	 * The share of one simplex corner, at offset (x, y, z) from the point, with a gradient picked by
	 * the corner's lattice cell.
	 */
	private static double corner(int i, int j, int k, double x, double y, double z) {
		double t = 0.6 - x * x - y * y - z * z;
		if (t < 0) {
			return 0;
		}
		int[] g = GRADIENTS[PERMUTATION[i + PERMUTATION[j + PERMUTATION[k]]] % 12];
		t *= t;
		return t * t * (g[0] * x + g[1] * y + g[2] * z);
	}

	public static double noise(double x, double y, double z) {
		// The lattice cell of the skewed point, and the point's offset from its first corner.
		double s = (x + y + z) * SKEW;
		int i = (int) Math.floor(x + s);
		int j = (int) Math.floor(y + s);
		int k = (int) Math.floor(z + s);
		double t = (i + j + k) * UNSKEW;
		double x0 = x - (i - t);
		double y0 = y - (j - t);
		double z0 = z - (k - t);

		// The second and third corners of the simplex, by the order of the offsets.
		int i1 = x0 >= y0 && x0 >= z0 ? 1 : 0;
		int j1 = i1 == 0 && y0 >= z0 ? 1 : 0;
		int k1 = 1 - i1 - j1;
		int i2 = x0 >= y0 || x0 >= z0 ? 1 : 0;
		int j2 = y0 > x0 || y0 >= z0 ? 1 : 0;
		int k2 = z0 > x0 || z0 > y0 ? 1 : 0;

		int ii = i & 255;
		int jj = j & 255;
		int kk = k & 255;
		double n = corner(ii, jj, kk, x0, y0, z0)
				+ corner(ii + i1, jj + j1, kk + k1, x0 - i1 + UNSKEW, y0 - j1 + UNSKEW, z0 - k1 + UNSKEW)
				+ corner(ii + i2, jj + j2, kk + k2, x0 - i2 + 2 * UNSKEW, y0 - j2 + 2 * UNSKEW, z0 - k2 + 2 * UNSKEW)
				+ corner(ii + 1, jj + 1, kk + 1, x0 - 1 + 3 * UNSKEW, y0 - 1 + 3 * UNSKEW, z0 - 1 + 3 * UNSKEW);
		return 32 * n;
	}
}
