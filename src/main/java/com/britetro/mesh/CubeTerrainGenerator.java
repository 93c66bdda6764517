package com.britetro.mesh;

import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.math.h;

/**
 * Stacks of cubes on a 52 × 52 grid of 1000-unit cells, with stack height driven by noise; writes
 * into the shared triangle list.
 */
public class CubeTerrainGenerator
{
    private static ObjectList<Triangle> triangles = SharedTriangles.triangles;
    private static int cellSize = 1000;

    private void addCube(float variationRandom, float variationAdjustedRandom, int level, int levels, ColorMap colorMap, float variationScale, int cellX, int cellY)
    {
        // Each level sits 200 lower: level 0 spans z 1000 to 1200 and level 1 spans 800 to 1000,
        // so stacked cubes touch.
        float z = -level * 200.0f;

        // Corners are inset 10 from the cell edges, leaving 980-wide cubes with 20-unit gaps.
        h v1 = new h(-cellSize / 2 + variationRandom + 10.0f, cellSize / 2 + variationAdjustedRandom - 10.0f, z + 1200.0f);
        h v2 = new h(cellSize / 2 + variationRandom - 10.0f, cellSize / 2 + variationAdjustedRandom - 10.0f, z + 1200.0f);
        h v3 = new h(-cellSize / 2 + variationRandom + 10.0f, -cellSize / 2 + variationAdjustedRandom + 10.0f, z + 1200.0f);
        h v4 = new h(cellSize / 2 + variationRandom - 10.0f, -cellSize / 2 + variationAdjustedRandom + 10.0f, z + 1200.0f);
        h v1b = v1.a();
        v1b.c = z + 1000.0f;
        h v2b = v2.a();
        v2b.c = z + 1000.0f;
        h v3b = v3.a();
        v3b.c = z + 1000.0f;
        h v4b = v4.a();
        v4b.c = z + 1000.0f;

        float[] color = MeshApp.random.nextFloat() < variationScale ? colorMap.sample(cellX, cellY) : Palette.current;
        b faceColor = new b(color[0], color[1], color[2], 1.0f);
        h center = new h(variationRandom, variationAdjustedRandom, z + 1000.0f);
        Triangle t;
        // The last argument reaches FaceNormals.facingNormal as directionPointNotIn to orient each
        // side's normal.
        t = new Triangle(v1.a(), v2.a(), v1b.a(), faceColor, (v1.a()).c(center)); triangles.add(t);
        t = new Triangle(v2.a(), v2b.a(), v1b.a(), faceColor, (v2.a()).c(center)); triangles.add(t);
        t = new Triangle(v2.a(), v4.a(), v2b.a(), faceColor, (v2.a()).c(center)); triangles.add(t);
        t = new Triangle(v4.a(), v4b.a(), v2b.a(), faceColor, (v4.a()).c(center)); triangles.add(t);
        t = new Triangle(v4.a(), v3.a(), v4b.a(), faceColor, (v4.a()).c(center)); triangles.add(t);
        t = new Triangle(v3.a(), v3b.a(), v4b.a(), faceColor, (v3.a()).c(center)); triangles.add(t);
        t = new Triangle(v3.a(), v1.a(), v3b.a(), faceColor, (v3.a()).c(center)); triangles.add(t);
        t = new Triangle(v1.a(), v1b.a(), v3b.a(), faceColor, (v1.a()).c(center)); triangles.add(t);
        // Only the last, lowest level gets the face at z + 1000.
        if (level == levels-1 && levels > 0) {
            t = new Triangle(v1b.a(), v2b.a(), v3b.a(), faceColor); triangles.add(t);
            t = new Triangle(v2b.a(), v4b.a(), v3b.a(), faceColor); triangles.add(t);
        }
    }

    public ObjectList<Triangle> generate(float variationScale, ColorMap colorMap, ShapeBuilder shapeBuilder, float shapeMargin)
    {
        // Clearing the shared list discards triangles that any generator returned earlier.
        triangles.clear();
        // Random offsets into the noise field give a new layout per call; dividing by 6000 makes
        // one noise unit span six cells.
        float n1fx = (MeshApp.random.nextFloat() * 100.0f);
        float n1fy = (MeshApp.random.nextFloat() * 100.0f);
        for (int y=-(int)((double)13 * 2); y<(int)((double)13 * 2); y++) {
            for (int x=-(int)((double)13 * 2); x<(int)((double)13 * 2); x++) {
                float xPos = (float) x * cellSize;
                float yPos = (float) y * cellSize;
                double sx = xPos / 6000.0f;
                double sy = yPos / 6000.0f;
                // (int) truncates: a noise value of 0.5 gives 4 × 1.5 − 3 = 3 levels and 0 gives
                // 1, and a negative result is clamped to no cubes.
                int levels = (int)(4.0f * ((float) SimplexNoise.noise((double)n1fx + sx, (double)n1fy + sy, 0.0) + 1.0f)) - 3;
                levels = Math.max(levels, 0);

                for (int l=0; l<levels; l++) {
                    float variationRandom = xPos;
                    float variationAdjustedRandom = yPos;
                    addCube(variationRandom, variationAdjustedRandom, l, levels, colorMap, variationScale, x, y);
                }
            }
        }
        return triangles;
    }

}
