/*
 * Lays out a lattice of 52 by 52 points with two shapes per point. One is built with 8 and radius
 * 653.3 at the point, the other with 4 and radius ≈353.6 offset half a step in x and y, and the
 * triangles ShapeBuilder.build returns are appended to the shared list. generate clears that list
 * first, then walks indices -26..25 in both directions and uses each index pair as the colour key
 * for both shapes.
 */
package com.britetro.mesh;

public class PatternBuilder
{
    private static ObjectList<Triangle> shapes = SharedTriangles.triangles;
    /**
     * 500 + 500 · 2 cos 45° = 500 + 707.1 ≈ 1207.1 world units between lattice points.
     */
    private static final float spacing = (float)(1000 / 2 + 1000 / 2 * (Math.cos(Math.toRadians(45)) * 2));

    private void addQuadShape(float x, float y, ColorMap cp, float coloredPercentage, 
        int cgx, int cgy, ShapeBuilder builder, float tileGap)
    {
        com.badlogic.gdx.math.Vector3 tl = new com.badlogic.gdx.math.Vector3(-250.0f, 250.0f, 1070);
        com.badlogic.gdx.math.Vector3 tr = new com.badlogic.gdx.math.Vector3(250.0f, -250.0f, 1070);
        // Half the distance between the two points: √(500² + 500²) / 2 ≈ 353.6. Their z values are
        // equal, so z does not affect it.
        float radius = tr.dst(tl) / 2;
        float[] rgb = null;
        // Each shape draws its own random number. With coloredPercentage 0.3, about 30% of shapes
        // take the map colour and the rest take Palette.current, and the two shapes at one point
        // may differ.
        if (MeshApp.random.nextFloat() < coloredPercentage) {
            rgb = cp.sample(cgx, cgy);
        } else {
            rgb = Palette.current;
        }
        com.badlogic.gdx.graphics.Color color = new com.badlogic.gdx.graphics.Color(rgb[0], rgb[1], rgb[2], 1.0f);
        ObjectList<Triangle> square = builder.build(
            radius, 
            new com.badlogic.gdx.math.Vector3(x, y, 0), 
            4, color, ArcMode.NONE, tileGap);
        shapes.addAll(square);
    }

    private void addOctagonShape(float x, float y, ColorMap cp, float coloredPercentage,
            int cgx, int cgy, ShapeBuilder builder, float tileGap)
    {
    	float[] rgb = null;
    	if (MeshApp.random.nextFloat() < coloredPercentage) {
    		rgb = cp.sample(cgx, cgy);
        } else {
            rgb = Palette.current;
        }
        com.badlogic.gdx.graphics.Color color = new com.badlogic.gdx.graphics.Color(rgb[0], rgb[1], rgb[2], 1.0f);
        ObjectList<Triangle> octagon = builder.build(
            653.3f,
            new com.badlogic.gdx.math.Vector3(x, y, 0),
            8, color, ArcMode.HALF, tileGap);
        shapes.addAll(octagon);
    }

    public ObjectList<Triangle> generate(float coloredPercentage,
        ColorMap colorPattern, ShapeBuilder builder, float tileGap)

    {
        // This is the same list CellLayoutGenerator fills, so clearing it also empties a result
        // that class returned.
        shapes.clear();
        for (int floor = -26; floor < 26; floor++) {
            for (int i = -26; i < 26; i++) {
                float spaceLeft = floor * spacing;
                float spaceUp = i * spacing;
                addOctagonShape(spaceLeft, spaceUp, colorPattern, 
                coloredPercentage, floor, i, builder, tileGap);
                addQuadShape(spaceLeft + spacing / 2, spaceUp + spacing / 2, colorPattern,
                coloredPercentage, floor, i, builder, tileGap);
            }
           
        }
        return shapes;

    }
}
