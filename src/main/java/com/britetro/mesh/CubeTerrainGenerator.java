/*
 * Builds a stepped block landscape: generate walks a 52 by 52 grid of 1000-unit cells, turns
 * simplex noise into a count of blocks stacked downward in each cell, and addCube appends eight
 * side triangles per block plus a two-triangle face for the last one. The list returned is
 * SharedTriangles.triangles, cleared at the start, so it must be used before another generator
 * refills it.
 */
package com.britetro.mesh;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

public class CubeTerrainGenerator
{
    private static ObjectList<Triangle> triangles = SharedTriangles.triangles;
    private static int cellSize = 1000;

    private void addCube(float centreX, float centreY, int level, int levels, ColorMap colorMap, float filledRatio, int cellX, int cellY)
    {
        // Each level is 200 units tall and sits below the previous one: level 0 spans z 1000 to
        // 1200, level 1 spans 800 to 1000.
        float z = -level * 200.0f;

        // cellSize / 2 is integer division giving 500, so the corners sit 10 units inside the cell
        // and form a 980-unit square.
        Vector3 v1 = new Vector3(-cellSize / 2 + centreX + 10.0f, cellSize / 2 + centreY - 10.0f, z + 1200.0f);
        Vector3 v2 = new Vector3(cellSize / 2 + centreX - 10.0f, cellSize / 2 + centreY - 10.0f, z + 1200.0f);
        Vector3 v3 = new Vector3(-cellSize / 2 + centreX + 10.0f, -cellSize / 2 + centreY + 10.0f, z + 1200.0f);
        Vector3 v4 = new Vector3(cellSize / 2 + centreX - 10.0f, -cellSize / 2 + centreY + 10.0f, z + 1200.0f);
        Vector3 v1b = v1.cpy();
        v1b.z = z + 1000.0f;
        Vector3 v2b = v2.cpy();
        v2b.z = z + 1000.0f;
        Vector3 v3b = v3.cpy();
        v3b.z = z + 1000.0f;
        Vector3 v4b = v4.cpy();
        v4b.z = z + 1000.0f;

        // Colour is rolled per block, so one stack can mix colours.
        float[] color = MeshApp.random.nextFloat() < filledRatio ? colorMap.sample(cellX, cellY) : Palette.current;
        Color faceColor = new Color(color[0], color[1], color[2], 1.0f);
        Vector3 center = new Vector3(centreX, centreY, z + 1000.0f);
        Triangle t;
        // The fifth argument, the offset from the block's bottom centre to a corner of that side,
        // is handed on to FaceNormals.facingNormal.
        t = new Triangle(v1.cpy(), v2.cpy(), v1b.cpy(), faceColor, (v1.cpy()).sub(center)); triangles.add(t);
        t = new Triangle(v2.cpy(), v2b.cpy(), v1b.cpy(), faceColor, (v2.cpy()).sub(center)); triangles.add(t);
        t = new Triangle(v2.cpy(), v4.cpy(), v2b.cpy(), faceColor, (v2.cpy()).sub(center)); triangles.add(t);
        t = new Triangle(v4.cpy(), v4b.cpy(), v2b.cpy(), faceColor, (v4.cpy()).sub(center)); triangles.add(t);
        t = new Triangle(v4.cpy(), v3.cpy(), v4b.cpy(), faceColor, (v4.cpy()).sub(center)); triangles.add(t);
        t = new Triangle(v3.cpy(), v3b.cpy(), v4b.cpy(), faceColor, (v3.cpy()).sub(center)); triangles.add(t);
        t = new Triangle(v3.cpy(), v1.cpy(), v3b.cpy(), faceColor, (v3.cpy()).sub(center)); triangles.add(t);
        t = new Triangle(v1.cpy(), v1b.cpy(), v3b.cpy(), faceColor, (v1.cpy()).sub(center)); triangles.add(t);
        // Only the last level, which is the lowest, gets the face at its z + 1000.
        if (level == levels-1 && levels > 0) {
            t = new Triangle(v1b.cpy(), v2b.cpy(), v3b.cpy(), faceColor); triangles.add(t);
            t = new Triangle(v2b.cpy(), v4b.cpy(), v3b.cpy(), faceColor); triangles.add(t);
        }
    }

    public ObjectList<Triangle> generate(float filledRatio, ColorMap colorMap, ShapeBuilder shapeBuilder, float shapeMargin)
    {
        triangles.clear();
        float offsetX = (MeshApp.random.nextFloat() * 100.0f);
        float offsetY = (MeshApp.random.nextFloat() * 100.0f);
        for (int y=-26; y<26; y++) {
            for (int x=-26; x<26; x++) {
                float xPos = (float) x * cellSize;
                float yPos = (float) y * cellSize;
                double sx = xPos / 6000.0f;
                double sy = yPos / 6000.0f;
                // A noise value of 0.3 gives int(5.2) - 3 = 2 levels; any value at or below -0.25
                // yields no blocks once clamped.
                int levels = (int)(4.0f * ((float) SimplexNoise.noise(offsetX + sx, offsetY + sy, 0.0) + 1.0f)) - 3;
                levels = Math.max(levels, 0);

                for (int l=0; l<levels; l++) {
                    addCube(xPos, yPos, l, levels, colorMap, filledRatio, x, y);
                }
            }
        }
        return triangles;
    }

}
