/*
 * Holds three corners, a colour and a normal; corners are kept by reference, so callers pass
 * copies. The five-argument constructor first gets the normal with null, then replaces it using
 * the given direction.
 */
package com.britetro.mesh;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

public class Triangle {
    public Vector3 corner1;
    public Vector3 corner2;
    public Vector3 corner3;
    public Color color;
    public Vector3 normal;

    public Triangle(Vector3 point1, Vector3 point2, Vector3 point3, Color color) {
        this.corner1 = point1;
        this.corner2 = point2;
        this.corner3 = point3;
        this.color = color;
        normal = FaceNormals.facingNormal(this, null);
    }
    public Triangle(Vector3 point1, Vector3 point2, Vector3 point3, Color color, Vector3 directionPointNotIn) {
        this(point1, point2, point3, color);
        normal = FaceNormals.facingNormal(this, directionPointNotIn);
    }
}
