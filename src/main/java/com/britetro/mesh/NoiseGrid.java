/*
 * Produces a height field of simplex noise rescaled into a band around 50. update fills heights
 * row by row and finds the extremes. It then divides every value by the same factor and adds 50.
 * getGrid hands back the live array.
 */
package com.britetro.mesh;

public class NoiseGrid implements Grid {
    public double[][] heights;
    private final int width;
    private final int height;

    public NoiseGrid(int width, int height) {
        this.width = width;
        this.height = height;
        this.heights = new double[height][width];
    }

    /**
     * Fills heights[row][column] from noise at (i/10, j/10).
     */
    @Override
    public void update() {
        double scale = 10;
        double z = 0.f;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                double x = i / (float) scale;
                double y = j / (float) scale;
                double noise = SimplexNoise.noise(x, y, z);
                noise = (noise * 1000.0);
                heights[j][i] = noise;
            }
        }

        double min = Double.MAX_VALUE;
        double max = Double.MIN_VALUE;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                if (heights[j][i] > max) {
                    max = heights[j][i];
                }
                if (heights[j][i] < min) {
                    min = heights[j][i];
                }
            }
        }

        // The larger of max and -min is divided by c - 1 = 49, so the most extreme value maps to 1
        // or 99. Example: max 800 and min -600 give a factor of 800 / 49 ≈ 16.33, so 800 becomes
        // 99 and -600 becomes about 13.25.
        double c = 50.f;
        double maxmin = max - 0;
        double offset = 0 - min;

        double scalefactor = 0;

        if (maxmin > offset) {
            //Use max
            scalefactor = maxmin / ((c - 1));
        } else {
            //Use min
            scalefactor = offset / ((c -1));
        }

        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                heights[j][i] = heights[j][i] / scalefactor;
                heights[j][i]+=c;
            }
        }

    }

    @Override
    public double[][] getGrid() {
        return heights;
    }
}
