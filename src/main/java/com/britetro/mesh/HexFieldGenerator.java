/*
 * Tiles a 52 by 52 grid with triangles from the supplied ShapeBuilder, alternately pointing up and
 * down, into the shared list that generate clears and returns. Each cell builds its shape at the
 * origin, rotates it when flipped, then moves it to the cell centre.
 */
package com.britetro.mesh;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

public class HexFieldGenerator {

    private static float hexSize = 1000f;
    /**
     * These come to about 866.0, 577.4 and 144.3 units, while columns are only 500 apart, so
     * neighbouring triangles interleave.
     */
    private static double rowSpan = Math.sin(Math.toRadians(60)) * hexSize;
    private static float innerRadius = (float)(hexSize / Math.sqrt(3));
    private static double rowOffset = (rowSpan - innerRadius) / 2.0;
    private static float columnSpacing = (hexSize / 2.0f);
    private static Vector3 upAxis = new Vector3(0,0,1);
    private static Vector3 origin = new Vector3(0,0,0);

    protected ObjectList<Triangle> triangles = SharedTriangles.triangles;

    public ObjectList<Triangle> generate(float filledRatio, ColorMap colorMap, ShapeBuilder shapeBuilder, float shapeMargin)
    {
        triangles.clear();
        for (int y=-26; y<26; y++) {
            for (int x=-26; x<26; x++) {

                // x % 2 is -1 for odd negatives, which still differs from 0, so parity works below
                // zero; x 1, y 0 flips and is centred at (500, 144.3).
                boolean flip = ((x % 2) == 0) ^ ((y % 2) == 0);
                float offset = (flip ? 1.0f : -1.0f); // flipped hexagons shift up, the others down
                addHexagon((float) x * columnSpacing, (float) (y * rowSpan + rowOffset * offset), colorMap, filledRatio, flip, x, y, shapeBuilder, shapeMargin);
            }
        }
        return triangles;
    }

    protected void addHexagon(float centreX, float centreY, ColorMap colorMap, float filledRatio, boolean flip, int cellX, int cellY, ShapeBuilder shapeBuilder, float shapeMargin)
    {
        float[] color = MeshApp.random.nextFloat() < filledRatio ? colorMap.sample(cellX, cellY) : Palette.current;
        Color faceColor = new Color(color[0], color[1], color[2], 1.0f);
        // Three sides with PLUS_NINETY put the first corner at 90 degrees, along +y.
        ObjectList<Triangle> faces = shapeBuilder.build(innerRadius, origin, 3, faceColor, ArcMode.PLUS_NINETY, shapeMargin);
        if (flip) MeshTransforms.rotate(faces, 180.0f, upAxis);
        MeshTransforms.translate(faces, centreX, centreY);
        triangles.addAll(faces);
    }
}
