/*
 * Colors map cells by hue. 100 samples span a 0.3-wide band starting 0.15 below the first
 * component of Palette.randomColor(name, true), and each cell's truncated noise height picks one
 * sample.
 */
package com.britetro.mesh;

public class PaletteTerrain extends ColorMap {

    public PaletteTerrain(String name) {
        super(name);
        attribute = new NoiseGrid(52, 52);
        attribute.update();
        int hue = 100;
        float h = Palette.randomColor(name, true)[0];
        h = h-0.15f;
        float bandSize = 0.3f;
        for (int i = 0; i < hue; i++) {
            float hueFactor = ((float) i / (float) hue) * bandSize;
            hueFactor = h + hueFactor;
            samples[i] = Palette.hueColor(hueFactor);
        }
    }

    @Override
    public float[] sample(float xPos, float zPos) {
        // Adding 26 turns map coordinates -26..25 into grid indices 0..51.
        int g = (int)attribute.getGrid()[(int)xPos+26][(int)zPos+26];
        return samples[g];
    }
}
