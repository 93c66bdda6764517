package com.britetro.mesh;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

/**
 * One square per cell on a 52 × 52 grid of 1000-unit cells, built by shapeBuilder into the shared
 * list.
 */
public class QuadFieldGenerator
{
    private static ObjectList<Triangle> triangles = SharedTriangles.triangles;
    private static int cellSize = 1000;

    private void addQuad(float variationRandom, float variationAdjustedRandom, ColorMap colorMap, float variationScale, int cellX, int cellY, ShapeBuilder shapeBuilder, float shapeMargin)
    {
        // Opposite corners are inset by shapeMargin, and the builder subtracts shapeMargin from
        // length again.
        Vector3 v1 = new Vector3(-cellSize / 2 + variationRandom + shapeMargin, cellSize / 2 + variationAdjustedRandom - shapeMargin, 1070.0f);
        Vector3 v2 = new Vector3(cellSize / 2 + variationRandom - shapeMargin, -cellSize / 2 + variationAdjustedRandom + shapeMargin, 1070.0f);

        float[] color = MeshApp.random.nextFloat() < variationScale ? colorMap.sample(cellX, cellY) : Palette.current;
        Color faceColor = new Color(color[0], color[1], color[2], 1.0f);
        // Four sides with HALF puts corners at 45, 135, 225 and 315 degrees, so the square lines
        // up with the axes.
        ObjectList<Triangle> faces2 = shapeBuilder.build( (v2.dst(v1)/2.0f), new Vector3(variationRandom, variationAdjustedRandom, 0.0f), 4, faceColor, ArcMode.HALF, shapeMargin);
        triangles.addAll(faces2);
    }

    public ObjectList<Triangle> generate(float variationScale, ColorMap colorMap, ShapeBuilder shapeBuilder, float shapeMargin)
    {
        triangles.clear();
        for (int x=-26; x<26; x++) {
            for (int y=-26; y<26; y++) {

                float variationRandom = (float) x * cellSize;
                float variationAdjustedRandom = (float) y * cellSize;

                addQuad(variationRandom, variationAdjustedRandom, colorMap, variationScale, x, y, shapeBuilder, shapeMargin);
            }
        }
        return triangles;
    }

}
