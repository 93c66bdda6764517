/*
 * Builds a single 52-by-52 hexagon lattice, radius 1000, as rolling terrain colored by the terrain
 * map. generate clears the shared list and calls addTriangles for each cell. addTriangles appends
 * six fan triangles whose vertices rise to 10000 plus 9000 times the simplex noise of their
 * position divided by 12000. No random offset is applied, so the relief depends only on the noise
 * function.
 */
package com.britetro.mesh;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

public class FlatMeshBuilder {
    private static ObjectList<Triangle> triangles = SharedTriangles.triangles;


    private void addTriangles(float centerX, float centerY, ColorMap terrain, float filledRatio, int mapX, int mapY) {
        float[] c;
        float mountainHeight = 9000;

        float rd = MeshApp.random.nextFloat();

        for (int i = 0; i < 6; i++) {
            // All six triangles take the terrain color of the hexagon's cell.
            c = terrain.sample(mapX, mapY);
            Color color = new Color(c[0], c[1], c[2], 1f);
            double a1 = 60.0 * i;
            double a2 = 60.0 * (i + 1);
            double dX1;
            double dY1;
            double dX2;
            double dY2;
            dX1 = Math.cos(Math.toRadians(a1)) * 1000.0;
            dY1 = Math.sin(Math.toRadians(a1)) * 1000.0;
            dX2 = Math.cos(Math.toRadians(a2)) * 1000.0;
            dY2 = Math.sin(Math.toRadians(a2)) * 1000.0;

            // Dividing by 12000 makes the relief vary slowly across hexagons only 1000 in radius,
            // giving broad hills rather than per-cell bumps.
            float z0 = mountainHeight * (float) SimplexNoise.noise((centerX / 12000.0f) , (centerY / 12000.0f) , 0);
            float z1 = mountainHeight * (float) SimplexNoise.noise((centerX + dX1) / 12000.0 , (centerY + dY1) / 12000.0 , 0);
            float z2 = mountainHeight * (float) SimplexNoise.noise((centerX + dX2) / 12000.0 , (centerY + dY2) / 12000.0 , 0);

            Vector3 v0 = new Vector3(centerX, centerY, z0 + 10000);
            Vector3 v1 = new Vector3((float) dX1 + centerX, (float) dY1 + centerY, z1 + 10000);
            Vector3 v2 = new Vector3((float) dX2 + centerX, (float) dY2 + centerY, z2 + 10000);

            Triangle triangle = new Triangle(v0, v1, v2, color);
            triangles.add(triangle);
        }


    }

    public ObjectList<Triangle> generate(float filledRatio, ColorMap terrain, ShapeBuilder shapeBuilder, float tileGap) {
        triangles.clear();
        int w = 26;
        int h = 26;

        for (int z = -w; z < w; z++) {
            for (int x = -h; x < h; x++) {
                // Columns are 1500 apart and rows 1732 apart, about 2 * 1000 * sin 60. Even
                // columns shift by 866, half a row, so neighbouring cells tile.
                addTriangles((float) z * (float) (2000 - 1000.0 * Math.cos(Math.toRadians(60))), (float) x * 2 * 866 + (z % 2 == 0 ? 866 : 0), terrain, filledRatio, z, x);
            }
        }
        return triangles;
    }
}
