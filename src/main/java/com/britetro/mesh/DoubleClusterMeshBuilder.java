/*
 * Builds two stacked flat layers of hexagons, radius 2000, on a 52-by-52 lattice. Each triangle is
 * randomly colored from either the terrain or the current palette. generate clears the shared list
 * and calls addGrid twice, with heights 1000 and 2000. addGrid places each cell, and addHexagon
 * appends its six fan triangles. The noise height path is kept, but ridgeHeight 0 makes every
 * vertex sit exactly at flatHeight.
 */
package com.britetro.mesh;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

public class DoubleClusterMeshBuilder {
    /**
     * This is the same shared list the other builders use, so the returned list is overwritten by
     * the next generate call on any of them.
     */
    private static ObjectList<Triangle> triangles = SharedTriangles.triangles;


    private void addHexagon(float x, float y, ColorMap terrainBase, float filledRatio, int mapX, int mapY, float flatHeight, float ridgeHeight, float noiseScale, float xPos, float yPos) {
        float[] c;
        Color color;

        for (int i = 0; i < 6; i++) {
            // The color is picked per triangle: the terrain color with probability filledRatio,
            // otherwise the palette color.
            if (MeshApp.random.nextFloat() < filledRatio) {
                c = terrainBase.sample(mapX, mapY);
            } else {
                c = Palette.current;
            }
            color = new Color(c[0], c[1], c[2], 1f);
            double a1 = 60.0 * i;
            double a2 = 60.0 * (i + 1);
            double dX1;
            double dY1;
            double dX2;
            double dY2;
            dX1 = Math.cos(Math.toRadians(a1)) * 2000.0;
            dY1 = Math.sin(Math.toRadians(a1)) * 2000.0;
            dX2 = Math.cos(Math.toRadians(a2)) * 2000.0;
            dY2 = Math.sin(Math.toRadians(a2)) * 2000.0;

            // With ridgeHeight 0, each z is 0 times the noise, so v0, v1 and v2 all take
            // flatHeight.
            float z0 = ridgeHeight * (float) SimplexNoise.noise((x / noiseScale) + xPos, (y / noiseScale) + yPos, 0);
            float z1 = ridgeHeight * (float) SimplexNoise.noise((x + dX1) / noiseScale + xPos, (y + dY1) / noiseScale + yPos, 0);
            float z2 = ridgeHeight * (float) SimplexNoise.noise((x + dX2) / noiseScale + xPos, (y + dY2) / noiseScale + yPos, 0);
            Vector3 v0 = new Vector3(x, y, flatHeight + z0);
            Vector3 v1 = new Vector3((float) dX1 + x, (float) dY1 + y, flatHeight + z1);
            Vector3 v2 = new Vector3((float) dX2 + x, (float) dY2 + y, flatHeight + z2);

            Triangle triangle = new Triangle(v0, v1, v2, color);
            triangles.add(triangle);
        }

    }

    private void addGrid(float filledRatio, ColorMap terrainBase, float flatHeight, float ridgeHeight, float noiseScale, float xPos, float yPos) {
        int w = 26;
        int h = 26;

        for (int z = -w; z < w; z++) {
            for (int i = -h; i < h; i++) {
                // Column spacing is 4000 - 1000 = 3000 (1.5 radii). Row spacing is 3464, about the
                // hexagon height 2 * 2000 * sin 60. Even columns shift by half a row.
                addHexagon((float) z * (float) (4000.0 - 2000.0 * Math.cos(Math.toRadians(60))), (float) i * 2 * 1732 + (z % 2 == 0 ? 1732 : 0), terrainBase, filledRatio, z, i, flatHeight, ridgeHeight, noiseScale, xPos, yPos);
            }
        }

    }

    public ObjectList<Triangle> generate(float filledRatio, ColorMap terrainBase, ShapeBuilder shapeBuilder, float tileGap) {
        triangles.clear();
        float xPos = MeshApp.random.nextFloat()*100;
        float yPos = MeshApp.random.nextFloat()*100;

        addGrid(filledRatio, terrainBase, 1000, 0, 4800, xPos, yPos);
        // The second layer reuses the same lattice and noise offsets but sits 1000 higher, so the
        // list ends with 2 * 52 * 52 * 6 = 32448 triangles.
        addGrid(filledRatio, terrainBase, 2000, 0, 4800, xPos, yPos);
        return triangles;
    }
}
