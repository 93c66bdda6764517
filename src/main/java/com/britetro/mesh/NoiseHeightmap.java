/*
 * Fills a height by width grid, indexed [y][x], with 1000 times simplex noise, then rescales it in
 * place to lie within 1..99. getGrid returns the array that update wrote, so update must run
 * before the grid is read.
 */
package com.britetro.mesh;

public class NoiseHeightmap implements Grid
{
    private final int width;
    private final int height;
    public double[][] values;

    public NoiseHeightmap(int width, int height) {
        this.width = width;
	this.height = height;
        this.values = new double[height][width];
    }

    @Override
    public void update() {
        for (int y = 0; y < height; y++) {
	   for (int x = 0; x < width; x++) {
		// Dividing by 100 means 52 cells span 0.52 noise units, so neighbouring values change
		// slowly.
		double value = 1000 * SimplexNoise.noise(x / 100f, y / 100f, 0);
		values[y][x] = value; 
	    }
	}
        double maxH = Double.MIN_VALUE;
    double minH = Double.MAX_VALUE;
	for (int i = 0; i < this.height; i++)
	{
		for (int k = 0; k < this.width; k++)
		{
			if (this.values[i][k] > maxH)
				maxH = this.values[i][k];
			if (this.values[i][k] < minH)
				minH = this.values[i][k];
		}
	}
	// scale to roughly 1..99 around 50
	double maxRange = maxH - 0;
	double minRange = 0 - minH;
    // The larger extreme lands 49 away from 50. For example, a max of 300 and a min of -600 give a
    // divisor of 600 / 49 ≈ 12.24, so -600 becomes 1 and 300 becomes 74.5.
    double divisor = maxRange > minRange ? maxRange / 49 : minRange / 49;
	for (int i = 0; i < this.height; i++)
	{
	for (int k = 0; k < this.width; k++)
	 {
		this.values[i][k] /= divisor;
		this.values[i][k] += 50;
	}
	}
}
    @Override
    public double[][] getGrid()
    {
	return this.values;
    }
}
