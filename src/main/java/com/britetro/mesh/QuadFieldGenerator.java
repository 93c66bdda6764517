/*
 * Covers a 52 by 52 grid of 1000-unit cells with four-sided shapes from the supplied ShapeBuilder,
 * one per cell, appended to the shared list that generate clears and returns.
 */
package com.britetro.mesh;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

public class QuadFieldGenerator
{
    private static ObjectList<Triangle> triangles = SharedTriangles.triangles;
    private static int cellSize = 1000;

    private void addQuad(float centreX, float centreY, ColorMap colorMap, float filledRatio, int cellX, int cellY, ShapeBuilder shapeBuilder, float shapeMargin)
    {
        Vector3 v1 = new Vector3(-cellSize / 2 + centreX + shapeMargin, cellSize / 2 + centreY - shapeMargin, 1070.0f);
        Vector3 v2 = new Vector3(cellSize / 2 + centreX - shapeMargin, -cellSize / 2 + centreY + shapeMargin, 1070.0f);

        float[] color = MeshApp.random.nextFloat() < filledRatio ? colorMap.sample(cellX, cellY) : Palette.current;
        Color faceColor = new Color(color[0], color[1], color[2], 1.0f);
        // Length is half the diagonal of the square inset by shapeMargin: margin 10 gives 980 * √2
        // / 2 ≈ 693.0, and the builder subtracts the margin again; HALF puts the corners at 45,
        // 135, 225 and 315 degrees, so the sides run parallel to the axes.
        ObjectList<Triangle> faces = shapeBuilder.build( (v2.dst(v1)/2.0f), new Vector3(centreX, centreY, 0.0f), 4, faceColor, ArcMode.HALF, shapeMargin);
        triangles.addAll(faces);
    }

    public ObjectList<Triangle> generate(float filledRatio, ColorMap colorMap, ShapeBuilder shapeBuilder, float shapeMargin)
    {
        triangles.clear();
        for (int x=-26; x<26; x++) {
            for (int y=-26; y<26; y++) {

                float centreX = (float) x * cellSize;
                float centreY = (float) y * cellSize;

                addQuad(centreX, centreY, colorMap, filledRatio, x, y, shapeBuilder, shapeMargin);
            }
        }
        return triangles;
    }

}
