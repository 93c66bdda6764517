/*
 * Colours cells from simplex noise. The constructor builds a 52 by 52 heightmap and 100 palette
 * colours. sample shifts both coordinates by 26, with the first selecting the row, and uses the
 * truncated height as a colour index.
 */
package com.britetro.mesh;

public class NoiseColorSource extends ColorMap
{
    public NoiseColorSource(String palette) {
        super(palette);
        attribute = new NoiseHeightmap(52, 52);
        attribute.update();
        for (int i = 0; i < 100; ++i) {
            samples[i] = Palette.randomColor(palette, false);
        }
    }

    @Override
    public float[] sample(float x, float y)
    {
        int x2 = (int) x;
        int y2 = (int) y;
        int value = (int) attribute.getGrid()[x2 + 52 / 2][y2 + 52 / 2];
        
        return samples[value];
    }
}
