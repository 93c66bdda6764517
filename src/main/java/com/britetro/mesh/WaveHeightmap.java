/*
 * Builds a grid, indexed [y][x], from two random point sources. Each cell sums every source's
 * intensity divided by its distance to that cell. The grid is then rescaled in place so that
 * values lie within 1..99 around 50.
 */
package com.britetro.mesh;

public class WaveHeightmap implements Grid
{
    private final int width;
    private final int height;
    public double[][] values;
    com.badlogic.gdx.math.Vector3[] peaks;
    com.badlogic.gdx.math.Vector3[] troughs;
    
    public WaveHeightmap(int width, int height) {
        this.width = width;
	this.height = height;
        this.values = new double[height][width];
    }

	@Override
	public void update()
	{
		// pc is 0 or 1, so there are always two sources. Either a peak of 24 and a trough of -24,
		// or two troughs: the first -24, the second between 0 and -48.
		int pc = MeshApp.random.nextInt(2);
		int trc = 2 - pc;
		this.peaks  = new com.badlogic.gdx.math.Vector3[pc];
		this.troughs = new com.badlogic.gdx.math.Vector3[trc];
		for (int i = 0; i < pc; i++)
		{
			int posx = MeshApp.random.nextInt(this.width);
			int posy = MeshApp.random.nextInt(this.height);		
			float intensity = i == 0 ? 24 : MeshApp.random.nextInt(49);
			this.peaks[i] = new com.badlogic.gdx.math.Vector3(posx, posy, intensity);			
		}
		for (int i = 0; i < trc; i++)
		{
			int posx = MeshApp.random.nextInt(this.width);
			int posy = MeshApp.random.nextInt(this.height);		
			float intensity = i == 0 ? -24 : -MeshApp.random.nextInt(49);
			this.troughs[i] = new com.badlogic.gdx.math.Vector3(posx, posy, intensity);			
		}
		// inverse-distance weighted sum of peaks and the troughs' negative intensities
		for (int i = 0; i < this.height; i++)
		{
			for (int r = 0; r < this.width; r++)
			{
				double value = 0;
				for (int s = 0; s < pc; s++)
				{
					float distance = new com.badlogic.gdx.math.Vector2(
						this.peaks[s].x, this.peaks[s].y). 
					dst(new com.badlogic.gdx.math.Vector2(r, i));
					// Clamping to 1 stops the source's own cell from dividing by zero and caps any
					// one source's share at its intensity. For example, a cell 4 away from the 24
					// peak gains 6.
					if (distance < 1)
						distance = 1;
					value += (1 / distance) * this.peaks[s].z;
				}
				for (int s = 0; s < trc; s++)
				{
					float distance = new com.badlogic.gdx.math.Vector2(
						this.troughs[s].x, this.troughs[s].y). 
					dst(new com.badlogic.gdx.math.Vector2(r, i));
					if (distance < 1)
						distance = 1;
					value += (1 / distance) * this.troughs[s].z;
				}
				this.values[i][r] = value;
			}
		}
		// With two troughs every value is 0 or less, so maxH stays at Double.MIN_VALUE. The
		// divisor then comes from minRange, mapping the values into 1..50.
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
		double maxRange = maxH - 0;
		double minRange = 0 - minH;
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
