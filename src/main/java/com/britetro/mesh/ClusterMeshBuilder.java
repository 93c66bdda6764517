/*
 * Builds a 52-by-52 field of hexagons, radius 1500, as one noise-shaped surface of colored
 * triangles. generate clears the shared triangle list. addGrid then walks the hex lattice, and
 * addHexagon appends six fan triangles per cell. Each vertex is lifted to a base height plus
 * scaled simplex noise at its world position. A random noise offset on each generate call gives
 * each surface a different relief.
 */
package com.britetro.mesh;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

public class ClusterMeshBuilder {
    /**
     * Aliases the shared list, so the list that generate returns is the same object other builders
     * clear and refill.
     */
    private static ObjectList<Triangle> triangles = SharedTriangles.triangles;

    private void addHexagon(float centerX, float centerY, ColorMap terrain, float filledRatio, int mapX, int mapY, float flatHeight, float ridgeHeight, float noiseScale, float xPos, float yPos) {
        float[] c;
        Color color;
        for (int i = 0; i < 6; i++) {
            // The color is picked per triangle: with probability filledRatio it is the terrain
            // color of this cell, otherwise Palette.current. A value of 0 always gives the palette
            // color and 1 always gives the terrain color.
            if (MeshApp.random.nextFloat() < filledRatio) {
                c = terrain.sample(mapX, mapY);
            } else {
                c = Palette.current;
            }
            color = new Color(c[0], c[1], c[2], 1f);
            // Triangle i spans the corners at 60*i and 60*(i+1) degrees, so the six triangles fan
            // around the centre and close the hexagon.
            double a1 = 60.0 * i;
            double a2 = 60.0 * (i + 1);
            double dX1;
            double dY1;
            double dX2;
            double dY2;
            dX1 = Math.cos(Math.toRadians(a1)) * 1500.0;
            dY1 = Math.sin(Math.toRadians(a1)) * 1500.0;
            dX2 = Math.cos(Math.toRadians(a2)) * 1500.0;
            dY2 = Math.sin(Math.toRadians(a2)) * 1500.0;

            // Each vertex height comes from noise at its own world position divided by noiseScale,
            // so neighbouring hexagons get near-equal heights at their shared corners.
            float z0 = ridgeHeight * (float) SimplexNoise.noise((centerX / noiseScale) + xPos, (centerY / noiseScale) + yPos, 0);
            float z1 = ridgeHeight * (float) SimplexNoise.noise((centerX + dX1) / noiseScale + xPos, (centerY + dY1) / noiseScale + yPos, 0);
            float z2 = ridgeHeight * (float) SimplexNoise.noise((centerX + dX2) / noiseScale + xPos, (centerY + dY2) / noiseScale + yPos, 0);
            Vector3 v0 = new Vector3(centerX, centerY, flatHeight + z0);
            Vector3 v1 = new Vector3((float) dX1 + centerX, (float) dY1 + centerY, flatHeight + z1);
            Vector3 v2 = new Vector3((float) dX2 + centerX, (float) dY2 + centerY, flatHeight + z2);
            Triangle triangle = new Triangle(v0, v1, v2, color);
            triangles.add(triangle);
        }
    }

    private void addGrid(float filledRatio, ColorMap terrain, float flatHeight, float ridgeHeight, float noiseScale, float xPos, float yPos) {
        int w = 26;
        int h = 26;

        for (int z = -w; z < w; z++) {
            for (int i = -h; i < h; i++) {
                // Columns sit 2250 apart (1.5 radii) and rows 2598 apart, which is about 2 * 1500
                // * sin 60. Even columns shift up half a row so the cells interlock. For negative
                // odd z, z % 2 is -1, so the parity pattern stays consistent across zero.
                addHexagon((float) z * (float) (3000.0 - 1500 * Math.cos(Math.toRadians(60))), (float) i * 2 * 1299 + (z % 2 == 0 ? 1299 : 0), terrain, filledRatio, z, i, flatHeight, ridgeHeight, noiseScale, xPos, yPos);
            }
        }
    }

    public ObjectList<Triangle> generate(float filledRatio, ColorMap terrain, ShapeBuilder shapeBuilder, float tileGap) {
        triangles.clear();
        addGrid(filledRatio, terrain, 2000, 3400, 5000, MeshApp.random.nextFloat() * 100, MeshApp.random.nextFloat() * 100);
        return triangles;
    }
}
