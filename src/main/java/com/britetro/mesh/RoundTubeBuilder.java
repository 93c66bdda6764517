package com.britetro.mesh;

import com.badlogic.gdx.math.h;

/**
 * Same construction as FlatTubeBuilder with eight steps and a smaller bend, giving 2 × 8 + 1 = 17
 * triangles per side.
 */
public class RoundTubeBuilder extends ShapeBuilder {

    /**
     * r2 shrinks by stepSize 3.75 per step: 30, 26.25, down to 3.75.
     */
    private static float steps = 8;
    private static float radius = 30;
    private static float bendFactor = 0.0125f;
    private static h upAxis = new h(0,0,1);

    @Override
    public ObjectList<Triangle> build(float length, h position, int sides, com.badlogic.gdx.graphics.b color, ArcMode arcMode, float margin)
    {
        // Capacity 500 covers four sides at 17 triangles each, which is 68.
        ObjectList<Triangle> triangles2 = new ObjectList<Triangle>(500);
        float stepSize = (radius-0)/steps;
        float actualLength = length - margin;
        float x = position.a;
        float y = position.b;
        for (int i=0; i<sides; i++) {

            h headPoint = null;
            h bent1 = null;
            h bent2 = null;

            // With float steps the loop runs for s = 0 to 7, and the cap is added when s equals 7.
            for (int s=0; s<steps; s++) {
                float r2 = radius - s * stepSize;
                double angle1;
                double angle2;
                // Angles in degrees; PLUS_NINETY with sides = 3 gives corners at 90, 210 and 330.
                if (arcMode == ArcMode.HALF) {
                    double sideAngle = 360.0 / (double) sides;
                    angle1 = (i * sideAngle) + (sideAngle / 2);
                    angle2 = (i + 1) * sideAngle + (sideAngle / 2);
                } else if (arcMode == ArcMode.NONE) {
                    double sideAngle = 360.0 / (double) sides;
                    angle1 = (i * sideAngle);
                    angle2 = (i + 1) * sideAngle;
                } else if (arcMode == ArcMode.PLUS_NINETY) {
                    double sideAngle = 360.0 / (double) sides;
                    angle1 = (i * sideAngle) + 90.0;
                    angle2 = (i + 1) * sideAngle + 90.0;
                } else {
                    angle1 = 0.0;
                    angle2 = 0.0;
                }

                h center;
                h v1;
                h v2;
                // First step: the edge lies on a circle of radius length minus margin at height
                // 1070; later steps bend further from the previous bent edge and center.
                if (headPoint == null) {
                    center = new h(x, y, 1070.0f);

                    double _actualLength = (double)actualLength;
                    v1 = new h((float)(_actualLength*Math.cos(Math.toRadians(angle1))) + x,  (float)(_actualLength*Math.sin(Math.toRadians(angle1))) + y,  1070.0f);
                    v2 = new h((float)(_actualLength*Math.cos(Math.toRadians(angle2))) + x,  (float)(_actualLength*Math.sin(Math.toRadians(angle2))) + y,  1070.0f);
                } else {
                    center = headPoint.a();
                    v1 = bent1.a();
                    v2 = bent2.a();
                }

                h centerVector = center.a().c(v1).c();
                h headVector = center.a().c(v2).c();

                // get perpendicular
                h centerPerpendicular = centerVector.a().a(upAxis, -90.0f);
                h headPerpendicular = headVector.a().a(upAxis, -90.0f);

                centerVector.a(centerPerpendicular, r2);
                headVector.a(headPerpendicular, r2);
                // Forces the offset's third component to zero or below.
                if (centerVector.c > 0.0f) centerVector.c *= -1.0f;
                if (headVector.c > 0.0f) headVector.c *= -1.0f;

                // bend around side:
                float bend = bendFactor * v1.d(v2);

                bent1 = v1.a().b(centerVector.a().a(bend));
                bent2 = v2.a().b(headVector.a().a(bend));

                // Two triangles per step cover the quad v1, v2, bent2, bent1.
                triangles2.add(new Triangle(
                        v1.a(),
                        bent2.a(),
                        bent1.a(),
                        color
                ));


                triangles2.add(new Triangle(
                        v2.a(),
                        bent2.a(),
                        v1.a(),
                        color
                ));

                headPoint = center.a();
                headPoint.c = bent2.c;

                // draw cap at end
                if (s == steps-1) {
                    triangles2.add(new Triangle(
                            bent2.a(),
                            bent1.a(),
                            headPoint,
                            color
                    ));
                }
            }
        }

        return triangles2;
    }

}
