/*
 * Ignores both coordinates and returns Palette.randomColor for the name field on every sample
 * call.
 */
package com.britetro.mesh;

class StringColorSource extends ColorMap
{
    public StringColorSource(String palette) {
        super(palette);
    }

    @Override
    public float[] sample(float x, float y)
    {
        return Palette.randomColor(name, false);
    }
}
