package com.britetro.mesh;

import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.math.h;

/**
 * normal is computed once at construction, so changing corners afterwards leaves it stale.
 */
public class Triangle {
    public h corner1;
    public h corner2;
    public h corner3;
    public b color;
    public h normal;

    public Triangle(h point1, h point2, h point3, b color) {
        this.corner1 = point1;
        this.corner2 = point2;
        this.corner3 = point3;
        this.color = color;
        normal = FaceNormals.facingNormal(this, null);
    }
    public Triangle(h point1, h point2, h point3, b color, h directionPointNotIn) {
        this(point1, point2, point3, color);
        // Replaces the normal that the delegated constructor computed without a direction point.
        normal = FaceNormals.facingNormal(this, directionPointNotIn);
    }
}
